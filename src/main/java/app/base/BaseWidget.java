package app.base;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Declares no members of its own; everything comes from InterstitialAd.
 */
public abstract class BaseWidget extends InterstitialAd {

}
