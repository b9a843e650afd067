package com.tdtech.thoptvguide.thoptv.guide.VideoPlayer;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that plays a list of videos from an index, going on to the next when one ends.
 */
public class VideoStanderd extends JzvdStd {
    public ArrayList<MediaData> videos;
    public int index;
    public PlayerCallback callback;

    /** The screen's listener on the player. */
    public interface PlayerCallback {
    }

    public VideoStanderd(Context context) {
        super(context);
    }

    public VideoStanderd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * index must lie within videos; the list is kept by reference, so changing it later changes
     * what plays next.
     */
    public void play(ArrayList<MediaData> videos, int index) {
        this.videos = videos;
        this.index = index;
        setUp(videos.get(index).getPath(), videos.get(index).getName());
        startVideo();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Stops after the last one: with 3 videos, index 2 has no successor.
        if (index + 1 < videos.size()) {
            // Leaving fullscreen on completion makes setUp ignore calls for 200 ms.
            postDelayed(() -> play(videos, index + 1), 200);
        }
    }
}
