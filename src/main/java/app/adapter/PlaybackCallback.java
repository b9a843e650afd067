/*
 * Deferred player launch for a tapped VideoGridAdapter cell, run by AdManager after its
 * interstitial is dismissed. It reaches the adapter through the grid click listener that created
 * it.
 */
package app.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;

/**
 * Grid tap callback that opens the player with the grid's full video list and the index from getAdapterPosition().
 */
public final class PlaybackCallback
        implements AdManager.DismissListener {
    public final VideoGridAdapter.VideoGridClickListener owner;
    public final VideoGridAdapter.VideoGridViewHolder holder;

    public PlaybackCallback(VideoGridAdapter.VideoGridClickListener owner, VideoGridAdapter.VideoGridViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onDismissed() {
        VideoGridAdapter.VideoGridClickListener videoGridClickListener = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        VideoGridAdapter videoGridAdapter = videoGridClickListener.adapter;
        Activity activity = videoGridAdapter.activity;
        // The position is read when the ad closes rather than at tap time, so it reflects any
        // change to the grid in between.
        activity.startActivity(VideoPlayerActivity.createIntent(activity, videoGridAdapter.videos, holder.getAdapterPosition()));
    }
}
