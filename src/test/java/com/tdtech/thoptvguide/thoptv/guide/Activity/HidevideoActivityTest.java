/*
 * Drives HidevideoActivity over the hidden and restore folders from FolderPaths and over the
 * "Hide" table of PageCache, whose rows pair a hidden name with a hide_path. setUp empties both
 * folders and stores the "answer" preference. open() sets list or grid mode and waits for loading
 * to end, while row() and menu() reach a video's popup menu and answer the dialog it raises. The
 * tests check listing, the playback intent, unhiding to the recorded folder or the restore folder,
 * deletion, the empty view, and the VideoTabEvent posts on the default EventBus.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import app.adapter.VideoListAdapter;
import app.cache.PageCache;
import config.FolderPaths;

@RunWith(RobolectricTestRunner.class)
public class HidevideoActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each received VideoTabEvent is recorded as "type/value", so an event of type 1 and value 0
     * reads "1/0".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.resetAds();
        for (String dir : new String[]{FolderPaths.hiddenDir, FolderPaths.restoreDir}) {
            File[] files = new File(dir).listFiles();
            // listFiles() returns null when the folder does not exist, as after
            // anEmptyVaultShowsTheEmptyView removes it.
            if (files != null) for (File f : files) f.delete();
        }
        MyApplication.editor.putString("answer", "Rex").commit();
    }

    @Subscribe
    public void onEvent(com.tdtech.thoptvguide.thoptv.guide.Model.VideoTabEvent event) {
        events.add(event.getType() + "/" + event.getValue());
    }

    private HidevideoActivity open(int viewBy) {
        MyApplication.editor.putInt("view_by", viewBy).commit();
        HidevideoActivity a = Robolectric.setupActivity(HidevideoActivity.class);
        // Waits up to 10 seconds for the loading view to disappear, then idles 100 ms more. It
        // does not fail on timeout, so a slow load shows up in later assertions instead.
        long end = System.currentTimeMillis() + 10000;
        while (a.loadingView.getVisibility() != View.GONE && System.currentTimeMillis() < end) TestSupport.idle(10);
        TestSupport.idle(100);
        return a;
    }

    private static VideoListAdapter.VideoViewHolder row(String name) {
        // recyclerView is static, so after a second open() it refers to the newest activity's
        // list.
        RecyclerView list = HidevideoActivity.recyclerView;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every position must already have a bound holder; a position without one yields null
            // and the next line throws.
            VideoListAdapter.VideoViewHolder h = (VideoListAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(i);
            if (h.titleView.getText().toString().equals(name)) return h;
        }
        throw new AssertionError("no row " + name);
    }

    private static void menu(String name, int item, int button) {
        row(name).optionView.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // On this screen the hide item is titled "Unhide", so the same menu id unhides.
        assertEquals("Unhide", popup.getMenu().findItem(R.id.menu_v_hide).getTitle().toString());
        // The menu listener is called directly, the dialog it shows is answered with the given
        // button, and the idle lets file moves and list updates finish.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestSupport.idle(100);
    }

    @Test
    public void listsHiddenVideosAsListOrGridAndPlaysATappedOne() throws Exception {
        File hidden = new File(FolderPaths.hiddenDir);
        TestSupport.video(context, hidden, "a.mp4", 65000, 640, 480);
        TestSupport.video(context, hidden, "b.mp4", 3725000, 1920, 1080);
        // The text file is not counted, so two rows are expected.
        new File(hidden, "notes.txt").createNewFile();
        HidevideoActivity a = open(0);
        RecyclerView list = HidevideoActivity.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, list.getAdapter().getItemCount());
        // 65000 ms is 1 minute 5 seconds, shown as 01:05; 3725000 ms is 1 hour 2 minutes 5
        // seconds, shown with an hour part as 01:02:05.
        assertEquals("01:05", row("a.mp4").durationView.getText().toString());
        VideoListAdapter.VideoViewHolder b = row("b.mp4");
        assertEquals("01:02:05", b.durationView.getText().toString());
        assertEquals("1920\u00D71080", ((VideoListAdapter) list.getAdapter()).videos.get(b.getAdapterPosition()).getResolution());

        // Tapping a row starts the player with the full list and the row's position as index.
        b.itemView.performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(b.getAdapterPosition(), play.getIntExtra("index", -1));
        assertEquals("b.mp4", ((ArrayList<MediaData>) play.getSerializableExtra("videos")).get(b.getAdapterPosition()).getName());

        // View mode 1 rebuilds the list as a two-column grid, and durations show the same way
        // there.
        open(1);
        assertEquals(2, ((GridLayoutManager) HidevideoActivity.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals("01:02:05", row("b.mp4").durationView.getText().toString());
    }

    @Test
    public void unhidesToRecordedFolderOrElseToRestoreDir() throws Exception {
        // The folder and file names contain apostrophes. The table row stores each one as "@#",
        // and unhiding is expected to map it back to find both the row and the folder.
        File origin = new File(Environment.getExternalStorageDirectory(), "My'Clips");
        origin.mkdirs();
        TestSupport.video(context, new File(FolderPaths.hiddenDir), "it's.mp4", 1000, 320, 240);
        TestSupport.video(context, new File(FolderPaths.hiddenDir), "plain.mp4", 1000, 320, 240);
        ContentValues values = new ContentValues();
        values.put("hide_name", "it@#s.mp4");
        values.put("hide_path", origin.getPath().replace("'", "@#"));
        PageCache cache = new PageCache(context);
        cache.getWritableDatabase().insert("Hide", null, values);
        EventBus.getDefault().register(this);
        try {
            open(0);
            // A video of that name in the folder already is kept, and this one stays hidden.
            File there = new File(origin, "it's.mp4");
            there.createNewFile();
            menu("it's.mp4", R.id.menu_v_hide, DialogInterface.BUTTON_POSITIVE);
            assertTrue(new File(FolderPaths.hiddenDir, "it's.mp4").exists());
            assertEquals(0, there.length());
            there.delete();
            // With the blocking file removed, the same unhide goes through.
            menu("it's.mp4", R.id.menu_v_hide, DialogInterface.BUTTON_POSITIVE);
            // The video moves back to My'Clips, its table row is removed, one "1/0" event is
            // posted and one row remains.
            assertTrue(new File(origin, "it's.mp4").exists());
            assertFalse(new File(FolderPaths.hiddenDir, "it's.mp4").exists());
            assertEquals(0, DatabaseUtils.queryNumEntries(cache.getReadableDatabase(), "Hide"));
            assertEquals(List.of("1/0"), events);
            assertEquals(1, HidevideoActivity.recyclerView.getAdapter().getItemCount());

            // plain.mp4 has no table row, so it goes to the restore folder. A second event is
            // posted and, with no rows left, the empty view replaces the list.
            menu("plain.mp4", R.id.menu_v_hide, DialogInterface.BUTTON_POSITIVE);
            assertTrue(new File(FolderPaths.restoreDir, "plain.mp4").exists());
            assertEquals(List.of("1/0", "1/0"), events);
            assertEquals(View.VISIBLE, HidevideoActivity.emptyView.getVisibility());
            assertEquals(View.GONE, HidevideoActivity.recyclerView.getVisibility());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this instance
            // subscribed to the shared bus for later tests.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anEmptyVaultShowsTheEmptyView() {
        // File.delete() removes only an empty folder, and setUp has emptied it; with the folder
        // gone, the empty view is shown.
        new File(FolderPaths.hiddenDir).delete();
        open(0);
        assertEquals(View.VISIBLE, HidevideoActivity.emptyView.getVisibility());
    }

    @Test
    public void deletingTheLastVideoShowsTheEmptyView() throws Exception {
        File file = TestSupport.video(context, new File(FolderPaths.hiddenDir), "last.mp4", 1000, 320, 240);
        ContentValues values = new ContentValues();
        values.put("hide_name", "last.mp4");
        values.put("hide_path", "/sdcard/Old");
        PageCache cache = new PageCache(context);
        cache.getWritableDatabase().insert("Hide", null, values);
        open(0);
        // The negative button cancels, so the file and its row stay.
        menu("last.mp4", R.id.menu_v_delete, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertEquals(1, HidevideoActivity.recyclerView.getAdapter().getItemCount());
        // Confirming removes the file and its table row, and with the last row gone the empty view
        // shows.
        menu("last.mp4", R.id.menu_v_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(0, DatabaseUtils.queryNumEntries(cache.getReadableDatabase(), "Hide"));
        assertEquals(View.VISIBLE, HidevideoActivity.emptyView.getVisibility());
        assertEquals(View.GONE, HidevideoActivity.recyclerView.getVisibility());
    }
}
