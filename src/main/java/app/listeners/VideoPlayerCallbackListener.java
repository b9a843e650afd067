/*
 * Supplies a VideoStanderd.PlayerCallback tied to a VideoPlayerActivity, which it keeps in its
 * activity field.
 */
package app.listeners;

import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.VideoStanderd;

public  class VideoPlayerCallbackListener implements VideoStanderd.PlayerCallback {
    public final VideoPlayerActivity activity;

    public VideoPlayerCallbackListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
