/*
 * Play-button handler for a video row that shows an interstitial before starting the player.
 */
package app.adapter;

import android.view.View;

import app.ads.AdManager;

public class PlayFolderClickListener implements View.OnClickListener {
    public final  VideoListAdapter owner;
    public final  VideoListAdapter.VideoViewHolder holder;

    public PlayFolderClickListener(VideoListAdapter owner, VideoListAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Playback itself waits for PlayVideoCallback, which runs after the ad is dismissed.
        AdManager.getInstance(owner.activity).showInterstitial(new PlayVideoCallback(this, holder));
    }
}
