package com.facebook.ads;

import android.content.Context;

import adserver.AdServer;

/**
 * Stand-in for Facebook Audience Network's NativeAdBase; its load config builder is the ad
 * itself. A load answers through the listener as adserver.AdServer decides; a loaded ad carries
 * sample assets.
 */
public class NativeAdBase implements Ad {
    private NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
    }

    public NativeAdBase buildLoadAdConfig() {
        return this;
    }

    public NativeAdBase withAdListener(NativeAdListener listener) {
        this.listener = listener;
        return this;
    }

    public NativeAdBase build() {
        return this;
    }

    public void loadAd(NativeAdBase config) {
        AdServer.answer(() -> listener.onAdLoaded(this), () -> listener.onError(this, AdError.NO_FILL));
    }

    public void unregisterView() {
    }

    /**
     * Fixed text even before loading; Audience Network returns the loaded ad's own assets.
     */
    public String getAdvertiserName() {
        return "Sample Advertiser";
    }

    public String getAdBodyText() {
        return "Sample ad body";
    }

    public String getAdSocialContext() {
        return "Sample social context";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install Now";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
