package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Copies the load outcome into host.facebookInterstitialFlag: true after a load, false after a
 * failure.
 */
public class AdLoadStateCallback extends AdListener {
    public final AdManager host;

    @Override
    public void onAdLoaded() {
        host.facebookInterstitialFlag = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        host.facebookInterstitialFlag = false;
    }

    public AdLoadStateCallback(AdManager host) {
        this.host = host;
    }
}
