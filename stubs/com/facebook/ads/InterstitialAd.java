package com.facebook.ads;

import android.content.Context;

import adserver.AdServer;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd. A load answers through the listener
 * as adserver.AdServer decides; show() displays the ad, and the user closes it a moment later.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** The load config and its builder in one. */
    public class InterstitialLoadAdConfig {
        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        loadAd();
    }

    public void loadAd() {
        AdServer.answer(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, AdError.NO_FILL));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always succeeds, loaded or not; Audience Network returns false when no ad is loaded.
     */
    public boolean show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        AdServer.later(() -> listener.onInterstitialDismissed(this));
        return true;
    }
}
