/*
 * Handles full-screen events of an AdMob interstitial reached through host.adManager: on dismissal
 * it drops the used ad, calls the manager's dismiss listener, then loads another.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {

    public final AdManager.InterstitialLoadCallback host;

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("mylog", "The am was dismissed.");
        // The used ad is dropped before the new load starts.
        host.adManager.admobInterstitial = null;
        host.adManager.dismissListener();
        host.adManager.loadAdmobInterstitial();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("mylog", "The am was shown.");
    }

    public AdDismissCallback(AdManager.InterstitialLoadCallback host) {
        this.host = host;
    }

}
