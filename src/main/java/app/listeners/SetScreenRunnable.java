/*
 * Copies a screen value into the activity's videoPlayer when run. The value -1 is treated as no
 * value, so the player's current screen is kept.
 */
package app.listeners;

import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;

final public class SetScreenRunnable implements Runnable {
    public final VideoPlayerActivity activity;
    public final int screen;

    public SetScreenRunnable(VideoPlayerActivity activity, int screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final void run() {
        VideoPlayerActivity activity = this.activity;
        int screen = this.screen;
        if (screen != -1) {
            activity.videoPlayer.screen = screen;
        }
    }
}
