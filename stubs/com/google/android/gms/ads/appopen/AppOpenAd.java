package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import adserver.AdServer;

/**
 * Stand-in for Google Mobile Ads' AppOpenAd. A load answers through the callback as
 * adserver.AdServer decides; show() displays the ad, and the user closes it a moment later.
 */
public class AppOpenAd {
    private FullScreenContentCallback callback;

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        AdServer.answer(() -> loadCallback.onAdLoaded(new AppOpenAd()), () -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Throws without setFullScreenContentCallback; Google Mobile Ads shows the ad without one.
        callback.onAdShowedFullScreenContent();
        AdServer.later(callback::onAdDismissedFullScreenContent);
    }
}
