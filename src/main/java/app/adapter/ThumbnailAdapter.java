/*
 * Small RecyclerView adapter behind each list-mode folder row, showing one thumbnail per
 * MediaData. FolderAdapter builds it with at most four items, and each bind loads the video's path
 * into an ImageView with Glide. Thumbnails have no click handling.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;
import com.bumptech.glide.Glide;
import android.app.Activity;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity context;
    public LayoutInflater inflater;
    /**
     * The list handed in by the caller; its size sets the item count, and it is used as given.
     */
    public ArrayList<MediaData> mediaList;

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.ivThumb);
        }
    }

    public ThumbnailAdapter(Activity activityContext, ArrayList<MediaData> videos) {
        this.context = activityContext;
        this.mediaList = videos;
        this.inflater = LayoutInflater.from(activityContext);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.mediaList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        // Glide loads a frame from the video file path straight into the reused ImageView,
        // replacing any image left from an earlier bind.
        Glide.with(this.context).load(this.mediaList.get(position).getPath()).into(thumbnailViewHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every item uses the same layout, so viewType is not consulted.
        return new ThumbnailViewHolder(this.inflater.inflate(R.layout.item_folder2, viewGroup, false));
    }
}
