package v4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

import adserver.AdServer;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd under its shortened name: a = load (answered as
 * adserver.AdServer decides), b = setFullScreenContentCallback, d = show (the user closes the ad a
 * moment later).
 */
public class a_2 {
    private FullScreenContentCallback callback;

    public static void a(Context context, String adUnitId, l4.f_2 request, b_2 loadCallback) {
        AdServer.answer(() -> loadCallback.b(new a_2()), () -> loadCallback.a(new l4.m_2()));
    }

    public void b(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.onAdShowedFullScreenContent();
        AdServer.later(callback::onAdDismissedFullScreenContent);
    }
}
