/*
 * Handles full-screen events of an app-open ad, reaching the manager and the host through the
 * loader that created it. Dismissal and failure to show both call the host's onAdClosed, so the
 * splash goes on either way.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.listeners.AppOpenListener;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenLoadCallback loader;

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("AppOpenManager", "onAdDismissedFullScreenContent: ");
        ((AppOpenListener) loader.callback).host.onAdClosed();
        // The shown ad is used up: the next one is loaded for the app's return.
        loader.manager.appOpenAd = null;
        loader.manager.loadAd();
    }

    /**
     * A failed show leaves appOpenAd set and loads nothing. As on dismissal, the cast needs
     * loader.callback to be an AppOpenListener, or it throws ClassCastException.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

        Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: ");
        ((AppOpenListener) loader.callback).host.onAdClosed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("AppOpenManager", "onAdShowedFullScreenContent: ");
    }

    public AppOpenFullScreenCallback(AppOpenLoadCallback loader) {
        this.loader = loader;
    }

}
