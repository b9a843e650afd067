package app.ads;

import android.util.Log;

import com.AdUtils.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.listeners.AppOpenListener;

/**
 * Keeps a loaded app-open ad on the manager and shows it; reports load failure to the host.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final AppOpenManager.LoadCallback callback;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AppOpenManager", ": onAdFailedToLoad");
        // Handle the error.
        ((AppOpenListener) callback).host.onAdClosed();
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Store the ad first, because the next calls act through manager.appOpenAd.
        manager.appOpenAd = ad;
        AppOpenFullScreenCallback fullScreenCallback = new AppOpenFullScreenCallback(this);
        manager.appOpenAd.setOnPaidEventListener(manager.onPaidEventListener);

        manager.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        manager.appOpenAd.show(manager.activity);
    }

    public AppOpenLoadCallback(AppOpenManager manager, AppOpenManager.LoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
