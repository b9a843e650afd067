/*
 * Reads a cached JSON configuration from shared preferences into static fields, then loads and
 * shows AdMob and Facebook Audience Network interstitial, banner and native ads based on it.
 * getInstance builds one shared AdManager, and its constructor parses the configuration only at
 * that point. initAds must run next to start the SDKs and begin the first interstitial load before
 * showInterstitial has an ad to show. Each AdMob ad type rotates through up to ten unit ids via
 * selectAdId, which stores the next slot in the same preferences. Native ads are preloaded into
 * instance fields guarded by loaded flags, used by the show methods, and refilled right after;
 * when one network fails, the other is tried if it is enabled.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Mixes per-process configuration, held in static fields filled by the constructor, with
 * per-instance ad objects and flags; the static instance field makes one object shared by every
 * caller of getInstance.
 */
public class AdManager {
    /**
     * Static and overwritten by the constructor and by every getInstance call, so all loads,
     * inflations and shows use the activity passed most recently.
     */
    public static Activity activity;
    /**
     * Set when an AdMob interstitial finishes loading and cleared when a load fails;
     * showInterstitial shows it when non-null and starts a reload otherwise.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public com.google.android.gms.ads.nativead.NativeAd admobNativeAd;
    public InterstitialAd facebookInterstitial;
    public NativeAd facebookNativeAd;
    public NativeBannerAd facebookNativeBannerAd;
    public AdView facebookBannerAd;
    /**
     * Number of showInterstitial calls per AdMob interstitial attempt, read from the required
     * Admob AdClickCounter key and compared against adClickCount.
     */
    public static int admobClickCounter;
    /**
     * Facebook counterpart of admobClickCounter, compared against facebookClickCount and used only
     * while AdMob is disabled.
     */
    public static int facebookClickCounter;
    public static String appOpenId = "";
    /**
     * Only the value 1 enables AdMob anywhere in this class; any other value disables it,
     * including the default 0 that stays when parsing fails.
     */
    public static int admobShowStatus;
    public static String admobBannerId = "";
    public static String admobNativeId = "";
    public static String admobNativeBannerId = "";
    public static String admobInterstitialId = "";
    public static String facebookInterstitialId = "";
    /**
     * Only the value 1 enables Facebook ads; the default 0 stays when the Facebook section is
     * never reached.
     */
    public static int facebookShowStatus;
    public static String facebookBannerId = "";
    public static String rewardId = "";
    public static String facebookNativeId = "";

    public static String facebookNativeBannerId = "";

    /**
     * Loaded flags mark a preloaded ad as ready for a show method. Load callbacks set them, and
     * they go back to false when an ad is used or fails, which lets the matching preload method
     * start a new request.
     */
    public boolean admobNativeLoaded = false;
    public boolean admobNativeBannerLoaded = false;
    public boolean facebookInterstitialLoaded = false;
    public boolean facebookNativeLoaded = false;
    public boolean facebookNativeBannerLoaded = false;
    public boolean facebookBannerLoaded = false;
    public static AdManager instance;
    /**
     * Starts at 1 and counts showInterstitial calls while AdMob is enabled; an ad is attempted
     * when it equals admobClickCounter, then it resets to 1. With a counter of 3, the third, sixth
     * and ninth calls attempt an ad. A counter below 1 is never reached, because the count only
     * grows from 1.
     */
    public static int adClickCount = 1;
    /**
     * Same counting as adClickCount, but applied only when AdMob is disabled and Facebook is
     * enabled.
     */
    public static int facebookClickCount = 1;
    public static int updateDialogStatus;
    /**
     * Both stay -1 when the configuration has no appGridCount or appListCount key.
     */
    public static int gridCount = -1;
    public static int listCount = -1;

    public static String privacyLink = "https://privacy-policy.example/p/privacy-policy.html";

    /**
     * Preferences file named after the package; it holds the cached response, the copied settings
     * and the rotation slots written by selectAdId.
     */
    public static SharedPreferences preferences;
    public static boolean qurekaEnabled;
    public static boolean firstAdMobEnabled;
    public static boolean startEnabled;
    public static String qurekaLink = "https://google.com/";
    /**
     * Static, so only one listener is pending at a time; a new showInterstitial call replaces any
     * listener that has not fired yet.
     */
    public static DismissListener listener;
    public AdLoader admobLoader;
    public static String appVersionCode = "";

    public static String databaseLink = "";
    public static int redirectStatus;
    public static String redirectLink = "";

    /**
     * Optional extra AdMob unit ids for rotation. selectAdId treats an empty string as the end of
     * the list, so ids are reached only when they are filled without gaps from 2 upward.
     */
    public static String nativeId2 = "";
    public static String nativeId3 = "";
    public static String nativeId4 = "";
    public static String nativeId5 = "";
    public static String nativeId6 = "";
    public static String nativeId7 = "";
    public static String nativeId8 = "";
    public static String nativeId9 = "";
    public static String nativeId10 = "";
    public static String nativeBannerId2 = "";
    public static String nativeBannerId3 = "";
    public static String nativeBannerId4 = "";
    public static String nativeBannerId5 = "";
    public static String nativeBannerId6 = "";
    public static String nativeBannerId7 = "";
    public static String nativeBannerId8 = "";
    public static String nativeBannerId9 = "";
    public static String nativeBannerId10 = "";
    public static String bannerId2 = "";
    public static String bannerId3 = "";
    public static String bannerId4 = "";
    public static String bannerId5 = "";
    public static String bannerId6 = "";
    public static String bannerId7 = "";
    public static String bannerId8 = "";
    public static String bannerId9 = "";
    public static String bannerId10 = "";
    public static String interstitialId2 = "";
    public static String interstitialId3 = "";
    public static String interstitialId4 = "";
    public static String interstitialId5 = "";
    public static String interstitialId6 = "";
    public static String interstitialId7 = "";
    public static String interstitialId8 = "";
    public static String interstitialId9 = "";
    public static String interstitialId10 = "";
    public static String rewardId2 = "";
    public static String rewardId3 = "";
    public static String rewardId4 = "";
    public static String rewardId5 = "";
    public static String rewardId6 = "";
    public static String rewardId7 = "";
    public static String rewardId8 = "";
    public static String rewardId9 = "";
    public static String rewardId10 = "";


    /**
     * Parses the JSON saved under the response key and copies the values into the static fields,
     * so every instance sees the same configuration.
     */
    public AdManager(Activity activity)  {
        AdManager.activity = activity;
        // Opens the same preferences file on every construction, so a later instance reads the
        // values and rotation slots written by earlier ones.
        preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        String response = preferences.getString("response", "");
        try
        {
            // An empty or missing response makes the JSONObject constructor throw, so every field
            // keeps its default and both networks stay disabled.
            JSONObject jsonObject = new JSONObject(response);

            SharedPreferences.Editor editor = preferences.edit();
            // app_VersionCode is required: getString throws when it is absent, which skips every
            // step below, including the save.
            AdManager.appVersionCode = jsonObject.getString("app_VersionCode");

            // Optional keys are read only when present, so a missing key keeps the field's current
            // static value, which is its initializer on first run.
            if (jsonObject.has("isStart"))
                startEnabled = jsonObject.getBoolean("isStart");
            if (jsonObject.has("is1stAdMob"))
                firstAdMobEnabled = jsonObject.getBoolean("is1stAdMob");
            if (jsonObject.has("app_isQureka"))
                qurekaEnabled = jsonObject.getBoolean("app_isQureka");
            if (jsonObject.has("app_QurekaLink"))
                qurekaLink = jsonObject.getString("app_QurekaLink");
            if (jsonObject.has("app_PrivacyLink"))
                privacyLink = jsonObject.getString("app_PrivacyLink");
            if (jsonObject.has("app_databaseLink"))
                databaseLink = jsonObject.getString("app_databaseLink");
            if (jsonObject.has("app_RedirectLink"))
                redirectLink = jsonObject.getString("app_RedirectLink");
            if (jsonObject.has("app_RedirectStatus"))
                redirectStatus = jsonObject.getInt("app_RedirectStatus");
            if (jsonObject.has("app_UpdateDialogStatus"))
                updateDialogStatus = jsonObject.getInt("app_UpdateDialogStatus");
            if (jsonObject.has("appGridCount"))
                gridCount = jsonObject.getInt("appGridCount");
            if (jsonObject.has("appListCount"))
                listCount = jsonObject.getInt("appListCount");

            // Copies the top-level settings into their own preference keys. This runs before the
            // Admob object is read, so the settings are saved even when the ad sections below are
            // missing or malformed.
            editor.putString("app_VersionCode", appVersionCode);
            editor.putString("app_PrivacyLink", privacyLink);
            editor.putBoolean("is1stAdMob", firstAdMobEnabled);
            editor.putBoolean("isStart", startEnabled);
            editor.putBoolean("app_isQureka", qurekaEnabled);
            editor.putString("app_QurekaLink", qurekaLink);
            editor.putString("app_databaseLink", databaseLink);
            editor.putString("app_RedirectLink", redirectLink);
            editor.putInt("app_RedirectStatus", redirectStatus);
            editor.putInt("app_UpdateDialogStatus", updateDialogStatus);
            editor.putInt("appGridCount", gridCount);
            editor.putInt("appListCount", listCount);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();


            // The Admob object and its Ad_ShowStatus, AdClickCounter, Banner, Native,
            // NativeBanner, Interstitial and AppOpen keys are required. A missing one throws and
            // leaves the later ids, including every Facebook field, at their earlier values.
            JSONObject admobObject = jsonObject.getJSONObject("Admob");
            AdManager.admobShowStatus = admobObject.getInt("Ad_ShowStatus");
            AdManager.admobClickCounter = admobObject.getInt("AdClickCounter");
            if (admobObject.has("MainAdClickCounter"))
                admobObject.getInt("MainAdClickCounter");   // read but not used


            // Load Banner
            AdManager.admobBannerId = admobObject.getString("Banner");
            // Numbered variants are optional; an absent one stays empty and ends the rotation at
            // that point.
            if (admobObject.has("Banner2"))
                AdManager.bannerId2 = admobObject.getString("Banner2");
            if (admobObject.has("Banner3"))
                AdManager.bannerId3 = admobObject.getString("Banner3");
            if (admobObject.has("Banner4"))
                AdManager.bannerId4 = admobObject.getString("Banner4");
            if (admobObject.has("Banner5"))
                AdManager.bannerId5 = admobObject.getString("Banner5");
            if (admobObject.has("Banner6"))
                AdManager.bannerId6 = admobObject.getString("Banner6");
            if (admobObject.has("Banner7"))
                AdManager.bannerId7 = admobObject.getString("Banner7");
            if (admobObject.has("Banner8"))
                AdManager.bannerId8 = admobObject.getString("Banner8");
            if (admobObject.has("Banner9"))
                AdManager.bannerId9 = admobObject.getString("Banner9");
            if (admobObject.has("Banner10"))
                AdManager.bannerId10 = admobObject.getString("Banner10");

            // Load Native
            AdManager.admobNativeId = admobObject.getString("Native");
            if (admobObject.has("Native2"))
                AdManager.nativeId2 = admobObject.getString("Native2");
            if (admobObject.has("Native3"))
                AdManager.nativeId3 = admobObject.getString("Native3");
            if (admobObject.has("Native4"))
                AdManager.nativeId4 = admobObject.getString("Native4");
            if (admobObject.has("Native5"))
                AdManager.nativeId5 = admobObject.getString("Native5");
            if (admobObject.has("Native6"))
                AdManager.nativeId6 = admobObject.getString("Native6");
            if (admobObject.has("Native7"))
                AdManager.nativeId7 = admobObject.getString("Native7");
            if (admobObject.has("Native8"))
                AdManager.nativeId8 = admobObject.getString("Native8");
            if (admobObject.has("Native9"))
                AdManager.nativeId9 = admobObject.getString("Native9");
            if (admobObject.has("Native10"))
                AdManager.nativeId10 = admobObject.getString("Native10");

            // Load NativeBanner
            AdManager.admobNativeBannerId = admobObject.getString("NativeBanner");
            if (admobObject.has("NativeBanner2"))
                AdManager.nativeBannerId2 = admobObject.getString("NativeBanner2");
            if (admobObject.has("NativeBanner3"))
                AdManager.nativeBannerId3 = admobObject.getString("NativeBanner3");
            if (admobObject.has("NativeBanner4"))
                AdManager.nativeBannerId4 = admobObject.getString("NativeBanner4");
            if (admobObject.has("NativeBanner5"))
                AdManager.nativeBannerId5 = admobObject.getString("NativeBanner5");
            if (admobObject.has("NativeBanner6"))
                AdManager.nativeBannerId6 = admobObject.getString("NativeBanner6");
            if (admobObject.has("NativeBanner7"))
                AdManager.nativeBannerId7 = admobObject.getString("NativeBanner7");
            if (admobObject.has("NativeBanner8"))
                AdManager.nativeBannerId8 = admobObject.getString("NativeBanner8");
            if (admobObject.has("NativeBanner9"))
                AdManager.nativeBannerId9 = admobObject.getString("NativeBanner9");
            if (admobObject.has("NativeBanner10"))
                AdManager.nativeBannerId10 = admobObject.getString("NativeBanner10");

            // Load Interstitial
            AdManager.admobInterstitialId = admobObject.getString("Interstitial");
            if (admobObject.has("Interstitial2"))
                AdManager.interstitialId2 = admobObject.getString("Interstitial2");
            if (admobObject.has("Interstitial3"))
                AdManager.interstitialId3 = admobObject.getString("Interstitial3");
            if (admobObject.has("Interstitial4"))
                AdManager.interstitialId4 = admobObject.getString("Interstitial4");
            if (admobObject.has("Interstitial5"))
                AdManager.interstitialId5 = admobObject.getString("Interstitial5");
            if (admobObject.has("Interstitial6"))
                AdManager.interstitialId6 = admobObject.getString("Interstitial6");
            if (admobObject.has("Interstitial7"))
                AdManager.interstitialId7 = admobObject.getString("Interstitial7");
            if (admobObject.has("Interstitial8"))
                AdManager.interstitialId8 = admobObject.getString("Interstitial8");
            if (admobObject.has("Interstitial9"))
                AdManager.interstitialId9 = admobObject.getString("Interstitial9");
            if (admobObject.has("Interstitial10"))
                AdManager.interstitialId10 = admobObject.getString("Interstitial10");
            if (admobObject.has("Reward"))
                AdManager.rewardId = admobObject.getString("Reward");
            if (admobObject.has("Reward2"))
                AdManager.rewardId2 = admobObject.getString("Reward2");
            if (admobObject.has("Reward3"))
                AdManager.rewardId3 = admobObject.getString("Reward3");
            if (admobObject.has("Reward4"))
                AdManager.rewardId4 = admobObject.getString("Reward4");
            if (admobObject.has("Reward5"))
                AdManager.rewardId5 = admobObject.getString("Reward5");
            if (admobObject.has("Reward6"))
                AdManager.rewardId6 = admobObject.getString("Reward6");
            if (admobObject.has("Reward7"))
                AdManager.rewardId7 = admobObject.getString("Reward7");
            if (admobObject.has("Reward8"))
                AdManager.rewardId8 = admobObject.getString("Reward8");
            if (admobObject.has("Reward9"))
                AdManager.rewardId9 = admobObject.getString("Reward9");
            if (admobObject.has("Reward10"))
                AdManager.rewardId10 = admobObject.getString("Reward10");

            // Load AppOpen
            AdManager.appOpenId = admobObject.getString("AppOpen");

            // Facebook Ads

            JSONObject facebookObject = jsonObject.getJSONObject("Facebook");

            // All six Facebook keys are required; a missing one throws before the fields after it
            // are set.
            AdManager.facebookShowStatus = facebookObject.getInt("Ad_ShowStatus");
            AdManager.facebookClickCounter = facebookObject.getInt("AdClickCounter");
            AdManager.facebookBannerId = facebookObject.getString("Banner");
            AdManager.facebookNativeId = facebookObject.getString("Native");
            AdManager.facebookNativeBannerId = facebookObject.getString("NativeBanner");
            AdManager.facebookInterstitialId = facebookObject.getString("Interstitial");


            Log.e("mylog", "getResponseFromPref 2: done");

        } catch (JSONException e) {
            // The exception is logged and swallowed, so construction always completes, possibly
            // with only part of the fields filled.
            e.printStackTrace();
            Log.e("mylog", "JSONException 2: " + e.getMessage());
        }

    }


    /**
     * Starts the SDK of each enabled network and begins its first loads. AdMob only starts an
     * interstitial load here, while Facebook gets an interstitial, a banner 50 pixels high and a
     * native banner, each answered by its own listener class given this manager.
     */
    public void initAds() {
        if (admobShowStatus == 1) {
            // The completion callback is empty, and the interstitial load below starts right away
            // without waiting for initialization to finish.
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            loadAdmobInterstitial();
        }

        if (facebookShowStatus == 1) {
            AudienceNetworkAds.initialize(activity);
            // facebookInterstitial is created only here, so it stays null while Facebook is
            // disabled or before initAds has run.
            facebookInterstitial = new InterstitialAd(activity, facebookInterstitialId);
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitial
                    .buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener(this))
                    .build();
            facebookInterstitial.loadAd(loadAdConfig);
            facebookBannerAd = new AdView(activity, facebookBannerId, AdSize.BANNER_HEIGHT_50);
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(new BannerAdListener(this)).build());
            facebookNativeBannerAd = new NativeBannerAd(activity, facebookNativeBannerId);
            facebookNativeBannerAd.loadAd(facebookNativeBannerAd.buildLoadAdConfig().withAdListener(new NativeBannerAdListener(this)).build());
        }

    }


    /**
     * Picks the next interstitial id in rotation and starts an asynchronous load; the result
     * reaches admobInterstitial through InterstitialLoadCallback.
     */
    public final void loadAdmobInterstitial() {

        // Uses its own which_id_am_interstitial slot, so each load, including reloads started by
        // showInterstitial, moves the interstitial rotation forward.
        String interstitialId = selectAdId("which_id_am_interstitial", admobInterstitialId, interstitialId2, interstitialId3, interstitialId4, interstitialId5, interstitialId6, interstitialId7, interstitialId8, interstitialId9, interstitialId10);

        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, interstitialId, adRequest, new InterstitialLoadCallback());
    }

    /**
     * Inner class, so its callbacks write the outer manager's admobInterstitial field directly.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AdManager adManager = AdManager.this;
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("mylog am", loadAdError.getMessage());
                // Clearing the field makes the next showInterstitial call at the click threshold
                // start a new load instead of trying to show.
                admobInterstitial = null;
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                admobInterstitial = interstitialAd;

                // Attaches the full-screen callback, given this load callback, to the new ad
                // before anything can show it.
                admobInterstitial.setFullScreenContentCallback(new AdDismissCallback(this));
            }
    }


    /**
     * Implemented by callers of showInterstitial; dismissListener invokes a stored listener at
     * most once.
     */
    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Returns the shared manager and creates it on the first call. The configuration is parsed
     * only then, but the activity reference is refreshed on every call.
     */
    public static AdManager getInstance(Activity activity) {
        AdManager.activity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Returns an empty string unless AdMob is enabled, whatever id was parsed.
     */
    public String getAppOpenId() {
        if (admobShowStatus == 1) return appOpenId;
        else return "";
    }


    // Returns the id stored for the current slot and moves the slot to the next non-empty id.
    public String selectAdId(String whichIdKey, String id1, String id2, String id3,
                             String id4, String id5, String id6, String id7, String id8,
                             String id9, String id10) {
        // One editor serves whichever case runs, and each case applies its single write
        // immediately.
        SharedPreferences.Editor editor = preferences.edit();
        String adId = null;
        // Slots run from 1 to 10 and default to 1 when the key was never written. Each case
        // returns its own id, then stores the next slot if the next id is non-empty, else wraps to
        // 1. With id1 "a", id2 "b" and id3 "", calls return "a" (slot becomes 2), then "b" (id3 is
        // empty, so slot becomes 1), then "a" again.
        int which = preferences.getInt(whichIdKey, 1);
        // A stored slot outside 1 to 10 matches no case, so null is returned and the slot stays
        // unchanged.
        switch (which) {
            case 1:
                adId = id1;
                // Only the next id is tested; the current slot's id is returned as stored.
                if (id2.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 2).apply();
                break;
            case 2:
                adId = id2;
                if (id3.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 3).apply();
                break;
            case 3:
                adId = id3;
                if (id4.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 4).apply();
                break;
            case 4:
                adId = id4;
                if (id5.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 5).apply();
                break;
            case 5:
                adId = id5;
                if (id6.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 6).apply();
                break;
            case 6:
                adId = id6;
                if (id7.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 7).apply();
                break;
            case 7:
                adId = id7;
                if (id8.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 8).apply();
                break;
            case 8:
                adId = id8;
                if (id9.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 9).apply();
                break;
            case 9:
                adId = id9;
                if (id10.equals(""))
                    editor.putInt(whichIdKey, 1).apply();
                else editor.putInt(whichIdKey, 10).apply();
                break;
            case 10:
                adId = id10;
                // Slot 10 has no successor, so it always wraps back to 1.
                editor.putInt(whichIdKey, 1).apply();
                break;
        }
        return adId;
    }


    // Admob Native Ad

    public final void populateAdmobNative(com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup layout) {
        // Makes the container visible again, since showNative may have hidden it on an earlier
        // call.
        layout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adRoot = inflater.inflate(R.layout.ads_native_admob, null);

        // A fresh ad view is inflated on each call and replaces everything in the container, so
        // repeated calls do not stack ads.
        layout.removeAllViews();
        layout.addView(adRoot);

        // R.id.uadview must be a NativeAdView in ads_native_admob, and each asset id below must
        // exist inside it, since the getters are used without null checks.
        NativeAdView adView1 = adRoot.findViewById(R.id.uadview);
        // Set the media view.
        adView1.setMediaView(adView1.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
        adView1.setBodyView(adView1.findViewById(R.id.ad_body));
        adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
        adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
        adView1.setPriceView(adView1.findViewById(R.id.ad_price));
        adView1.setStarRatingView(adView1.findViewById(R.id.ad_stars));
        adView1.setStoreView(adView1.findViewById(R.id.ad_store));
        adView1.setAdvertiserView(adView1.findViewById(R.id.ad_advertiser));

        ((TextView) adView1.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media content are set without checks; only the assets below are tested for
        // absence.
        adView1.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets may be missing, so check before displaying them.
        if (nativeAd.getBody() == null) {
            // Missing text assets use INVISIBLE, which keeps their space so the layout does not
            // shift, while a missing icon, rating or advertiser uses GONE and collapses.
            adView1.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView1.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView1.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView1.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView1.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView1.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView1.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView1.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView1.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView1.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView1.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView1.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView1.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView1.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView1.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView1.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView1.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView1.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView1.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView1.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView1.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binds the ad to the view only after every asset view has been registered and filled.
        adView1.setNativeAd(nativeAd);


        // Register empty lifecycle callbacks when there is video content.
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }
    }

    /** Loads one AdMob native ad for the given unit id, answering through the two listeners. */
    private void loadAdmobNative(String adUnitId, OnNativeAdLoadedListener loadedListener, AdListener adListener) {
        // Builds a one-shot loader on each call; the result reaches only the listeners passed in,
        // never a field directly.
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(loadedListener)
                .withAdListener(adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing while a preloaded ad is waiting, so at most one AdMob native is cached. On
     * failure it calls itself again, and that new call takes the next id in rotation from
     * selectAdId.
     */
    public final void preloadAdmobNative() {
        if (!admobNativeLoaded) {
            // Shares the which_id_am_native slot with showAdmobNative, so both move the same
            // rotation forward.
            String whichId = selectAdId("which_id_am_native", admobNativeId, nativeId2, nativeId3, nativeId4, nativeId5, nativeId6, nativeId7, nativeId8, nativeId9, nativeId10);
            OnNativeAdLoadedListener loadedListener = new OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    admobNativeAd = nativeAd;
                    admobNativeLoaded = true;
                }
            };
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    admobNativeLoaded = false;
                    preloadAdmobNative();
                }

                @Override
                public void onAdImpression() {
                    Log.e("mylog", "preloadAdmobNativeAd onAdImpression: ");
                }
            };
            loadAdmobNative(whichId, loadedListener, adListener);
        }
    }


    /**
     * Follows the same guard and retry pattern as preloadAdmobNative, with its own rotation key,
     * which_id_am_nativebanner.
     */
    public final void preloadAdmobNativeBanner() {
        if (!admobNativeBannerLoaded) {
            String whichId = selectAdId("which_id_am_nativebanner", admobNativeBannerId, nativeBannerId2, nativeBannerId3, nativeBannerId4, nativeBannerId5,
                    nativeBannerId6, nativeBannerId7, nativeBannerId8, nativeBannerId9, nativeBannerId10);
            OnNativeAdLoadedListener loadedListener = new OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    admobNativeBannerLoaded = true;
                }
            };
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    admobNativeBannerLoaded = false;
                    preloadAdmobNativeBanner();
                }

                @Override
                public void onAdImpression() {
                    Log.e("mylog", "preloadAdmobNativeBannerAd onAdImpression: ");
                }
            };
            loadAdmobNative(whichId, loadedListener, adListener);
        }
    }


    /**
     * Uses the preloaded ad when one is ready, otherwise loads one for this container directly.
     * Either way, once an ad is placed the flag is cleared and a new preload starts, so a later
     * call can be served from the cache.
     */
    public final void showAdmobNative(ViewGroup layout) {
        if (admobNativeLoaded && admobNativeAd != null) {
            populateAdmobNative(admobNativeAd, layout);
            // Clearing the flag first is needed, because preloadAdmobNative returns early while it
            // is true.
            admobNativeLoaded = false;
            preloadAdmobNative();
        } else {
            String whichId = selectAdId("which_id_am_native", admobNativeId, nativeId2, nativeId3, nativeId4, nativeId5, nativeId6, nativeId7, nativeId8, nativeId9, nativeId10);
            OnNativeAdLoadedListener loadedListener = new OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    // The callbacks capture layout, so the ad lands in the container passed when
                    // the load began.
                    populateAdmobNative(nativeAd, layout);
                    admobNativeLoaded = false;
                    preloadAdmobNative();

                }
            };
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Falls back to a Facebook native in the same container when Facebook is
                    // enabled; the AdMob preload restarts in either case.
                    if (facebookShowStatus == 1)
                        showFacebookNative(layout);
                    admobNativeLoaded = false;
                    preloadAdmobNative();
                }

                @Override
                public void onAdImpression() {
                    Log.e("mylog", "showAdmobNative onAdImpression: ");
                }
            };
            loadAdmobNative(whichId, loadedListener, adListener);
        }
    }

    // Admob End


    // Facebook Native Ad
    public final void populateFacebookNative(NativeAd nativeAd, ViewGroup layout) {
        layout.setVisibility(View.VISIBLE);
        // Drops any earlier view registration on this ad object before it is bound to the new
        // view; the cached ad from preloadFacebookNative is one such object.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A fresh view is inflated on each call, and the container's old children are removed so
        // only this ad remains.
        View adView = inflater.inflate(R.layout.ads_native_facebook, null);

        layout.removeAllViews();
        layout.addView(adView);
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is built from the ad and its NativeAdLayout and placed first in the
        // choices container after that container is cleared.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The call-to-action uses INVISIBLE rather than GONE, so its space stays in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Register the clickable views.
        ArrayList<View> clickableViews = new ArrayList<>();
        // Clicks on these five views count as ad clicks; the sponsored label is not listed, and
        // the media view is passed separately below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdSocialContext);
        // Registers adView as the ad's container, with its media and icon views; this relies on
        // the unregisterView call at the start of the method.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Starts a Facebook native load into facebookNativeAd unless one is already marked ready or no
     * id is configured. Unlike the AdMob preload, it does not retry on error and only resets the
     * flag.
     */
    public final void preloadFacebookNative() {
        if (!facebookNativeLoaded) {
            if (!facebookNativeId.isEmpty()) {
                // Instantiate a NativeAd object.
                facebookNativeAd = new NativeAd(activity, facebookNativeId);
                NativeAdListener nativeAdListener = new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("mylog", "preloadFacebookNativeAd onLoggingImpression: ");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("mylog", "preloadFacebookNativeAd onError: " + adError.getErrorMessage());
                        facebookNativeLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Each preload replaces facebookNativeAd, so a callback from an object
                        // that has since been replaced is ignored and cannot mark the newer one as
                        // loaded.
                        if (facebookNativeAd == null || facebookNativeAd != ad) {
                            return;
                        }
                        Log.e("preloadFacebookNativeAd"," === =fb native loaded v");
                        facebookNativeLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }
                };

                facebookNativeAd.loadAd(
                        facebookNativeAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            }
        }
    }


    /**
     * Serves the cached Facebook native when it is ready, otherwise loads one for this container,
     * and refills the cache after each placement, the same pattern as showAdmobNative.
     */
    public final void showFacebookNative(ViewGroup layout) {
        if (facebookNativeLoaded && facebookNativeAd != null) {
            populateFacebookNative(facebookNativeAd, layout);
            // Clearing the flag first is needed, because preloadFacebookNative returns early while
            // it is true.
            facebookNativeLoaded = false;
            preloadFacebookNative();
        } else {
            // A local ad object, separate from the cached one, so this on-demand load leaves any
            // preload in progress untouched.
            NativeAd nativeAd = new NativeAd(activity, facebookNativeId);
            NativeAdListener nativeAdListener = new NativeAdListener() {


                @Override
                public void onAdLoaded(Ad ad) {
                    // Only the ad created just above is placed in the captured container.
                    if (nativeAd != null && nativeAd == ad) {
                        populateFacebookNative(nativeAd, layout);
                        facebookNativeLoaded = false;
                        preloadFacebookNative();
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("mylog", "showFacebookNative onLoggingImpression: ");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("mylog", "showFacebookNative onError : " + adError.getErrorCode());
                    // Falls back to an AdMob native in the same container when AdMob is enabled,
                    // then restarts the Facebook preload.
                    if (admobShowStatus == 1)
                        showAdmobNative(layout);
                    facebookNativeLoaded = false;
                    preloadFacebookNative();
                }
            };

            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }
    }

    /**
     * Fires the stored listener and clears it, so a second call does nothing and each listener
     * fires at most once.
     */
    public final void dismissListener() {
        if (listener != null) {
            listener.onDismissed();
            listener = null;
        }
    }


    /**
     * getActiveNetworkInfo returns null when no network is active, and both checks must pass for
     * the result to be true.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

    }

    /**
     * Stores the listener, then decides from network state and the per-network click counts
     * whether to try an interstitial. Every path either shows an ad or reaches dismissListener;
     * when an ad is shown, the listener is not fired here and stays stored.
     */
    public void showInterstitial(DismissListener dismissListener) {
        AdManager.listener = dismissListener;
        // When offline, no counter moves and the listener fires at once through the shared exit at
        // the end.
        if (isNetworkConnected()) {
            // AdMob takes priority. While it is enabled, the Facebook counter is never used, and
            // Facebook is tried only as a fallback at the AdMob threshold. With admobClickCounter
            // 2, the first call raises adClickCount to 2 and dismisses, and the second attempts an
            // ad and resets the count to 1.
            if (admobShowStatus == 1 && adClickCount == admobClickCounter) {
                if (admobInterstitial != null) {
                    admobInterstitial.show(activity);
                } else {
                    // No AdMob ad is ready, so a new load starts for a later turn. If Facebook is
                    // enabled, a ready Facebook interstitial is shown in its place; otherwise the
                    // listener fires now.
                    loadAdmobInterstitial();
                    if (facebookShowStatus == 1) {
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            facebookInterstitial.loadAd();
                            dismissListener();
                        }
                    } else
                        dismissListener();
                }
                // The count resets whether or not an ad was shown, and the return skips the final
                // dismiss so that a shown ad keeps its listener.
                adClickCount = 1;
                return;
            } else if (admobShowStatus == 1) {
                // Below the threshold, the count grows and control falls through to the dismiss at
                // the end.
                adClickCount = adClickCount + 1;
            } else if (facebookShowStatus == 1 && facebookClickCount == facebookClickCounter) {
                // Reached only while AdMob is disabled and the Facebook count has hit its
                // threshold.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else {
                    facebookInterstitial.loadAd();
                    dismissListener();
                }
                facebookClickCount = 1;
                return;
            } else if (facebookShowStatus == 1) {
                // Below the Facebook threshold, the count grows and the listener fires at the end.
                facebookClickCount = facebookClickCount + 1;
            }
        }
        // Shared exit for the offline, below-threshold and both-disabled cases.
        dismissListener();

    }

    /**
     * Chooses one network for a native ad in the given container, preferring AdMob; with no
     * connection or neither network enabled, the container is hidden instead. The chosen show
     * method can still fall back to the other network when its load fails.
     */
    public void showNative(ViewGroup layout) {
        if (isNetworkConnected()) {
            if (admobShowStatus == 1) {
                showAdmobNative(layout);
            } else if (facebookShowStatus == 1) {
                showFacebookNative(layout);
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }


}
