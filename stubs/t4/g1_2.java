package t4;

import android.util.Log;

/** Stand-in for Google Mobile Ads' internal logger under its shortened name: g = error, j = warning. */
public class g1_2 {
    public static void g(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void j(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
