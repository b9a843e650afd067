package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/** Stand-in for Google Mobile Ads' NativeAd: a loaded native ad with sample assets and no video. */
public class NativeAd {
    private final VideoController videoController = new VideoController();

    /**
     * Fixed texts; library getters can return null.
     */
    public String getHeadline() { return "Sample headline"; }

    public String getBody() { return "Sample ad body"; }

    public String getCallToAction() { return "Install"; }

    public String getPrice() { return "Free"; }

    public String getStore() { return "Google Play"; }

    public String getAdvertiser() { return "Sample Advertiser"; }

    /**
     * Never null here, unlike the library.
     */
    public Double getStarRating() { return 4.5; }

    public Image getIcon() { return () -> new ColorDrawable(Color.GRAY); }

    public MediaContent getMediaContent() { return () -> videoController; }

    public interface Image {
        Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
