/*
 * Robolectric tests that start SplashActivity2 with a given remote config and check where it sends
 * the user: a redirect or update dialog, straight to HomeActivity, or to HomeActivity after an
 * app-open ad. Each test builds config text with config, and start writes it to a temporary file
 * named by the remote.config.file system property before building the activity. Before each test,
 * setUp calls TestSupport.resetAds. AdServer.fill is set by tests that need the app-open load to
 * succeed. The helpers assertHomeStarted and clickDialogButton read the next started intent from
 * the splash's shadow, so each intent can be checked once.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.AdUtils.AppOpenManager;
import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import adserver.AdServer;
import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity2Test {
    /** A full config: redirect status, update status, AdMob and Facebook show statuses. */
    static String config(int redirect, int update, int admob, int facebook) {
        return String.format("{app_VersionCode:'7',app_RedirectStatus:%d,app_RedirectLink:'https://example.com/new',"
                + "app_UpdateDialogStatus:%d,Admob:{Ad_ShowStatus:%d,AdClickCounter:3,Banner:'b',Native:'n',"
                + "NativeBanner:'nb',Interstitial:'i',AppOpen:'ao'},Facebook:{Ad_ShowStatus:%d,AdClickCounter:2,"
                + "Banner:'fb',Native:'fn',NativeBanner:'fnb',Interstitial:'fi'}}", redirect, update, admob, facebook);
    }

    /**
     * Gives each test its own config file, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Kept so a test can pause, stop and destroy the splash after start has returned it.
     */
    ActivityController<SplashActivity2> controller;

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    /** Starts the launcher with value served under the app's remote config key; null: no config file. */
    private SplashActivity2 start(String value) throws Exception {
        // With null no file is written, so the activity finds no config for this call.
        if (value != null) {
            File file = tmp.newFile();
            // The config is nested under the key thopplayer3, so the file reads
            // {thopplayer3:<config>}.
            Files.write(file.toPath(), ("{thopplayer3:" + value + "}").getBytes());
            System.setProperty("remote.config.file", file.getPath());
        }
        // setup() takes the activity through create, start and resume, and TestSupport.idle then
        // runs the work it posted before the caller checks the result.
        controller = Robolectric.buildActivity(SplashActivity2.class).setup();
        TestSupport.idle(10);
        return controller.get();
    }

    private static void assertHomeStarted(Activity splash) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a
        // second call sees the next intent or null.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static Intent clickDialogButton(Activity splash) {
        // The redirect and update dialogs both expose splash_dialog_button, so one helper serves
        // both tests.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.splash_dialog_button).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void redirectDialogOpensTheLinkEvenWhenAnUpdateIsAlsoFlagged() throws Exception {
        // Redirect and update are both flagged here, and the test expects the redirect to win:
        // ACTION_VIEW on app_RedirectLink, and the splash finishes.
        SplashActivity2 splash = start(config(1, 1, 0, 0));
        Intent intent = clickDialogButton(splash);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/new", intent.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateDialogOpensTheStorePage() throws Exception {
        SplashActivity2 splash = start(config(0, 1, 0, 0));
        Intent intent = clickDialogButton(splash);
        // The store link is built from the running package name, not from any value in the config.
        assertEquals("https://play.google.com/store/apps/details?id=" + splash.getPackageName(), intent.getDataString());
    }

    @Test
    public void normalConfigGoesHomeAtOnce() throws Exception {
        assertHomeStarted(start(config(0, 0, 0, 0)));
    }

    @Test
    public void withAnAppOpenIdHomeFollowsTheClosedAd() throws Exception {
        // Admob Ad_ShowStatus 1 with a filled load: no HomeActivity intent after 1500 idle, then
        // one after a further 1000, unlike normalConfigGoesHomeAtOnce where it comes straight from
        // start.
        AdServer.fill = true;
        SplashActivity2 splash = start(config(0, 0, 1, 0));
        TestSupport.idle(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.idle(1000);
        assertHomeStarted(splash);
    }

    @Test
    public void appOpenAdShowsAgainWhenTheAppComesBack() throws Exception {
        AdServer.fill = true;
        SplashActivity2 splash = start(config(0, 0, 1, 0));
        TestSupport.idle(2000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // HomeActivity is built from the exact intent the splash started, so the ad manager sees
        // the same app moving from splash to home.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // Destroying the splash and idling before Home stops leaves Home as the only activity, so
        // the later restart counts as the app coming back.
        controller.pause().stop().destroy();
        TestSupport.idle(1000);
        home.pause().stop();
        // isShowingAd is static: false while Home is stopped, and true right after restart and
        // resume, which triggers a new app-open show.
        assertFalse(AppOpenManager.isShowingAd);
        home.restart().resume();
        assertTrue(AppOpenManager.isShowingAd);
        // Closed: the next load fails, and the finished splash starts nothing.
        AdServer.fill = false;
        TestSupport.idle(2100);
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(shadowOf(splash).getNextStartedActivity());
        home.pause().stop().destroy();
    }

    @Test
    public void failedFetchGoesHomeAfterTheSavedConfigsAppOpenAdFailsAndSetsTheAdsUp() throws Exception {
        // Seeds the 'response' entry in the package-named preferences with a config that turns on
        // both networks. start(null) then writes no config file.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putString("response", config(0, 0, 1, 1)).commit();
        SplashActivity2 splash = start(null);
        // AdServer.fill is not set in this test. Home does not start right after start but does
        // after another 1000 idle, once the saved config's app-open ad has been tried.
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.idle(1000);
        assertHomeStarted(splash);
        // AdMob's third click falls back to the Facebook interstitial, and the click goes on.
        int[] dismissed = {0};
        // The saved config sets AdClickCounter to 3 for Admob and 2 for Facebook. dismissed counts
        // callbacks, so a value of 3 shows that every call reached its callback.
        for (int i = 0; i < 3; i++) AdManager.getInstance(splash).showInterstitial(() -> dismissed[0]++);
        assertEquals(3, dismissed[0]);
    }

    @Test
    public void missingRequiredKeyStopsParsingAndOptionalKeysKeepTheirValues() throws Exception {
        // Dropping app_VersionCode leaves the redirect flag unread. The test expects no dialog,
        // home at once, redirectStatus 0 and no stored app_RedirectStatus.
        SplashActivity2 splash = start(config(1, 0, 1, 0).replace("app_VersionCode:'7',", ""));
        // Captured once and reused after the second start, so both checks read the same
        // preferences object.
        SharedPreferences prefs = AdManager.preferences;
        assertNull(ShadowDialog.getLatestDialog());
        assertHomeStarted(splash);
        assertEquals(0, AdManager.redirectStatus);
        assertFalse(prefs.contains("app_RedirectStatus"));

        // Seeded before the second start to show which fields a parse overwrites. bannerId2 and
        // privacyLink have no key in the config, and admobNativeId's key is removed below.
        AdManager.bannerId2 = "kept";
        AdManager.privacyLink = "https://privacy.example/";
        AdManager.admobBannerId = AdManager.admobNativeId = "";
        splash = start(config(0, 0, 1, 1).replace("Native:'n',", ""));
        assertHomeStarted(splash);
        // The privacy link stored in preferences is the value set on AdManager, because the config
        // carries none.
        assertEquals("7", prefs.getString("app_VersionCode", null));
        assertEquals("https://privacy.example/", prefs.getString("app_PrivacyLink", null));
        assertEquals(1, AdManager.admobShowStatus);
        assertEquals("b", AdManager.admobBannerId);
        assertEquals("kept", AdManager.bannerId2);
        assertEquals("", AdManager.admobNativeId);
        // The config sets Facebook's status to 1, yet it stays 0. Removing Admob's Native stops
        // parsing after Banner, so admobNativeId keeps '' and nothing after it, Facebook included,
        // is read.
        assertEquals(0, AdManager.facebookShowStatus);
    }
}
