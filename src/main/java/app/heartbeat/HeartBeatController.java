/*
 * Reports which daily heartbeats are due by recording the given tag and the shared "fire-global"
 * key at the same timestamp. Both go into one shared HeartBeatStore, built lazily on first use,
 * and the two results are folded into the codes 1 to 4.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

public class HeartBeatController implements HeartBeatChecker {

    public Provider<HeartBeatStore> storage;

    public HeartBeatController(Context applicationContext) {
        this.storage = new Lazy<>(new HeartBeatStoreProvider(applicationContext));
    }



    // 1 = none
    // 2 = control only
    // 3 = global only
    // 4 = both global and sdk

    @Override
    public int getHeartBeatCode(String heartBeatTag) {

        long millis = System.currentTimeMillis();
        boolean tagBeatDue = this.storage.get().recordBeat(heartBeatTag, millis);

        boolean globalBeatDue;
        HeartBeatStore globalBeat = this.storage.get();
        synchronized (globalBeat) {
            // Example: the tag last beat 3 hours ago and the global key 25 hours ago, so only this
            // call is true and the code is 3.
            globalBeatDue = globalBeat.recordBeat("fire-global", millis);
        }

        if(tagBeatDue && globalBeatDue) {
            return 4;
        } else if(globalBeatDue) {
            return 3;
        } else if(tagBeatDue) {
            return 2;
        }

        return 1;

    }

}
