package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import adserver.AdServer;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. A load answers through the callback as
 * adserver.AdServer decides; show() displays the ad, and the user closes it a moment later.
 */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        AdServer.answer(() -> loadCallback.onAdLoaded(new InterstitialAd()), () -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Throws without a callback; Google Mobile Ads shows without one.
        callback.onAdShowedFullScreenContent();
        AdServer.later(callback::onAdDismissedFullScreenContent);
    }
}
