/*
 * Tracks an app-open ad's display through the static AppOpenManager.isShowingAd flag: set when the
 * ad is shown, cleared on dismissal, when the used ad is also dropped and a new one loaded.
 */
package app.ads;

import com.AdUtils.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    /**
     * A failed show neither clears appOpenAd nor touches the flag.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    public AppOpenShowCallback(AppOpenManager manager) {

        this.manager = manager;
    }
}
