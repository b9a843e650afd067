package l4;

import android.content.Context;

/** Stand-in for Google Mobile Ads' AdLoader under its shortened name: a = request factory, b = context, c = loader. */
public class e_2 {
    public final r5.pp a;
    public final Context b;
    public final r5.rt c;

    public e_2(Context context, r5.rt loader, r5.pp requestFactory) {
        a = requestFactory;
        b = context;
        c = loader;
    }
}
