package app.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;

/**
 * Same behaviour as PlaybackCallback: after dismissal it opens the player with the grid's videos
 * and the index from getAdapterPosition().
 */
public final class PlaybackCallbackSecond
        implements AdManager.DismissListener {
    public final VideoGridAdapter.VideoGridClickListener owner;
    public final VideoGridAdapter.VideoGridViewHolder holder;

    public PlaybackCallbackSecond(VideoGridAdapter.VideoGridClickListener owner, VideoGridAdapter.VideoGridViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onDismissed() {
        VideoGridAdapter.VideoGridClickListener videoGridClickListener = this.owner;
        RecyclerView.ViewHolder gridHolder = this.holder;
        VideoGridAdapter videoGridAdapter = videoGridClickListener.adapter;
        Activity activity = videoGridAdapter.activity;
        // The index comes from the holder at dismiss time, not from the moment of the tap.
        activity.startActivity(VideoPlayerActivity.createIntent(activity, videoGridAdapter.videos, gridHolder.getAdapterPosition()));
    }
}
