/*
 * Deferred player launch for a tapped VideoListAdapter row, run by AdManager after its
 * interstitial is dismissed. It reaches the adapter through the PlayFolderClickListener that
 * created it.
 */
package app.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;

/**
 * Starts the player after the interstitial closes. It passes the adapter's whole video list and
 * the index from getAdapterPosition().
 */
public final class PlayVideoCallback
        implements AdManager.DismissListener {
    public final PlayFolderClickListener listener;
    public final VideoListAdapter.VideoViewHolder holder;

    public PlayVideoCallback(PlayFolderClickListener listener, VideoListAdapter.VideoViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public final void onDismissed() {
        PlayFolderClickListener playFolderClickListener = this.listener;
        RecyclerView.ViewHolder holder = this.holder;
        VideoListAdapter videoListAdapter = playFolderClickListener.owner;
        Activity activity = videoListAdapter.activity;
        // The position is read when the ad closes rather than at tap time, so it reflects any
        // change to the list in between.
        activity.startActivity(VideoPlayerActivity.createIntent(activity, videoListAdapter.videos, holder.getAdapterPosition()));
    }
}
