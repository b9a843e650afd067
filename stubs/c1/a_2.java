package c1;

import android.content.Context;

import adserver.AdServer;

/** Stand-in for Google Mobile Ads' MobileAds under its shortened name: r = initialize. */
public class a_2 {
    public static void r(Context context, r4.c_2 listener) {
        AdServer.later(() -> listener.a(new r4.b_2()));
    }
}
