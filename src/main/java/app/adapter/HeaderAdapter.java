/*
 * Shows one folder's videos under a header row in a RecyclerView: position 0 is the header, and
 * each later position n shows videos[n - 1]. getItemViewType marks the header as type 1,
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder fills in either the
 * header's count or the cell's thumbnail, title and duration. Tapping a cell shows the
 * interstitial through AdManager, and its callback opens VideoPlayerActivity with the whole list
 * and the tapped video's index.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import java.util.ArrayList;

import app.ads.AdManager;

/**
 * A folder's videos: a header row with the video count, then a cell per video. A tap plays the
 * list from that video once the interstitial is done.
 */
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<MediaData> videos;

    public HeaderAdapter(Activity activity, ArrayList<MediaData> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    /**
     * Only position 0 is the header, and no entry of videos backs it.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows "0 videos".
        return this.videos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gets the header layout, whose root view is cast to TextView when it is bound.
        View view = LayoutInflater.from(this.activity).inflate(i == 1 ? R.layout.item_video_header : R.layout.item_video_cell, viewGroup, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            ((TextView) holder.itemView).setText(this.videos.size() + " videos");
            return;
        }
        // The index is shifted by one for the header, so position 1 shows videos[0].
        MediaData data = this.videos.get(position - 1);
        Glide.with(this.activity).load(data.getPath()).into((ImageView) holder.itemView.findViewById(R.id.video_thumb));
        ((TextView) holder.itemView.findViewById(R.id.video_title)).setText(data.getName());
        ((TextView) holder.itemView.findViewById(R.id.duration)).setText(data.getDuration());
        // The position is read when the interstitial's callback runs, not at bind time, and one is
        // subtracted for the header: adapter position 3 opens the player at videos[2].
        holder.itemView.setOnClickListener(view -> AdManager.getInstance(this.activity).showInterstitial(() ->
                this.activity.startActivity(VideoPlayerActivity.createIntent(this.activity, this.videos, holder.getAdapterPosition() - 1))));
    }
}
