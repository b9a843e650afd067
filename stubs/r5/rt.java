package r5;

import android.os.RemoteException;

import adserver.AdServer;

/**
 * Stand-in for a Google Mobile Ads internal class (shortened name): the ad loader. Q1 = loadAd,
 * answered through the listeners as adserver.AdServer decides; a loaded ad is an r80.
 */
public class rt {
    private final st listeners;

    public rt(st listeners) {
        this.listeners = listeners;
    }

    public void Q1(et request) throws RemoteException {
        AdServer.answer(() -> listeners.b.a.a(new r80()), () -> listeners.a.a.c(new l4.m_2()));
    }
}
