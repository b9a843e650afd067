package r5;

import android.content.Context;

/** Stand-in for a Google Mobile Ads internal class (shortened name): d = newAdLoaderBuilder. */
public class kq {
    public kq(qq clientApi, Context context, String adUnitId, m50 adapterCreator) {
    }

    public jr d(Context context, boolean remote) {
        return new jr();
    }
}
