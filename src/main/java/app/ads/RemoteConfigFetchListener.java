package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the fetched remote config. It saves the raw JSON, copies its fields onto the AdManager
 * singleton, persists the app-level settings and reports one outcome.
 */
public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {

    public final SplashActivity2 splash;
    public final Activity activity;
    public final ResponseCallback callback;

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // AdManager.preferences is static and is used before getInstance, so it must already
            // be set.
            SharedPreferences.Editor editor = AdManager.preferences.edit();
            String value = splash.remoteConfig.getString("thopplayer3");
            // The raw value is stored under "response" and read back, so parsing uses what
            // preferences hold. A value that is not a JSON object throws below.
            editor.putString("response", value);
            editor.apply();
            AdManager appAdsPup = AdManager.getInstance(this.activity);
            String response = AdManager.preferences.getString("response", "");
            try {
                JSONObject config = new JSONObject(response);
                SharedPreferences.Editor configEditor = AdManager.preferences.edit();
                // app_VersionCode is required. Without it parsing stops here, and the preferences
                // write below never happens.
                appAdsPup.appVersionCode = config.getString("app_VersionCode");
                // Optional keys: when absent, the field keeps its current value, and that value is
                // then persisted unchanged.
                if (config.has("isStart")) {
                    appAdsPup.startEnabled = config.getBoolean("isStart");
                }
                if (config.has("is1stAdMob")) {
                    appAdsPup.firstAdMobEnabled = config.getBoolean("is1stAdMob");
                }
                if (config.has("app_isQureka")) {
                    appAdsPup.qurekaEnabled = config.getBoolean("app_isQureka");
                }
                if (config.has("app_QurekaLink")) {
                    appAdsPup.qurekaLink = config.getString("app_QurekaLink");
                }
                if (config.has("app_PrivacyLink")) {
                    appAdsPup.privacyLink = config.getString("app_PrivacyLink");
                }
                if (config.has("app_databaseLink")) {
                    appAdsPup.databaseLink = config.getString("app_databaseLink");
                }
                if (config.has("app_RedirectLink")) {
                    appAdsPup.redirectLink = config.getString("app_RedirectLink");
                }
                if (config.has("app_RedirectStatus")) {
                    appAdsPup.redirectStatus = config.getInt("app_RedirectStatus");
                }
                if (config.has("app_UpdateDialogStatus")) {
                    appAdsPup.updateDialogStatus = config.getInt("app_UpdateDialogStatus");
                }
                if (config.has("appGridCount")) {
                    appAdsPup.gridCount = config.getInt("appGridCount");
                }
                if (config.has("appListCount")) {
                    appAdsPup.listCount = config.getInt("appListCount");
                }

                // Runs only after every app-level key has parsed; a single apply writes them
                // together.
                configEditor.putString("app_VersionCode", appAdsPup.appVersionCode);
                configEditor.putBoolean("is1stAdMob", appAdsPup.firstAdMobEnabled);
                configEditor.putBoolean("isStart", appAdsPup.startEnabled);
                configEditor.putBoolean("app_isQureka", appAdsPup.qurekaEnabled);
                configEditor.putString("app_QurekaLink", appAdsPup.qurekaLink);
                configEditor.putString("app_PrivacyLink", appAdsPup.privacyLink);
                configEditor.putString("app_databaseLink", appAdsPup.databaseLink);
                configEditor.putString("app_RedirectLink", appAdsPup.redirectLink);
                configEditor.putInt("app_RedirectStatus", appAdsPup.redirectStatus);
                configEditor.putInt("app_UpdateDialogStatus", appAdsPup.updateDialogStatus);
                configEditor.putInt("appGridCount", appAdsPup.gridCount);
                configEditor.putInt("appListCount", appAdsPup.listCount);
                configEditor.apply();

                // From here on, values exist only on the singleton; this method writes none of
                // them to preferences. Admob and its Ad_ShowStatus, AdClickCounter, Banner,
                // Native, NativeBanner, Interstitial and AppOpen keys are required. A missing one
                // throws and skips the rest, but fields already assigned keep their new values.
                JSONObject admob = config.getJSONObject("Admob");
                appAdsPup.admobShowStatus = admob.getInt("Ad_ShowStatus");
                appAdsPup.admobClickCounter = admob.getInt("AdClickCounter");
                if (admob.has("MainAdClickCounter")) {
                    admob.getInt("MainAdClickCounter");
                }
                appAdsPup.admobBannerId = admob.getString("Banner");
                // Slots 2 to 10 are optional. A missing slot keeps its earlier ID rather than
                // being cleared. The same holds for the Native, NativeBanner, Interstitial and
                // Reward groups.
                if (admob.has("Banner2")) {
                    appAdsPup.bannerId2 = admob.getString("Banner2");
                }
                if (admob.has("Banner3")) {
                    appAdsPup.bannerId3 = admob.getString("Banner3");
                }
                if (admob.has("Banner4")) {
                    appAdsPup.bannerId4 = admob.getString("Banner4");
                }
                if (admob.has("Banner5")) {
                    appAdsPup.bannerId5 = admob.getString("Banner5");
                }
                if (admob.has("Banner6")) {
                    appAdsPup.bannerId6 = admob.getString("Banner6");
                }
                if (admob.has("Banner7")) {
                    appAdsPup.bannerId7 = admob.getString("Banner7");
                }
                if (admob.has("Banner8")) {
                    appAdsPup.bannerId8 = admob.getString("Banner8");
                }
                if (admob.has("Banner9")) {
                    appAdsPup.bannerId9 = admob.getString("Banner9");
                }
                if (admob.has("Banner10")) {
                    appAdsPup.bannerId10 = admob.getString("Banner10");
                }
                appAdsPup.admobNativeId = admob.getString("Native");
                if (admob.has("Native2")) {
                    appAdsPup.nativeId2 = admob.getString("Native2");
                }
                if (admob.has("Native3")) {
                    appAdsPup.nativeId3 = admob.getString("Native3");
                }
                if (admob.has("Native4")) {
                    appAdsPup.nativeId4 = admob.getString("Native4");
                }
                if (admob.has("Native5")) {
                    appAdsPup.nativeId5 = admob.getString("Native5");
                }
                if (admob.has("Native6")) {
                    appAdsPup.nativeId6 = admob.getString("Native6");
                }
                if (admob.has("Native7")) {
                    appAdsPup.nativeId7 = admob.getString("Native7");
                }
                if (admob.has("Native8")) {
                    appAdsPup.nativeId8 = admob.getString("Native8");
                }
                if (admob.has("Native9")) {
                    appAdsPup.nativeId9 = admob.getString("Native9");
                }
                if (admob.has("Native10")) {
                    appAdsPup.nativeId10 = admob.getString("Native10");
                }

                appAdsPup.admobNativeBannerId = admob.getString("NativeBanner");
                if (admob.has("NativeBanner2")) {
                    appAdsPup.nativeBannerId2 = admob.getString("NativeBanner2");
                }
                if (admob.has("NativeBanner3")) {
                    appAdsPup.nativeBannerId3 = admob.getString("NativeBanner3");
                }
                if (admob.has("NativeBanner4")) {
                    appAdsPup.nativeBannerId4 = admob.getString("NativeBanner4");
                }
                if (admob.has("NativeBanner5")) {
                    appAdsPup.nativeBannerId5 = admob.getString("NativeBanner5");
                }
                if (admob.has("NativeBanner6")) {
                    appAdsPup.nativeBannerId6 = admob.getString("NativeBanner6");
                }
                if (admob.has("NativeBanner7")) {
                    appAdsPup.nativeBannerId7 = admob.getString("NativeBanner7");
                }
                if (admob.has("NativeBanner8")) {
                    appAdsPup.nativeBannerId8 = admob.getString("NativeBanner8");
                }
                if (admob.has("NativeBanner9")) {
                    appAdsPup.nativeBannerId9 = admob.getString("NativeBanner9");
                }
                if (admob.has("NativeBanner10")) {
                    appAdsPup.nativeBannerId10 = admob.getString("NativeBanner10");
                }
                appAdsPup.admobInterstitialId = admob.getString("Interstitial");
                if (admob.has("Interstitial2")) {
                    appAdsPup.interstitialId2 = admob.getString("Interstitial2");
                }
                if (admob.has("Interstitial3")) {
                    appAdsPup.interstitialId3 = admob.getString("Interstitial3");
                }
                if (admob.has("Interstitial4")) {
                    appAdsPup.interstitialId4 = admob.getString("Interstitial4");
                }
                if (admob.has("Interstitial5")) {
                    appAdsPup.interstitialId5 = admob.getString("Interstitial5");
                }
                if (admob.has("Interstitial6")) {
                    appAdsPup.interstitialId6 = admob.getString("Interstitial6");
                }
                if (admob.has("Interstitial7")) {
                    appAdsPup.interstitialId7 = admob.getString("Interstitial7");
                }
                if (admob.has("Interstitial8")) {
                    appAdsPup.interstitialId8 = admob.getString("Interstitial8");
                }
                if (admob.has("Interstitial9")) {
                    appAdsPup.interstitialId9 = admob.getString("Interstitial9");
                }
                if (admob.has("Interstitial10")) {
                    appAdsPup.interstitialId10 = admob.getString("Interstitial10");
                }
                // Unlike the other groups, even the first Reward ID is optional.
                if (admob.has("Reward")) {
                    appAdsPup.rewardId = admob.getString("Reward");
                }
                if (admob.has("Reward2")) {
                    appAdsPup.rewardId2 = admob.getString("Reward2");
                }
                if (admob.has("Reward3")) {
                    appAdsPup.rewardId3 = admob.getString("Reward3");
                }
                if (admob.has("Reward4")) {
                    appAdsPup.rewardId4 = admob.getString("Reward4");
                }
                if (admob.has("Reward5")) {
                    appAdsPup.rewardId5 = admob.getString("Reward5");
                }
                if (admob.has("Reward6")) {
                    appAdsPup.rewardId6 = admob.getString("Reward6");
                }
                if (admob.has("Reward7")) {
                    appAdsPup.rewardId7 = admob.getString("Reward7");
                }
                if (admob.has("Reward8")) {
                    appAdsPup.rewardId8 = admob.getString("Reward8");
                }
                if (admob.has("Reward9")) {
                    appAdsPup.rewardId9 = admob.getString("Reward9");
                }
                if (admob.has("Reward10")) {
                    appAdsPup.rewardId10 = admob.getString("Reward10");
                }
                appAdsPup.appOpenId = admob.getString("AppOpen");

                // Every Facebook key is required.
                JSONObject facebook = config.getJSONObject("Facebook");
                appAdsPup.facebookShowStatus = facebook.getInt("Ad_ShowStatus");
                appAdsPup.facebookClickCounter = facebook.getInt("AdClickCounter");
                appAdsPup.facebookBannerId = facebook.getString("Banner");
                appAdsPup.facebookNativeId = facebook.getString("Native");
                appAdsPup.facebookNativeBannerId = facebook.getString("NativeBanner");
                appAdsPup.facebookInterstitialId = facebook.getString("Interstitial");

                // Redirect status 1 takes precedence over the update flag, and exactly one
                // callback method runs.
                if (appAdsPup.redirectStatus == 1) {
                    callback.onRedirect(appAdsPup.redirectLink);
                } else if (appAdsPup.updateDialogStatus == 1) {
                    callback.onUpdateRequired();
                } else {
                    callback.onFetchFailed();
                    appAdsPup.initAds();
                }
                Log.e("mylog", "getResponseFromPref 1: done");
            } catch (JSONException e) {
                // A parse error goes on as a failed fetch does, with the values parsed so far.
                // Preferences keep the raw response, plus the app-level values if that write was
                // reached.
                e.printStackTrace();
                Log.e("mylog", "JSONException 1: " + e.getMessage());
                callback.onFetchFailed();
                appAdsPup.initAds();
            }
        } else {
            // Fetch did not succeed: nothing is parsed, and the in-memory settings keep their
            // previous values, which set the ads up.
            callback.onFetchFailed();
            AdManager.getInstance(this.activity).initAds();
        }
    }

    public RemoteConfigFetchListener( SplashActivity2 splash, Activity activity, ResponseCallback callback) {
        this.splash = splash;
        this.activity = activity;
        this.callback = callback;
    }
}
