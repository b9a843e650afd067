package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

/**
 * Only logs. Neither override changes host state.
 */
@SuppressWarnings("FieldCanBeLocal")
public class AdLoadCallback extends b5.c_2 {

    public final AdManager host;

    @Override
    public void a(LoadAdError loadAdError) {
        Log.e("mylog", loadAdError.toString());
    }

    @Override
    public void b(Object ad) {
            Log.e("mylog", "Ad was loaded.");
    }

    public AdLoadCallback(AdManager host) {
        this.host = host;
    }
}
