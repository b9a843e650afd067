/*
 * Tests AdManager on config strings saved under "response" in the package-named preferences, with
 * AdServer.fill deciding whether ad loads succeed and TestSupport.idle advancing the simulated
 * network delay. The tests cover how the constructor reads keys, the interstitial turn counters
 * and when the caller is released, behaviour offline, native layouts being filled, and the
 * rotation of selectAdId. Every test starts from reset static ad state and a freshly set up
 * Activity.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import adserver.AdServer;
import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private SharedPreferences prefs;
    private int dismissed;
    /**
     * Counts releases: every showInterstitial call must end in exactly one call, whether or not an
     * ad is shown.
     */
    private final AdManager.DismissListener caller = () -> dismissed++;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
    }

    /** An AdManager on a saved config (AdMob counter 3, Facebook counter 2), its networks initialised. */
    private AdManager manager(int admob, int facebook) {
        // The last two arguments are 1 for a network that is on and 0 for one that is off, as the
        // test names read them.
        prefs.edit().putString("response", SplashActivity2Test.config(0, 0, admob, facebook)).commit();
        AdManager ads = new AdManager(activity);
        ads.initAds();
        return ads;
    }

    private void calls(AdManager ads, int n) {
        for (int i = 0; i < n; i++) ads.showInterstitial(caller);
    }

    @Test
    public void constructorStopsAtAMissingRequiredKey() {
        // Blanked first, so the later "i" can only have come from this config.
        AdManager.admobInterstitialId = "";
        // Drops the AppOpen key and adds appListCount 5 after the "7" value.
        prefs.edit().putString("response", SplashActivity2Test.config(0, 0, 1, 1)
                .replace(",AppOpen:'ao'", "").replace("'7',", "'7',appListCount:5,")).commit();
        new AdManager(activity);
        // The values read before the missing key are stored (appListCount 5, AdMob on, the
        // interstitial id), while appOpenId and the Facebook status keep their reset values.
        assertEquals(5, prefs.getInt("appListCount", 0));
        assertEquals(1, AdManager.admobShowStatus);
        assertEquals("i", AdManager.admobInterstitialId);
        assertEquals("", AdManager.appOpenId);
        assertEquals(0, AdManager.facebookShowStatus);

        // Without app_VersionCode nothing is read, so the statuses keep 1 and 0 from the previous
        // config even though this one has AdMob off.
        prefs.edit().putString("response", SplashActivity2Test.config(0, 0, 0, 1).replace("app_VersionCode:'7',", "")).commit();
        new AdManager(activity);
        assertEquals(1, AdManager.admobShowStatus);
        assertEquals(0, AdManager.facebookShowStatus);
    }

    @Test
    public void interstitialGateShowsEveryThirdTurnAndReleasesEveryCaller() {
        AdManager ads = manager(1, 1);
        // 1100 ms lets the first loads answer while fill is false, so they fail; the 2000 ms after
        // fill is set lets a retry load.
        TestSupport.idle(1100);
        AdServer.fill = true;
        TestSupport.idle(2000);
        // AdMob's load failed, Facebook's retry has loaded: AdMob takes the turns, Facebook shows
        calls(ads, 2);
        // The first two turns release at once: adClickCount runs 1, 2, 3 and the Facebook counter
        // stays at 1.
        assertEquals(2, dismissed);
        assertEquals(3, AdManager.adClickCount);
        assertEquals(1, AdManager.facebookClickCount);
        calls(ads, 1);
        // The third turn wraps adClickCount to 1 and shows an ad, so the caller is held.
        assertEquals(1, AdManager.adClickCount);
        assertEquals(2, dismissed);
        AdServer.fill = false;
        TestSupport.idle(1100);
        // The held caller is released only once the looper has run.
        assertEquals(3, dismissed);
        // the AdMob load started on that turn shows on the next one
        calls(ads, 3);
        // Two turns release at once, and the third is held until the next idle.
        assertEquals(5, dismissed);
        TestSupport.idle(1100);
        assertEquals(6, dismissed);
        // neither network has an ad ready: the caller is released at once
        calls(ads, 3);
        // All three are released at once and the counter wraps back to 1.
        assertEquals(9, dismissed);
        assertEquals(1, AdManager.adClickCount);
    }

    @Test
    public void facebookCounterRunsOnlyWhenAdmobIsOff() {
        AdManager ads = manager(0, 1);
        calls(ads, 1);
        // With AdMob off the Facebook counter of 2 runs 1, 2, then wraps to 1; both calls release
        // at once and adClickCount stays 1.
        assertEquals(2, AdManager.facebookClickCount);
        calls(ads, 1);
        assertEquals(1, AdManager.facebookClickCount);
        assertEquals(2, dismissed);
        assertEquals(1, AdManager.adClickCount);
    }

    @Test
    public void offlineOrBothNetworksOffReleaseAtOnceAndHideTheNative() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // The online network is kept so it can be restored for the second half.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        AdManager ads = manager(1, 1);
        LinearLayout box = new LinearLayout(activity);
        calls(ads, 3);
        ads.showNative(box);
        assertEquals(3, dismissed);
        assertEquals(1, AdManager.adClickCount);
        // Offline, each of the three calls releases at once and the native box is hidden.
        assertEquals(View.GONE, box.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Online but with both networks off, the calls and the native box behave the same way.
        ads = manager(0, 0);
        box.setVisibility(View.VISIBLE);
        calls(ads, 3);
        ads.showNative(box);
        assertEquals(6, dismissed);
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void loadedNativesFillTheirLayouts() {
        // fill is set before the manager exists, so its first loads succeed.
        AdServer.fill = true;
        AdManager ads = manager(1, 0);
        LinearLayout box = new LinearLayout(activity);
        box.setVisibility(View.GONE);
        ads.showNative(box);
        TestSupport.idle(1100);
        // After the load delay the box is visible and shows the AdMob headline.
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("Sample headline", ((TextView) box.findViewById(R.id.ad_headline)).getText().toString());
        TestSupport.idle(1100);
        LinearLayout preloaded = new LinearLayout(activity);
        ads.showNative(preloaded);
        // The load started after the first show finishes during the idle, so a new layout gets its
        // view at once.
        assertNotNull(preloaded.findViewById(R.id.uadview));

        ads = manager(0, 1);
        ads.showNative(box);
        TestSupport.idle(1100);
        assertEquals("Sample Advertiser", ((TextView) box.findViewById(R.id.native_ad_title)).getText().toString());
        // The box reused from AdMob shows the Facebook title and no longer holds the AdMob view.
        assertNull(box.findViewById(R.id.uadview));
        TestSupport.idle(1100);
        preloaded = new LinearLayout(activity);
        ads.showNative(preloaded);
        // A preloaded Facebook native fills a new layout at once as well.
        assertNotNull(preloaded.findViewById(R.id.nativview));
    }

    @Test
    public void selectAdIdRotatesOverTheFilledSlots() {
        AdManager ads = manager(0, 0);
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < 4; i++) got.append(ads.selectAdId("k", "a", "b", "c", "", "d", "", "", "", "", ""));
        // The result reads a, b, c, then a again; d, placed after the empty fourth slot, is never
        // returned.
        assertEquals("abca", got.toString());
        got.setLength(0);
        for (int i = 0; i < 11; i++) got.append(ads.selectAdId("t", "1", "2", "3", "4", "5", "6", "7", "8", "9", "X")).append(' ');
        // With all ten slots filled, eleven calls go 1 to X and back to 1, the position kept under
        // key "t".
        assertEquals("1 2 3 4 5 6 7 8 9 X 1 ", got.toString());
        prefs.edit().putInt("t", 11).commit();
        // A stored position of 11, past the ten slots, gives null and leaves the stored value at
        // 11.
        assertNull(ads.selectAdId("t", "1", "2", "3", "4", "5", "6", "7", "8", "9", "X"));
        assertEquals(11, prefs.getInt("t", 0));
    }
}
