/*
 * Home screen with a side drawer, a three-page pager with its own tab row, and the scan of
 * external storage that fills the shared static folder list. onCreate scans before it creates the
 * pager, so the list exists when the pages are built. A VideoTabEvent of type 1, posted when a
 * permission result arrives, makes onEvent scan again. scan walks directories recursively and keys
 * folders by full path. Each readable video file becomes a MediaData through read. order and
 * sortFolders sort that data by the static sortMode. Back shows the rating dialog once per
 * instance while not rated, and after that the exit dialog.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.tdtech.thoptvguide.thoptv.guide.Model.VideoTabEvent;
import com.tdtech.thoptvguide.thoptv.guide.Model.Folder;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.adapter.MainPagerAdapter;
import app.ads.AdManager;
import app.ads.DialogDismissClickListener;
import app.ads.ExitDialogConfirmListener;
import app.ads.RateAppClickListener;
import app.listeners.RateLaterClickListener;
import app.listeners.HomeDrawerTabOneListener;
import app.listeners.HomeBrowserAsyncListener;
import app.listeners.HomeDrawerVaultListener;
import app.listeners.HomeDrawerStatusSaverListener;
import app.listeners.HomeDrawerTabTwoListener;
import app.listeners.HomeDrawerTabZeroListener;
import app.listeners.HomeOpenLinkListener;
import app.listeners.HomeRateAppListener;
import app.listeners.HomeSecureAsyncListener;
import app.listeners.HomeSortMenuListener;
import app.listeners.HomeTabOneListener;
import app.listeners.HomeTabPageChangeListener;
import app.listeners.HomeTabTwoListener;
import app.listeners.HomeTabZeroListener;
import app.listeners.HomeThemeLauncher;
import app.listeners.RateAppDismissListener;
import app.util.BackgroundPrefs;
import config.FolderPaths;

/**
 * Home: a drawer and a three-tab pager (folders, all videos, statuses). Also reads the device's
 * videos for the tabs, grouped by folder and sorted by sortMode (0 size, 2 name, 3 date).
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Static, so the chosen order is shared by order and sortFolders and lasts for the whole
     * process; 3 (newest first) is the default, and any value other than 0 or 2 also sorts by
     * date.
     */
    public static int sortMode = 3;
    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public ImageView tabIconZero, tabIconOne, tabIconTwo;
    public TextView tabLabelZero, tabLabelOne, tabLabelTwo;
    /**
     * Per instance, so a fresh HomeActivity can show the rating prompt again while "rated" is
     * still false.
     */
    public boolean rateShown;
    /** The device's video folders, read once for both tabs and read again on a reload event. */
    public static ArrayList<Folder> folders;

    /** Drawer item that opens the theme list through the interstitial. */
    public static class HomeDrawerThemeListener implements View.OnClickListener {
        public final HomeActivity activity;

        public HomeDrawerThemeListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
            // The drawer closes first, so it is already shut when the interstitial or the theme
            // list appears.
            AdManager.getInstance(activity).showInterstitial(new HomeThemeLauncher(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawerLayout);
        viewPager = findViewById(R.id.viewPager);
        tabIconZero = findViewById(R.id.tabIconZero);
        tabIconOne = findViewById(R.id.tabIconOne);
        tabIconTwo = findViewById(R.id.tabIconTwo);
        tabLabelZero = findViewById(R.id.tabLabelZero);
        tabLabelOne = findViewById(R.id.tabLabelOne);
        tabLabelTwo = findViewById(R.id.tabLabelTwo);
        // Runs on the main thread during onCreate and walks all of external storage before the
        // pager is created.
        folders = loadFolders();
        // Registered here and unregistered in onDestroy, so a destroyed activity never receives
        // reload events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager(), 3));
        HomeTabPageChangeListener pageListener = new HomeTabPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // Adding a listener does not report the page already selected, so page 0's tab styling is
        // applied by hand.
        pageListener.onPageSelected(0);
        findViewById(R.id.tabZero).setOnClickListener(new HomeTabZeroListener(this));
        findViewById(R.id.tabOne).setOnClickListener(new HomeTabOneListener(this));
        findViewById(R.id.tabTwo).setOnClickListener(new HomeTabTwoListener(this));
        findViewById(R.id.ivDrawer).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.ivSecure).setOnClickListener(new HomeSecureAsyncListener(this));
        findViewById(R.id.ivBrowser).setOnClickListener(new HomeBrowserAsyncListener(this));
        findViewById(R.id.ivSort).setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, v);
            menu.inflate(R.menu.home_sort_menu);
            menu.setOnMenuItemClickListener(HomeSortMenuListener.INSTANCE);
            menu.show();
        });
        findViewById(R.id.drawerFolders).setOnClickListener(new HomeDrawerTabZeroListener(this));
        findViewById(R.id.drawerVideos).setOnClickListener(new HomeDrawerTabOneListener(this));
        findViewById(R.id.drawerStatus).setOnClickListener(new HomeDrawerTabTwoListener(this));
        findViewById(R.id.drawerVault).setOnClickListener(new HomeDrawerVaultListener(this));
        findViewById(R.id.drawerStatusSaver).setOnClickListener(new HomeDrawerStatusSaverListener(this));
        findViewById(R.id.drawerTheme).setOnClickListener(new HomeDrawerThemeListener(this));
        findViewById(R.id.drawerRate).setOnClickListener(new HomeRateAppListener(this));
        findViewById(R.id.drawerPrivacy).setOnClickListener(new HomeOpenLinkListener(this));
        // Both read and write are requested only when read access is missing, with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /** The chosen background shows, also when the theme list closes back to here. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a background picked in the theme list shows as soon as that
        // screen closes.
        getWindow().setBackgroundDrawableResource(new BackgroundPrefs(this).background());
    }

    /** Storage access changed: the tabs reload. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are not checked: any permission answer posts a
        // reload.
        VideoTabEvent event = new VideoTabEvent();
        event.setType(1);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /** A reload event reaches this first (higher priority), so the tabs show the new read. */
    @Subscribe(priority = 1)
    public void onEvent(VideoTabEvent event) {
        // Only type 1 rescans here. With EventBus's default posting mode the scan runs on the
        // poster's thread, which for the permission result is the main thread.
        if (event.getType() == 1) {
            folders = loadFolders();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps the bus from holding a destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets all three tab icons and labels to gray.
     */
    public void resetTabColors() {
        tabIconZero.setColorFilter(Color.GRAY);
        tabIconOne.setColorFilter(Color.GRAY);
        tabIconTwo.setColorFilter(Color.GRAY);
        tabLabelZero.setTextColor(Color.GRAY);
        tabLabelOne.setTextColor(Color.GRAY);
        tabLabelTwo.setTextColor(Color.GRAY);
    }

    /** Closes the drawer; else asks for a rating once while not rated; else the exit dialog. */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        AdManager adManager = AdManager.getInstance(this);
        Dialog dialog = new Dialog(this);
        // On the first back press of an unrated instance the rating dialog shows; on the next,
        // rateShown is true and the exit dialog shows.
        if (!rateShown && !MyApplication.preferences.getBoolean("rated", false)) {
            rateShown = true;
            dialog.setContentView(R.layout.dialog_rate);
            dialog.findViewById(R.id.btnRateNow).setOnClickListener(new RateAppDismissListener(this, dialog));
            dialog.findViewById(R.id.btnLater).setOnClickListener(new RateLaterClickListener(this, dialog));
        } else {
            dialog.setContentView(R.layout.dialog_exit);
            // The exit dialog's ads1 container is given to AdManager for a native ad before the
            // dialog is shown.
            adManager.showNative((ViewGroup) dialog.findViewById(R.id.ads1));
            dialog.findViewById(R.id.btnExit).setOnClickListener(new ExitDialogConfirmListener(adManager, dialog, this));
            dialog.findViewById(R.id.btnClose).setOnClickListener(new DialogDismissClickListener(adManager, dialog, this));
            dialog.findViewById(R.id.btnRate).setOnClickListener(new RateAppClickListener(adManager, dialog, MyApplication.preferences, this, MyApplication.editor));
        }
        dialog.show();
    }

    /** The videos under external storage grouped by parent folder, leaving out the hidden folder. */
    public static ArrayList<Folder> loadFolders() {
        // Keys are full directory paths, so two folders with the same name in different places
        // stay apart; until sorted, folders keep the order the scan found them.
        LinkedHashMap<String, Folder> folders = new LinkedHashMap<>();
        scan(Environment.getExternalStorageDirectory(), folders);
        return new ArrayList<>(folders.values());
    }

    static void scan(File dir, LinkedHashMap<String, Folder> folders) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable path or a non-directory. The hidden folder is
        // matched as an exact path string, so FolderPaths.hiddenDir must be written the way
        // File.getPath writes it, or that folder is scanned too.
        if (files == null || dir.getPath().equals(FolderPaths.hiddenDir)) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, folders);
            } else if (file.getName().toLowerCase(Locale.US).matches(".*\\.(mp4|mkv|avi|3gp|webm|mov|flv|m4v|wmv)")) {
                try {
                    MediaData data = read(file);
                    // A folder entry is made only after its first video reads without error, so
                    // every Folder in the list has at least one MediaData; sortFolders relies on
                    // that.
                    Folder folder = folders.get(dir.getPath());
                    if (folder == null) {
                        folder = new Folder();
                        folder.setName(dir.getName());
                        folders.put(dir.getPath(), folder);
                    }
                    folder.getMedia_data().add(data);
                } catch (Exception e) {
                    // No readable duration or resolution: not a playable video, left out.
                }
            }
        }
    }

    /** A video's size, dates, duration ("mm:ss" or "hh:mm:ss") and resolution, as the vault reads them. */
    static MediaData read(File file) throws Exception {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(file.getPath());
        // The duration is in milliseconds and is cut to whole seconds, for example 125900 gives
        // 125. A missing value makes parseLong throw, and the file is skipped in scan.
        long seconds = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        mmr.release();
        MediaData data = new MediaData();
        data.setName(file.getName());
        data.setPath(file.getPath());
        data.setFolder(file.getParentFile().getName());
        data.setLength(String.valueOf(file.length()));
        // Added date and modified date both take lastModified, because File exposes no creation
        // time.
        data.setAddeddate(String.valueOf(file.lastModified()));
        data.setModifieddate(String.valueOf(file.lastModified()));
        // The hours part appears only from one hour up: 125 s gives "02:05"; 3725 s gives
        // 3725/3600 = 1, 3725/60%60 = 2 and 3725%60 = 5, so "01:02:05".
        data.setDuration((seconds >= 3600 ? String.format(Locale.US, "%02d:", seconds / 3600) : "")
                + String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60));
        data.setResolution(width + "\u00D7" + height);
        return data;
    }

    /** Largest first (0), by name (2), or newest first (3). */
    public static Comparator<MediaData> order() {
        if (sortMode == 0) {
            // Sizes are parsed from their strings and compared b against a, so larger files come
            // first: 5000 sorts before 300.
            return (a, b) -> Long.compare(Long.parseLong(b.getLength()), Long.parseLong(a.getLength()));
        }
        if (sortMode == 2) {
            // Case is ignored, so "apple.mp4" sorts before "Banana.mp4".
            return (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        }
        // Date strings are parsed and compared b against a, so the newest modification comes
        // first.
        return (a, b) -> Long.compare(Long.parseLong(b.getModifieddate()), Long.parseLong(a.getModifieddate()));
    }

    /** Sorts each folder's videos, then the folders by name or by their first video. */
    public static void sortFolders(ArrayList<Folder> folders) {
        // The comparator is chosen once, so both sorting steps use the same sortMode.
        Comparator<MediaData> order = order();
        for (Folder folder : folders) {
            folder.getMedia_data().sort(order);
        }
        // Folders are compared through their first video, which after the inner sort is their
        // largest or newest one; get(0) is safe only because scan never creates an empty Folder.
        folders.sort(sortMode == 2 ? (a, b) -> a.getName().compareToIgnoreCase(b.getName())
                : (a, b) -> order.compare(a.getMedia_data().get(0), b.getMedia_data().get(0)));
    }
}
