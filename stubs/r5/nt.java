package r5;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for a Google Mobile Ads internal class (shortened name): a native ad's MediaContent. a =
 * its internal side (h = the video controller, none here), b = its VideoController.
 */
public class nt implements MediaContent {
    public final nt a = this;
    public final l4.r_2 b = new l4.r_2();

    public Object h() throws RemoteException {
        return null;
    }
}
