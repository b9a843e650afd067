/*
 * Listener for the native banner held in host.facebookNativeBannerAd; errors and impressions are
 * logged, while clicks and media downloads are ignored.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Mirrors the Facebook native banner load state into host.facebookNativeBannerLoaded.
 */
public class NativeBannerAdListener implements NativeAdListener {

    public final AdManager host;

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("mylog", "preloadFacebookNativeBannerAd onError: " + adError.getErrorMessage());
        host.facebookNativeBannerLoaded = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad the host currently holds sets the flag, so a load event from an older or
        // other ad object leaves it unchanged. An error from any ad, though, clears it.
        if (host.facebookNativeBannerAd != null && host.facebookNativeBannerAd == ad) {
            host.facebookNativeBannerLoaded = true;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("mylog", "preloadFacebookNativeBannerAd onLoggingImpression: ");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    public NativeBannerAdListener(AdManager host) {
        this.host = host;
    }
}
