/*
 * Builds a list of three MediaData, opens VideoPlayerActivity through createIntent at index 1 and
 * checks the player's index and current URL. In fullscreen, each completion moves to the next
 * video until the last, which stays. It then checks that SetScreenRunnable and
 * SetScreenTaskRunnable set the player's screen field and leave it unchanged for -1.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.TestSupport;
import app.listeners.SetScreenRunnable;
import app.listeners.SetScreenTaskRunnable;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    @Test
    public void playsTheListFromTheIndex() throws InterruptedException {
        ArrayList<MediaData> videos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MediaData data = new MediaData();
            data.setName("v" + i + ".mp4");
            data.setPath("/sdcard/Movies/v" + i + ".mp4");
            videos.add(data);
        }
        // The host is only a Context for createIntent, so it is built but never set up.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                VideoPlayerActivity.createIntent(host, videos, 1)).setup().get();
        assertEquals(1, activity.videoPlayer.index);
        // Index 1 selects the second entry, v1.mp4.
        assertEquals("/sdcard/Movies/v1.mp4", activity.videoPlayer.jzDataSource.getCurrentUrl().toString());
        // The end of a video in fullscreen plays the next one; the last one stays.
        activity.videoPlayer.gotoFullscreen();
        activity.videoPlayer.onCompletion();
        Thread.sleep(200); // the library times its guard by the wall clock
        TestSupport.idle(200);
        assertEquals("/sdcard/Movies/v2.mp4", activity.videoPlayer.jzDataSource.getCurrentUrl().toString());
        // Completion of the last video (index 2) plays nothing further, so the index stays 2.
        activity.videoPlayer.onCompletion();
        TestSupport.idle(200);
        assertEquals(2, activity.videoPlayer.index);

        // Screen 1 is applied; the following -1 leaves it at 1.
        new SetScreenRunnable(activity, 1).run();
        assertEquals(1, activity.videoPlayer.screen);
        new SetScreenRunnable(activity, -1).run();
        assertEquals(1, activity.videoPlayer.screen);
        // The task variant sets 0, and -1 again leaves the value unchanged.
        new SetScreenTaskRunnable(activity, 0).run();
        assertEquals(0, activity.videoPlayer.screen);
        new SetScreenTaskRunnable(activity, -1).run();
        assertEquals(0, activity.videoPlayer.screen);
    }
}
