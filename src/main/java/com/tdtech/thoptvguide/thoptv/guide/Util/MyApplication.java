/*
 * Application class that creates the static SharedPreferences handle and one shared Editor when
 * the process starts, before any activity runs. getViewMode and isPasscodeSet read the stored
 * settings, with 0 and false as the defaults.
 */
package com.tdtech.thoptvguide.thoptv.guide.Util;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's settings: "view_by" (0 list, 1 grid) and the vault passcode ("pass",
 * "set_pass").
 */
public class MyApplication extends Application {
    public static SharedPreferences preferences;
    /**
     * Every caller shares this one Editor, so changes take effect only after some caller runs
     * commit or apply.
     */
    public static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
    }

    public static int getViewMode() {
        // Returns 0 (list) until a view mode is saved.
        return preferences.getInt("view_by", 0);
    }

    public static boolean isPasscodeSet() {
        return preferences.getBoolean("set_pass", false);
    }
}
