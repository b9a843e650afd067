package r5;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for a Google Mobile Ads internal class (shortened name): a loaded native ad with sample
 * assets. a = its assets (b headline, e body, i call to action, k price, l store, h advertiser),
 * c = its icon (b = the drawable).
 */
public class r80 extends z4.b_2 {
    public final Assets a = new Assets();
    public final Icon c = new Icon();
    private final nt media = new nt();

    @Override
    public MediaContent a() {
        return media;
    }

    @Override
    public Double b() {
        return 4.5;
    }

    public static class Assets {
        public String b() throws RemoteException { return "Sample headline"; }

        public String e() throws RemoteException { return "Sample ad body"; }

        public String i() throws RemoteException { return "Install"; }

        public String k() throws RemoteException { return "Free"; }

        public String l() throws RemoteException { return "Google Play"; }

        public String h() throws RemoteException { return "Sample Advertiser"; }
    }

    public static class Icon {
        public final Drawable b = new ColorDrawable(Color.GRAY);
    }
}
