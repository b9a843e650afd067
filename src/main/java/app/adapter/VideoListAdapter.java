/*
 * Binds a list of MediaData videos to RecyclerView rows, choosing a list or grid layout for every
 * row from the viewType given at construction rather than a per-item type. Each bind loads the
 * thumbnail with Glide from the item path, formats the size from its length string, shows the
 * duration, and shows the file's last-modified date as dd/MM/yyyy. The option icon and the whole
 * row get listeners built from this adapter and the holder, so they can look up the holder's
 * position when clicked.
 */
package app.adapter;

import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.cache.PageCache;
import app.util.FileSizeFormatter;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FragmentActivity activity;
    public ArrayList<MediaData> videos;
    public final PageCache cache;
    public LayoutInflater inflater;
    /**
     * 0 means list rows (item_video) and any other value grid rows (item_video_grid); only exactly
     * 1 also resizes the thumbnail in onBindViewHolder.
     */
    public int viewType;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView durationView;
        public TextView sizeView;
        public TextView titleView;
        public ImageView optionView, thumbView;

        public VideoViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.video_title);
            this.dateView = view.findViewById(R.id.video_date);
            this.sizeView = view.findViewById(R.id.video_size);
            this.durationView = view.findViewById(R.id.duration);
            this.thumbView = view.findViewById(R.id.video_thumb);
            this.optionView = view.findViewById(R.id.video_option);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Reads the field, not the parameter; the parameter is always 0 because getItemViewType is
        // not overridden.
        if (this.viewType == 0) {
            view = this.inflater.inflate(R.layout.item_video, viewGroup, false);
            viewHolder = new VideoViewHolder(view);
        } else {
            view = this.inflater.inflate(R.layout.item_video_grid, viewGroup, false);
            viewHolder = new VideoViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        if (this.viewType == 1) {
            // grid mode: size the thumbnail to half the screen width
            int dimension = this.activity.getResources().getDimensionPixelSize(R.dimen._16sdp);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Integer division: with a 1080 px wide screen and a dimension of 32 px, width is 1048
            // / 2 = 524 and height 1048 / 3 = 349.
            videoViewHolder.thumbView.getLayoutParams().width = (displayMetrics.widthPixels - dimension) / 2;
            videoViewHolder.thumbView.getLayoutParams().height = (displayMetrics.widthPixels - dimension) / 3;
        }
        // Each field lookup calls getAdapterPosition again instead of using the position argument.
        Glide.with(this.activity).load(this.videos.get(videoViewHolder.getAdapterPosition()).getPath()).into(videoViewHolder.thumbView);
        videoViewHolder.titleView.setText(this.videos.get(videoViewHolder.getAdapterPosition()).getName());
        // The length string is parsed as a byte count; a non-numeric value throws
        // NumberFormatException.
        videoViewHolder.sizeView.setText(FileSizeFormatter.format(Long.parseLong(this.videos.get(videoViewHolder.getAdapterPosition()).getLength())));
        videoViewHolder.durationView.setText(this.videos.get(videoViewHolder.getAdapterPosition()).getDuration());
        // File.lastModified returns 0 for a missing file, which shows the epoch date (01/01/1970
        // or 31/12/1969 depending on time zone).
        videoViewHolder.dateView.setText(DateFormat.format("dd/MM/yyyy", new Date(new File(this.videos.get(videoViewHolder.getAdapterPosition()).getPath()).lastModified())).toString());
        videoViewHolder.optionView.setOnClickListener(new FolderMenuClickListener(this, videoViewHolder));
        videoViewHolder.itemView.setOnClickListener(new PlayFolderClickListener(this, videoViewHolder));
    }

    public VideoListAdapter(FragmentActivity activity, ArrayList<MediaData> videos, int viewType) {
        this.activity = activity;
        this.videos = videos;
        this.viewType = viewType;
        this.cache = new PageCache(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }
}
