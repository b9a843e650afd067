/*
 * Generic AdMob load callback that only logs: a failed load logs the error's string form, and a
 * finished load logs a fixed line and leaves the ad object untouched.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

@SuppressWarnings("FieldCanBeLocal")
public class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<Object> {

    public final AdManager host;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("mylog", loadAdError.toString());
    }

    @Override
    public void onAdLoaded(Object ad) {
            Log.e("mylog", "Ad was loaded.");
    }

    public AdLoadCallback(AdManager host) {
        this.host = host;
    }
}
