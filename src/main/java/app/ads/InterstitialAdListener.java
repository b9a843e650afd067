/*
 * Keeps a com.facebook.ads interstitial on host.facebookInterstitial reloading: after dismissal it
 * loads the next ad and then calls the host's dismiss listener; after an error it retries the load
 * at once.
 */
package app.ads;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class InterstitialAdListener extends AbstractAdListener {

    public final AdManager host;

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        host.facebookInterstitial.loadAd();
        host.dismissListener();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        host.facebookInterstitial.loadAd();
    }

    public InterstitialAdListener(AdManager host) {
        this.host = host;
    }
}
