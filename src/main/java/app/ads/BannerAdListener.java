/*
 * Listener for a com.facebook.ads banner whose only effect on AdManager is the loaded flag; clicks
 * and impressions are ignored.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Keeps host.facebookBannerLoaded in step with the banner: true on load, false on error.
 */
public class BannerAdListener implements AdListener {

    public final AdManager host;

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        host.facebookBannerLoaded = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        host.facebookBannerLoaded = true;
        // The flag is logged after it is set, so this message always reads true.
        Log.e("dsadsadsadsa", " loaded banner===== " + host.facebookBannerLoaded);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    public BannerAdListener(AdManager host) {
        this.host = host;
    }

}
