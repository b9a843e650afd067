/*
 * Keeps the last beat time for each tag in private shared preferences and decides whether a new
 * beat is due.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

public class HeartBeatStore {

    public static HeartBeatStore instance;
    public final SharedPreferences prefs;
    public HeartBeatStore(Context context) {
        this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public synchronized boolean recordBeat(String heartBeatTag, long millis) {
        if (prefs.contains(heartBeatTag)) {
            // A beat is due once a full day has passed: last at 1000, a call at 1000 + 86,400,000
            // returns true and stores the new time, while one millisecond earlier returns false
            // and stores nothing.
            long previousBeat = prefs.getLong(heartBeatTag, -1);
            // one beat per tag per day
            if (millis - previousBeat >= DateUtils.DAY_IN_MILLIS) {
                prefs.edit().putLong(heartBeatTag, millis).apply();
                return true;
            }
            return false;
        } else {
            prefs.edit().putLong(heartBeatTag, millis).apply();
            return true;
        }
    }

}
