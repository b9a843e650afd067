/*
 * Handles completion of the splash's Firebase Remote Config fetch. On success it stores the JSON
 * string from one config key in AdManager.preferences, parses it into fields of the AdManager
 * singleton, saves the app-level values back to preferences, and then calls one ResponseCallback
 * method. A redirect status of 1 wins over an update status of 1; in every other case, including a
 * failed fetch or a JSON error, the splash continues and AdManager.initAds runs. Ad ids are read
 * from two nested objects, one per ad network, and are kept only in memory.
 */
package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {

    /**
     * The activity whose remoteConfig is read; it must have set that field before the fetch
     * completes.
     */
    public final SplashActivity2 splash;
    public final Activity activity;
    public final ResponseCallback callback;

    @Override
    public void onComplete(Task<Boolean> task) {
        // isSuccessful means the fetch task finished without error; its Boolean result, whether
        // new values were activated, is not checked, so previously activated values are parsed
        // too.
        if (task.isSuccessful()) {
            // The static preferences must be non-null here, because this line runs before
            // getInstance is called in this method.
            SharedPreferences.Editor editor = AdManager.preferences.edit();
            // If the key is unset, the returned default is not a JSON object, so the constructor
            // below throws and the catch path runs.
            String value = splash.remoteConfig.getString("thopplayer3");
            editor.putString("response", value);
            editor.apply();
            AdManager adManager = AdManager.getInstance(this.activity);
            // The string is read back from preferences instead of using value; apply updates the
            // in-memory preferences at once, so this returns the string just put.
            String response = AdManager.preferences.getString("response", "");
            try {
                // Throws JSONException if the text is not a JSON object, before any AdManager
                // field has changed.
                JSONObject config = new JSONObject(response);
                SharedPreferences.Editor configEditor = AdManager.preferences.edit();
                // Required key: if app_VersionCode is missing, getString throws and nothing below
                // runs, leaving every AdManager field as it was.
                adManager.appVersionCode = config.getString("app_VersionCode");
                // Optional keys: each field changes only when its key is present, so an absent key
                // keeps the field's current value. A present key whose value has the wrong type
                // still throws and stops the parse at that point.
                if (config.has("isStart")) {
                    // getBoolean also accepts the strings "true" and "false"; any other value
                    // throws.
                    adManager.startEnabled = config.getBoolean("isStart");
                }
                if (config.has("is1stAdMob")) {
                    adManager.firstAdMobEnabled = config.getBoolean("is1stAdMob");
                }
                if (config.has("app_isQureka")) {
                    adManager.qurekaEnabled = config.getBoolean("app_isQureka");
                }
                if (config.has("app_QurekaLink")) {
                    adManager.qurekaLink = config.getString("app_QurekaLink");
                }
                if (config.has("app_PrivacyLink")) {
                    adManager.privacyLink = config.getString("app_PrivacyLink");
                }
                if (config.has("app_databaseLink")) {
                    adManager.databaseLink = config.getString("app_databaseLink");
                }
                if (config.has("app_RedirectLink")) {
                    adManager.redirectLink = config.getString("app_RedirectLink");
                }
                if (config.has("app_RedirectStatus")) {
                    // The two status fields are ints compared with 1 below; any other value counts
                    // as off.
                    adManager.redirectStatus = config.getInt("app_RedirectStatus");
                }
                if (config.has("app_UpdateDialogStatus")) {
                    adManager.updateDialogStatus = config.getInt("app_UpdateDialogStatus");
                }
                if (config.has("appGridCount")) {
                    adManager.gridCount = config.getInt("appGridCount");
                }
                if (config.has("appListCount")) {
                    adManager.listCount = config.getInt("appListCount");
                }

                // All twelve app-level values are written back, including those that kept their
                // previous value, so preferences hold the merged result of old and new.
                configEditor.putString("app_VersionCode", adManager.appVersionCode);
                configEditor.putBoolean("is1stAdMob", adManager.firstAdMobEnabled);
                configEditor.putBoolean("isStart", adManager.startEnabled);
                configEditor.putBoolean("app_isQureka", adManager.qurekaEnabled);
                configEditor.putString("app_QurekaLink", adManager.qurekaLink);
                configEditor.putString("app_PrivacyLink", adManager.privacyLink);
                configEditor.putString("app_databaseLink", adManager.databaseLink);
                configEditor.putString("app_RedirectLink", adManager.redirectLink);
                configEditor.putInt("app_RedirectStatus", adManager.redirectStatus);
                configEditor.putInt("app_UpdateDialogStatus", adManager.updateDialogStatus);
                configEditor.putInt("appGridCount", adManager.gridCount);
                configEditor.putInt("appListCount", adManager.listCount);
                configEditor.apply();

                // Admob is a required object. The ad fields set from here on stay in memory only,
                // since no preference write follows.
                JSONObject admob = config.getJSONObject("Admob");
                // Show status and click counter are required ints; a missing key aborts the rest
                // of the parse.
                adManager.admobShowStatus = admob.getInt("Ad_ShowStatus");
                adManager.admobClickCounter = admob.getInt("AdClickCounter");
                if (admob.has("MainAdClickCounter")) {
                    admob.getInt("MainAdClickCounter");
                }
                // The first id of each kind (Banner, Native, NativeBanner, Interstitial) is
                // required and the numbered ones 2 to 10 are optional; Reward ids are all optional
                // and AppOpen is required.
                adManager.admobBannerId = admob.getString("Banner");
                if (admob.has("Banner2")) {
                    // Numbered ids are independent of each other: Banner5 may be set while Banner4
                    // is absent, which leaves bannerId4 as it was.
                    adManager.bannerId2 = admob.getString("Banner2");
                }
                if (admob.has("Banner3")) {
                    adManager.bannerId3 = admob.getString("Banner3");
                }
                if (admob.has("Banner4")) {
                    adManager.bannerId4 = admob.getString("Banner4");
                }
                if (admob.has("Banner5")) {
                    adManager.bannerId5 = admob.getString("Banner5");
                }
                if (admob.has("Banner6")) {
                    adManager.bannerId6 = admob.getString("Banner6");
                }
                if (admob.has("Banner7")) {
                    adManager.bannerId7 = admob.getString("Banner7");
                }
                if (admob.has("Banner8")) {
                    adManager.bannerId8 = admob.getString("Banner8");
                }
                if (admob.has("Banner9")) {
                    adManager.bannerId9 = admob.getString("Banner9");
                }
                if (admob.has("Banner10")) {
                    adManager.bannerId10 = admob.getString("Banner10");
                }
                adManager.admobNativeId = admob.getString("Native");
                if (admob.has("Native2")) {
                    adManager.nativeId2 = admob.getString("Native2");
                }
                if (admob.has("Native3")) {
                    adManager.nativeId3 = admob.getString("Native3");
                }
                if (admob.has("Native4")) {
                    adManager.nativeId4 = admob.getString("Native4");
                }
                if (admob.has("Native5")) {
                    adManager.nativeId5 = admob.getString("Native5");
                }
                if (admob.has("Native6")) {
                    adManager.nativeId6 = admob.getString("Native6");
                }
                if (admob.has("Native7")) {
                    adManager.nativeId7 = admob.getString("Native7");
                }
                if (admob.has("Native8")) {
                    adManager.nativeId8 = admob.getString("Native8");
                }
                if (admob.has("Native9")) {
                    adManager.nativeId9 = admob.getString("Native9");
                }
                if (admob.has("Native10")) {
                    adManager.nativeId10 = admob.getString("Native10");
                }

                adManager.admobNativeBannerId = admob.getString("NativeBanner");
                if (admob.has("NativeBanner2")) {
                    adManager.nativeBannerId2 = admob.getString("NativeBanner2");
                }
                if (admob.has("NativeBanner3")) {
                    adManager.nativeBannerId3 = admob.getString("NativeBanner3");
                }
                if (admob.has("NativeBanner4")) {
                    adManager.nativeBannerId4 = admob.getString("NativeBanner4");
                }
                if (admob.has("NativeBanner5")) {
                    adManager.nativeBannerId5 = admob.getString("NativeBanner5");
                }
                if (admob.has("NativeBanner6")) {
                    adManager.nativeBannerId6 = admob.getString("NativeBanner6");
                }
                if (admob.has("NativeBanner7")) {
                    adManager.nativeBannerId7 = admob.getString("NativeBanner7");
                }
                if (admob.has("NativeBanner8")) {
                    adManager.nativeBannerId8 = admob.getString("NativeBanner8");
                }
                if (admob.has("NativeBanner9")) {
                    adManager.nativeBannerId9 = admob.getString("NativeBanner9");
                }
                if (admob.has("NativeBanner10")) {
                    adManager.nativeBannerId10 = admob.getString("NativeBanner10");
                }
                adManager.admobInterstitialId = admob.getString("Interstitial");
                if (admob.has("Interstitial2")) {
                    adManager.interstitialId2 = admob.getString("Interstitial2");
                }
                if (admob.has("Interstitial3")) {
                    adManager.interstitialId3 = admob.getString("Interstitial3");
                }
                if (admob.has("Interstitial4")) {
                    adManager.interstitialId4 = admob.getString("Interstitial4");
                }
                if (admob.has("Interstitial5")) {
                    adManager.interstitialId5 = admob.getString("Interstitial5");
                }
                if (admob.has("Interstitial6")) {
                    adManager.interstitialId6 = admob.getString("Interstitial6");
                }
                if (admob.has("Interstitial7")) {
                    adManager.interstitialId7 = admob.getString("Interstitial7");
                }
                if (admob.has("Interstitial8")) {
                    adManager.interstitialId8 = admob.getString("Interstitial8");
                }
                if (admob.has("Interstitial9")) {
                    adManager.interstitialId9 = admob.getString("Interstitial9");
                }
                if (admob.has("Interstitial10")) {
                    adManager.interstitialId10 = admob.getString("Interstitial10");
                }
                if (admob.has("Reward")) {
                    adManager.rewardId = admob.getString("Reward");
                }
                if (admob.has("Reward2")) {
                    adManager.rewardId2 = admob.getString("Reward2");
                }
                if (admob.has("Reward3")) {
                    adManager.rewardId3 = admob.getString("Reward3");
                }
                if (admob.has("Reward4")) {
                    adManager.rewardId4 = admob.getString("Reward4");
                }
                if (admob.has("Reward5")) {
                    adManager.rewardId5 = admob.getString("Reward5");
                }
                if (admob.has("Reward6")) {
                    adManager.rewardId6 = admob.getString("Reward6");
                }
                if (admob.has("Reward7")) {
                    adManager.rewardId7 = admob.getString("Reward7");
                }
                if (admob.has("Reward8")) {
                    adManager.rewardId8 = admob.getString("Reward8");
                }
                if (admob.has("Reward9")) {
                    adManager.rewardId9 = admob.getString("Reward9");
                }
                if (admob.has("Reward10")) {
                    adManager.rewardId10 = admob.getString("Reward10");
                }
                // A missing AppOpen key throws here, after all the other Admob ids were set.
                adManager.appOpenId = admob.getString("AppOpen");

                // The Facebook object and all six of its keys are required; any missing one stops
                // the parse with the Admob values already applied.
                JSONObject facebook = config.getJSONObject("Facebook");
                adManager.facebookShowStatus = facebook.getInt("Ad_ShowStatus");
                adManager.facebookClickCounter = facebook.getInt("AdClickCounter");
                adManager.facebookBannerId = facebook.getString("Banner");
                adManager.facebookNativeId = facebook.getString("Native");
                adManager.facebookNativeBannerId = facebook.getString("NativeBanner");
                adManager.facebookInterstitialId = facebook.getString("Interstitial");

                // Outcome order is redirect, then update, then continue. Example: redirectStatus 1
                // with updateDialogStatus 1 shows only the redirect dialog; 0 with 1 shows the
                // update dialog; 0 with 0 continues. Only the continue branch runs initAds.
                if (adManager.redirectStatus == 1) {
                    callback.onRedirect(adManager.redirectLink);
                } else if (adManager.updateDialogStatus == 1) {
                    callback.onUpdateRequired();
                } else {
                    // onContinue runs before initAds, so the splash may already have started
                    // HomeActivity or an app-open load when initAds is called.
                    callback.onContinue();
                    adManager.initAds();
                }
                // Logged only when the whole parse and the outcome call finished without a JSON
                // error.
                Log.e("mylog", "getResponseFromPref 1: done");
            } catch (JSONException e) {
                // A parse error goes on as a failed fetch does, with the values parsed so far.
                // Preferences keep the raw response, plus the app-level values if that write was
                // reached.
                e.printStackTrace();
                Log.e("mylog", "JSONException 1: " + e.getMessage());
                callback.onContinue();
                adManager.initAds();
            }
        } else {
            // Fetch did not succeed: nothing is parsed, and the in-memory settings keep their
            // previous values, which set the ads up.
            callback.onContinue();
            // Same order as the other paths: the splash's onContinue runs first, then initAds.
            AdManager.getInstance(this.activity).initAds();
        }
    }

    /**
     * SplashActivity2 passes itself as splash, activity and callback.
     */
    public RemoteConfigFetchListener( SplashActivity2 splash, Activity activity, ResponseCallback callback) {
        this.splash = splash;
        this.activity = activity;
        this.callback = callback;
    }
}
