/*
 * Hands out one shared HeartBeatStore, created on the first get() under a lock on the class so
 * that concurrent first calls build only one; once it is built, this provider's context is no
 * longer used.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class HeartBeatStoreProvider implements Provider<HeartBeatStore>{
    public final Context context;

    public HeartBeatStoreProvider(Context context) {
        this.context = context;
    }

    @Override
    public HeartBeatStore get() {
        HeartBeatStore hbStore;
        synchronized (HeartBeatStore.class) {
            if (HeartBeatStore.instance == null) {
                HeartBeatStore.instance = new HeartBeatStore(context);
            }
            hbStore = HeartBeatStore.instance;
        }
        return hbStore;
    }

}
