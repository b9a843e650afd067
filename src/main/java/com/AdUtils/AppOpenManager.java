package com.AdUtils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdManager;
import app.ads.AppOpenLoadCallback;

/**
 * Loads the app-open ad for AdManager's app-open id; AppOpenLoadCallback shows it once loaded.
 */
public class AppOpenManager {

    public interface LoadCallback {
    }

    public static boolean isShowingAd = false;
    public final Activity activity;
    public final LoadCallback callback;
    public final OnPaidEventListener onPaidEventListener = adValue -> Log.e("AppOpenManager", "onPaidEvent");
    public AppOpenAd appOpenAd;

    public AppOpenManager(Activity activity, LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadAd() {
        AppOpenAd.load(activity, AdManager.getInstance(activity).getAppOpenId(), new AdRequest.Builder().build(),
                new AppOpenLoadCallback(this, callback));
    }
}
