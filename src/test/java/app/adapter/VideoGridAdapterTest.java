/*
 * Tests one flow on HomeActivity's video tab. It places two videos: "it's.mp4" in a "Bob's"
 * folder, the newer, and b.mp4 in Movies. It checks a row's title, size and duration, that a tap
 * sends the row's index, and that hide moves the file into FolderPaths.hiddenDir. The hide must
 * also leave one row in PageCache's Hide table, with apostrophes stored as "@#", and both tabs
 * must drop the video. A second hide against a name already in hiddenDir must change nothing.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.widget.PopupMenu;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

import app.TestSupport;
import app.cache.PageCache;
import app.status.FirstTabFragment;
import app.status.SecondTabFragment;
import config.FolderPaths;

@RunWith(RobolectricTestRunner.class)
public class VideoGridAdapterTest {
    @Test
    public void tapPlaysAndHideMovesTheVideoAndRecordsIt() throws Exception {
        TestSupport.resetAds();
        HomeActivity.sortMode = 3;
        File root = Environment.getExternalStorageDirectory();
        // Apostrophes in both the folder and file names exercise the "@#" substitution in the
        // recorded row.
        File hidden = TestSupport.video(RuntimeEnvironment.getApplication(), new File(root, "Bob's"), "it's.mp4", 5_000, 640, 360);
        // The later modification time puts this video at position 0 and b.mp4 at position 1.
        hidden.setLastModified(2_000_000);
        TestSupport.video(RuntimeEnvironment.getApplication(), new File(root, "Movies"), "b.mp4", 5_000, 640, 360)
                .setLastModified(1_000_000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.viewPager.setCurrentItem(1);
        TestSupport.idle(100);
        // The fragment manager lists the folder tab at 0 and the video tab at 1.
        SecondTabFragment videos = (SecondTabFragment) home.getSupportFragmentManager().getFragments().get(1);
        FirstTabFragment folders = (FirstTabFragment) home.getSupportFragmentManager().getFragments().get(0);

        VideoGridAdapter.VideoGridViewHolder row = (VideoGridAdapter.VideoGridViewHolder) videos.recyclerView.findViewHolderForAdapterPosition(1);
        // The 1024-byte file reads "1 KB" and 5,000 ms reads "00:05".
        assertEquals("b.mp4 1 KB 00:05", row.titleView.getText() + " " + row.sizeView.getText() + " " + row.durationView.getText());
        row.itemView.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // This list has no header row, so position 1 sends index 1.
        assertEquals(1, play.getIntExtra("index", -1));

        ((VideoGridAdapter.VideoGridViewHolder) videos.recyclerView.findViewHolderForAdapterPosition(0)).optionView.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu listener is called directly with the hide item, as if the item were tapped.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_v_hide));
        assertFalse(hidden.exists());
        assertTrue(new File(FolderPaths.hiddenDir, "it's.mp4").exists());
        try (Cursor cursor = new PageCache(home).getReadableDatabase().rawQuery("SELECT hide_name, hide_path FROM Hide", null)) {
            assertTrue(cursor.moveToFirst());
            // "it's.mp4" is stored as "it@#s.mp4".
            assertEquals("it@#s.mp4", cursor.getString(0));
            // The path column holds the parent folder, not the file path, with the same
            // substitution.
            assertEquals(hidden.getParent().replace("'", "@#"), cursor.getString(1));
            assertTrue(cursor.getString(1).endsWith("Bob@#s"));
        }
        // The video tab now holds only b.mp4, and the folder tab lists only Movies because "Bob's"
        // has no videos left.
        assertEquals(1, videos.adapter.videos.size());
        assertEquals("Movies", folders.folders.get(0).getName());
        assertEquals(1, folders.folders.size());

        // A video named as a hidden one stays put and the hidden one is kept.
        File taken = new File(FolderPaths.hiddenDir, "b.mp4");
        // Seven bytes differ from the 1024-byte video, so a length of 7 later shows the hidden
        // file was not overwritten.
        Files.write(taken.toPath(), new byte[7]);
        // Lets the lists settle so position 0 is now b.mp4.
        TestSupport.idle(100);
        ((VideoGridAdapter.VideoGridViewHolder) videos.recyclerView.findViewHolderForAdapterPosition(0)).optionView.performClick();
        // Hiding b.mp4 now meets the name already taken in hiddenDir.
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_v_hide));
        assertEquals(7, taken.length());
        assertTrue(new File(root, "Movies/b.mp4").exists());
        // A hide that did not move the file adds no second row.
        assertEquals(1, DatabaseUtils.queryNumEntries(new PageCache(home).getReadableDatabase(), "Hide"));
        assertEquals(1, videos.adapter.videos.size());
        // Takes the activity through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy();
    }
}
