package app.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;

/**
 * Same behaviour as PlaybackCallback and PlaybackCallbackSecond: it starts the player with the
 * grid's full list.
 */
public final class PlaybackCallbackThird
        implements AdManager.DismissListener {
    public final VideoGridAdapter.VideoGridClickListener owner;
    public final VideoGridAdapter.VideoGridViewHolder holder;

    public PlaybackCallbackThird(VideoGridAdapter.VideoGridClickListener owner, VideoGridAdapter.VideoGridViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onDismissed() {
        VideoGridAdapter.VideoGridClickListener videoGridClickListener = this.owner;
        RecyclerView.ViewHolder statesHolder = this.holder;
        VideoGridAdapter videoGridAdapter = videoGridClickListener.adapter;
        Activity activity = videoGridAdapter.activity;
        // The index is read from the holder only when the dismiss callback fires.
        activity.startActivity(VideoPlayerActivity.createIntent(activity, videoGridAdapter.videos, statesHolder.getAdapterPosition()));
    }
}
