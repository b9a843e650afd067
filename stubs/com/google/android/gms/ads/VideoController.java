package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoController of an ad that has no video. */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Callbacks are dropped here; Google Mobile Ads calls them as a video plays.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
