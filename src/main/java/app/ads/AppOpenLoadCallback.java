package app.ads;

import android.util.Log;

import com.AdUtils.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.listeners.AppOpenListener;

/**
 * Keeps a loaded app-open ad on the manager and shows it; reports load failure to the host. Once
 * the host has gone on, a loaded ad is only kept.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final AppOpenManager.LoadCallback callback;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AppOpenManager", ": onAdFailedToLoad");
        // Handle the error. A later load, after the splash went on, leaves the app as it is.
        if (!((AppOpenListener) callback).host.isFinishing()) {
            ((AppOpenListener) callback).host.onAdClosed();
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Store the ad first, because the next calls act through manager.appOpenAd.
        manager.appOpenAd = ad;
        AppOpenFullScreenCallback fullScreenCallback = new AppOpenFullScreenCallback(this);
        manager.appOpenAd.setOnPaidEventListener(manager.onPaidEventListener);

        manager.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        // The splash shows its ad now; a later one is kept for the app's return (AppOpenManager).
        if (!((AppOpenListener) callback).host.isFinishing()) {
            manager.appOpenAd.show(manager.activity);
        }
    }

    public AppOpenLoadCallback(AppOpenManager manager, AppOpenManager.LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
