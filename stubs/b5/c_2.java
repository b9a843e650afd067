package b5;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for a Google Mobile Ads load callback under its shortened name: a = failed, b = loaded. */
public abstract class c_2 {
    public void a(LoadAdError loadAdError) {
    }

    public void b(Object ad) {
    }
}
