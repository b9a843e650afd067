package adserver;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the ad networks' servers behind the Facebook and Google Mobile Ads stand-ins: a
 * request is answered on the main looper after a simulated network delay, with "no fill" unless a
 * test has set fill (the app never does).
 */
public final class AdServer {
    public static boolean fill;

    public static void answer(Runnable loaded, Runnable noFill) {
        later(fill ? loaded : noFill);
    }

    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 1000);
    }
}
