package com.facebook.ads;

import android.content.Context;

import adserver.AdServer;

/**
 * Stand-in for Facebook Audience Network's banner AdView; its load config builder is the ad
 * itself. A load answers through the listener as adserver.AdServer decides.
 */
public class AdView implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
    }

    public AdView buildLoadAdConfig() {
        return this;
    }

    public AdView withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdView build() {
        return this;
    }

    public void loadAd(AdView config) {
        // Throws on the main thread if withAdListener was never called; Audience Network just
        // skips the callback.
        AdServer.answer(() -> listener.onAdLoaded(this), () -> listener.onError(this, AdError.NO_FILL));
    }
}
