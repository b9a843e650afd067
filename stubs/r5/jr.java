package r5;

import android.os.RemoteException;

/**
 * Stand-in for a Google Mobile Ads internal class (shortened name): the ad loader builder. C0 =
 * forNativeAd, k3 = withAdListener, r1 = withNativeAdOptions, b = build.
 */
public class jr extends st {
    public void C0(t80 listener) throws RemoteException {
        b = listener;
    }

    public void k3(hp listener) throws RemoteException {
        a = listener;
    }

    public void r1(fx options) throws RemoteException {
    }

    public rt b() throws RemoteException {
        return new rt(this);
    }
}
