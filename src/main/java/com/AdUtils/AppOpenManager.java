package com.AdUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdManager;
import app.ads.AppOpenLoadCallback;
import app.ads.AppOpenShowCallback;

/**
 * Loads the app-open ad for AdManager's app-open id; AppOpenLoadCallback shows it once loaded on
 * the splash and keeps later ones, which show with AppOpenShowCallback when the app comes back
 * from the background.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public interface LoadCallback {
    }

    /**
     * Static, so one flag serves the whole process; while it is true a return from the background
     * shows nothing.
     */
    public static boolean isShowingAd = false;
    public final Activity activity;
    public final LoadCallback callback;
    public final OnPaidEventListener onPaidEventListener = adValue -> Log.e("AppOpenManager", "onPaidEvent");
    public AppOpenAd appOpenAd;
    /** The app's started activities; the host is on screen when the manager is made. */
    private int started = 1;

    public AppOpenManager(Activity activity, LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Registered on the application, so every activity's starts and stops are counted, not
        // only this one's.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        AppOpenAd.load(activity, AdManager.getInstance(activity).getAppOpenId(), new AdRequest.Builder().build(),
                new AppOpenLoadCallback(this, callback));
    }

    /** The first activity started after all were stopped: the app is back from the background. */
    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count, and it always counts, so starts and stops stay
        // paired even when no ad shows. Example: the last stop leaves 0; the next start sees 0 and
        // leaves 1.
        if (started++ == 0 && appOpenAd != null && !isShowingAd) {
            appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Every stop undoes one start; 0 means no activity of the app is visible.
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
