package z4;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for Google Mobile Ads' NativeAd under its shortened name: a = getMediaContent, b =
 * getStarRating, c_2 = OnNativeAdLoadedListener.
 */
public abstract class b_2 {
    public abstract MediaContent a();

    public abstract Double b();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
