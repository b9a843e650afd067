/*
 * Has the same body as SetScreenRunnable. When run, it sets videoPlayer.screen to the stored value
 * unless that value is -1, which leaves the current value unchanged.
 */
package app.listeners;

import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;

final public class SetScreenTaskRunnable implements Runnable {
    public final VideoPlayerActivity activity;
    public final int screen;

    public SetScreenTaskRunnable(VideoPlayerActivity activity, int screen) {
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
