package app.adapter;

import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.PageCache;
import app.util.FileSizeFormatter;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Binds MediaData entries to list rows or grid cells. viewType picks one layout for every row at
 * once and is set only in the constructor.
 */
public class VideoListAdapter extends RecyclerView.e_2<RecyclerView.a0_2> {
    public y0.p_2 activity;
    public ArrayList<MediaData> videos;
    public final PageCache cache;
    public LayoutInflater inflater;
    public int viewType;

    public class VideoViewHolder extends RecyclerView.a0_2 {
        public TextView dateView;
        public TextView durationView;
        public TextView sizeView;
        public TextView titleView;
        public ImageView optionView, thumbView;

        public VideoViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.video_title);
            this.dateView = (TextView) view.findViewById(R.id.video_date);
            this.sizeView = (TextView) view.findViewById(R.id.video_size);
            this.durationView = (TextView) view.findViewById(R.id.duration);
            this.thumbView = (ImageView) view.findViewById(R.id.video_thumb);
            this.optionView = (ImageView) view.findViewById(R.id.video_option);
        }
    }

    @Override
    public RecyclerView.a0_2 f(ViewGroup viewGroup, int i) {
        RecyclerView.a0_2 viewHolder;
        View view;
        // Only 0 selects the list layout; every other value gets the grid layout. Both branches
        // build a VideoViewHolder, so the cast when binding always holds.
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
    public void e(RecyclerView.a0_2 holder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        if (this.viewType == 1) {
            // grid mode: size the thumbnail to half the screen width
            int dimension = this.activity.getResources().getDimensionPixelSize(R.dimen._16sdp);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // With a 1080 px wide screen and a 48 px margin, the thumbnail becomes 516 x 344 px, a
            // 3:2 box.
            videoViewHolder.thumbView.getLayoutParams().width = (displayMetrics.widthPixels - dimension) / 2;
            videoViewHolder.thumbView.getLayoutParams().height = (displayMetrics.widthPixels - dimension) / 3;
        }
        v2.b_2.e(this.activity).j(this.videos.get(videoViewHolder.e()).getPath()).x(videoViewHolder.thumbView);
        videoViewHolder.titleView.setText(this.videos.get(videoViewHolder.e()).getName());
        // getLength() must hold a whole number of bytes. An empty or non-numeric value throws
        // NumberFormatException and fails the bind.
        videoViewHolder.sizeView.setText(FileSizeFormatter.format(Long.parseLong(this.videos.get(videoViewHolder.e()).getLength())));
        videoViewHolder.durationView.setText(this.videos.get(videoViewHolder.e()).getDuration());
        // A missing file reports lastModified() as 0, so the date shown falls on the epoch:
        // 01/01/1970, or the day before depending on time zone.
        videoViewHolder.dateView.setText(DateFormat.format("dd/MM/yyyy", new Date(new File(this.videos.get(videoViewHolder.e()).getPath()).lastModified())).toString());
        videoViewHolder.optionView.setOnClickListener(new FolderMenuClickListener(this, videoViewHolder));
        videoViewHolder.b.setOnClickListener(new PlayFolderClickListener(this, videoViewHolder));
    }

    public VideoListAdapter(y0.p_2 activity, ArrayList<MediaData> mediaDataArrayList, int i) {
        this.activity = activity;
        this.videos = mediaDataArrayList;
        this.viewType = i;
        this.cache = new PageCache(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int a() {
        return this.videos.size();
    }
}
