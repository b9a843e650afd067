/*
 * Starts HomeActivity over three videos written to external storage, with read permission granted.
 * It checks the folder and video tabs, the drawer and tab strip, the sort and layout menu,
 * launches behind the interstitial gate, the chosen background, and the rating and exit dialogs on
 * back. setUp builds the files before the activity starts, so its first scan sees them, and
 * tearDown takes the activity through pause, stop and destroy. Helpers find a tab's fragment by
 * exact class, join item names in order, run drawer animation frames and pick sort popup items.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tdtech.thoptvguide.thoptv.guide.Model.Folder;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import adserver.AdServer;
import app.TestSupport;
import app.adapter.FolderAdapter;
import app.ads.AdManager;
import app.status.FirstTabFragment;
import app.status.SecondTabFragment;
import app.util.BackgroundPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    ActivityController<HomeActivity> controller;
    HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        // sortMode is static and would carry over between tests, so it is set to 3 before each
        // activity is built.
        HomeActivity.sortMode = 3;
        File root = Environment.getExternalStorageDirectory();
        // Sizes and times are chosen so each sort gives a different order. By date: b (3000000), a
        // (2000000), c (1000000). By size: a (8192), c (4096), b (1024). By name: a, b, c.
        add(new File(root, "Movies"), "b.mp4", 1024, 3_000_000);
        add(new File(root, "Movies"), "c.mp4", 4096, 1_000_000);
        add(new File(root, "DCIM/Camera"), "a.mp4", 8192, 2_000_000);
        Files.write(new File(root, "Movies/notes.txt").toPath(), new byte[10]);
        // A text file and a ten-byte mp4 sit beside the real videos, and neither is expected in
        // any list.
        Files.write(new File(root, "Movies/broken.mp4").toPath(), new byte[10]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        TestSupport.idle(100);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    void add(File dir, String name, int size, long modified) throws Exception {
        // Each file is made as a 3725000 ms, 1280×720 video and then overwritten with size zero
        // bytes. The modification time is set last because writing the file would replace it.
        File file = TestSupport.video(RuntimeEnvironment.getApplication(), dir, name, 3_725_000, 1280, 720);
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
    }

    <T> T tab(Class<T> type) {
        // Matches the exact class, not subclasses, and get() throws if no such fragment is
        // attached.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == type).map(type::cast).findFirst().get();
    }

    String names(ArrayList<?> items) {
        StringBuilder s = new StringBuilder();
        for (Object item : items) {
            // Takes the name of a Folder or a MediaData; any other element type would fail the
            // cast.
            s.append(item instanceof Folder ? ((Folder) item).getName() : ((MediaData) item).getName()).append(' ');
        }
        return s.toString().trim();
    }

    /** Runs the drawer's animation: Robolectric draws no frames of its own. */
    void frames() {
        for (int i = 0; i < 3; i++) {
            TestSupport.idle(300);
            // Drawing the decor view into a 1×1 bitmap lets the drawer advance its animation
            // between idles.
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        TestSupport.idle(10);
    }

    void menu(int id) {
        // Opens the sort popup and calls its listener directly with the chosen item.
        activity.findViewById(R.id.ivSort).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void opensOnStorageVideosAndSwitchesTabs() {
        FirstTabFragment folders = tab(FirstTabFragment.class);
        // Under sortMode 3 the folders are expected newest first: Movies holds b, the newest file,
        // so it comes before Camera.
        assertEquals("Movies Camera", names(folders.folders));
        MediaData b = folders.folders.get(0).getMedia_data().get(0);
        // b's length is its 1024 bytes, while its duration and resolution come from how it was
        // made; 3725000 ms shows as 01:02:05.
        assertEquals("b.mp4 1024 01:02:05 1280\u00D7720", b.getName() + " " + b.getLength() + " " + b.getDuration() + " " + b.getResolution());
        assertEquals(2, folders.folders.get(0).getMedia_data().size());
        // At least two rows are expected, which leaves room for rows other than the two folders.
        assertTrue(folders.recyclerView.getAdapter().getItemCount() >= 2);
        assertEquals("b.mp4 a.mp4 c.mp4", names(tab(SecondTabFragment.class).adapter.videos));

        int theme = activity.getColor(R.color.theme);
        TextView[] labels = {activity.tabLabelZero, activity.tabLabelOne, activity.tabLabelTwo};
        // Each pair is a clicked id and the page it should select. The three tab ids leave the
        // drawer open, and the three drawer items close it.
        int[][] clicks = {{R.id.tabOne, 1}, {R.id.tabTwo, 2}, {R.id.tabZero, 0},
                {R.id.drawerVideos, 1}, {R.id.drawerStatus, 2}, {R.id.drawerFolders, 0}};
        for (int[] click : clicks) {
            activity.findViewById(R.id.ivDrawer).performClick();
            frames();
            assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
            activity.findViewById(click[0]).performClick();
            frames();
            assertEquals(click[1], activity.viewPager.getCurrentItem());
            assertEquals(click[0] == R.id.tabOne || click[0] == R.id.tabTwo || click[0] == R.id.tabZero,
                    activity.drawerLayout.isDrawerOpen(GravityCompat.START));
            for (int i = 0; i < 3; i++) {
                // Only the selected page's label takes the theme color, and the others turn gray.
                assertEquals(i == click[1] ? theme : Color.GRAY, labels[i].getCurrentTextColor());
            }
        }
    }

    @Test
    public void sortsAndSwitchesLayoutThroughTheMenu() {
        FirstTabFragment folders = tab(FirstTabFragment.class);
        SecondTabFragment videos = tab(SecondTabFragment.class);
        menu(R.id.menu_name);
        assertEquals("Camera Movies", names(folders.folders));
        assertEquals("a.mp4 b.mp4 c.mp4", names(videos.adapter.videos));
        menu(R.id.menu_size);
        // Sorted by size, Camera, with the 8192-byte a.mp4, comes before Movies, whose own files
        // go largest first: c, then b.
        assertEquals("Camera Movies", names(folders.folders));
        assertEquals("c.mp4 b.mp4", names(folders.folders.get(1).getMedia_data()));
        assertEquals("a.mp4 c.mp4 b.mp4", names(videos.adapter.videos));
        menu(R.id.menu_date);
        assertEquals("Movies Camera", names(folders.folders));
        assertEquals("b.mp4 a.mp4 c.mp4", names(videos.adapter.videos));

        // Grid sets view mode 1 for the folder list's layout and adapter and for the videos
        // adapter; list sets them all back to 0.
        menu(R.id.menu_grid);
        assertEquals(1, MyApplication.getViewMode());
        assertTrue(folders.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, ((FolderAdapter) folders.recyclerView.getAdapter()).grid);
        assertEquals(1, videos.adapter.viewType);
        menu(R.id.menu_list);
        assertEquals(0, MyApplication.getViewMode());
        assertFalse(folders.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, videos.adapter.viewType);
        // Grid chosen on the Status tab, while the folders' view is gone, shows on return.
        activity.viewPager.setCurrentItem(2, false);
        TestSupport.idle(100);
        menu(R.id.menu_grid);
        activity.viewPager.setCurrentItem(0, false);
        TestSupport.idle(100);
        assertTrue(folders.recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void launchesGoThroughTheInterstitialGate() {
        // With ads filling, showing on and the click counter at 1, the loaded interstitial holds
        // back the next launch. Nothing starts at once, and SecureActivity starts after the ad
        // flow has had a second to run.
        AdServer.fill = true;
        AdManager.admobShowStatus = 1;
        AdManager.admobClickCounter = 1;
        AdManager.getInstance(activity).loadAdmobInterstitial();
        TestSupport.idle(1000);
        activity.findViewById(R.id.ivSecure).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.idle(1000);
        assertEquals(SecureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With showing off, each button and drawer item starts its screen straight away.
        AdManager.admobShowStatus = 0;
        Object[][] launches = {{R.id.ivBrowser, BrowserMainActivity.class}, {R.id.drawerVault, SecureActivity.class},
                {R.id.drawerStatusSaver, StatusSaverActivity.class}, {R.id.drawerTheme, ThemeListActivity.class}};
        for (Object[] launch : launches) {
            activity.findViewById((Integer) launch[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) launch[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void showsTheChosenThemeWhenBackFromTheList() {
        // Stores background 4 and takes the activity through a restart, after which the decor
        // view's background is expected to be background_4.
        new BackgroundPrefs(activity).preferences.edit().putInt("isBackground", 4).commit();
        controller.pause().stop().restart().resume();
        assertEquals(R.drawable.background_4, shadowOf(activity.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    @Test
    public void backAsksForARatingOnceThenOffersExit() {
        // The first back shows the rating dialog; rating opens the store page for this package and
        // closes the dialog.
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btnRateNow).performClick();
        assertFalse(rate.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // A second back shows a dialog without the rate button, and its exit button finishes the
        // activity.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNull(exit.findViewById(R.id.btnRateNow));
        exit.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
