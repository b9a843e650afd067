package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Copies the load outcome into host.facebookInterstitialLoaded: true after a load, false after a
 * failure.
 */
public class AdLoadStateCallback extends AdListener {
    public final AdManager host;

    @Override
    public void onAdLoaded() {
        host.facebookInterstitialLoaded = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        host.facebookInterstitialLoaded = false;
    }

    public AdLoadStateCallback(AdManager host) {
        this.host = host;
    }
}
