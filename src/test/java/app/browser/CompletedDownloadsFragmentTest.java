/*
 * Robolectric tests for the completed-downloads list. setUp writes three videos and a text file
 * into the app's folder under public Downloads, then switches the bottom navigation to that tab.
 * The tests check that only the .mp4 files are listed, with their length and size, and they cover
 * opening, renaming, deleting, deleting several through the action mode, and search filtering. The
 * selection state is static on CompletedDownloadsFragment, so setUp clears it first. row maps a
 * file name to its list row through fragment.files, rowMenu fires one popup menu item, and rename
 * drives the rename dialog.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CompletedDownloadsFragmentTest {
    BrowserMainActivity activity;
    CompletedDownloadsFragment fragment;
    File dir;

    @Before
    public void setUp() throws IOException {
        TestSupport.resetAds();
        CompletedDownloadsFragment.selectedItems.clear();
        CompletedDownloadsFragment.selectedCount = 0;
        CompletedDownloadsFragment.selectionActive = false;
        activity = Robolectric.buildActivity(BrowserMainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), activity.getString(R.string.app_name));
        // The duration argument is in milliseconds. 125_000 is 125 s, which shows as 02:05.
        TestSupport.video(activity, dir, "alpha.mp4", 125_000, 640, 360);
        // beta's file is stretched to 5 × 1048576 bytes so that its size column has a known value,
        // 5.00MB.
        try (RandomAccessFile beta = new RandomAccessFile(TestSupport.video(activity, dir, "beta.mp4", 3_725_000, 1280, 720), "rw")) {
            beta.setLength(5 * 1048576);
        }
        TestSupport.video(activity, dir, "gamma.mp4", 1_000, 320, 240);
        // A non-video file is added so that the count of 3 shows it is left out of the list.
        new File(dir, "notes.txt").createNewFile();
        ((BottomNavigationView) activity.findViewById(R.id.browser_navigation)).setSelectedItemId(R.id.nav_browser_completed);
        TestSupport.idle(100);
        fragment = (CompletedDownloadsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    View row(String name) {
        TestSupport.idle(50);
        for (int i = 0; i < fragment.files.size(); i++) {
            if (fragment.files.get(i).name.equals(name)) {
                // Returns null when no file has that name, which is how a deleted row is shown to
                // be gone.
                return ((RecyclerView) fragment.rootView.findViewById(R.id.rv_downlaods_completed)).findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void rowMenu(View row, int item) {
        row.findViewById(R.id.list_item_completed_item_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item is handed straight to the popup's registered listener, with no tap on the menu
        // itself.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    String rename(String file, String to) {
        rowMenu(row(file), R.id.rename_file);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's view is the EditText itself. Its starting text is returned so
        // callers can check the pre-filled name.
        EditText name = (EditText) shadowOf(dialog).getView();
        String was = name.getText().toString();
        name.setText(to);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(50);
        return was;
    }

    @Test
    public void listsVideosRenamesAndDeletes() {
        assertEquals(3, fragment.files.size());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertEquals("02:05", text(row("alpha.mp4"), R.id.list_item_completed_tv_video_length));
        // 3_725_000 ms is 3725 s, shown as 62:05: minutes are not folded into hours.
        assertEquals("62:05", text(row("beta.mp4"), R.id.list_item_completed_tv_video_length));
        assertEquals("5.00MB", text(row("beta.mp4"), R.id.list_item_completed_tv_total_size));

        row("gamma.mp4").performClick();
        // The started intent wraps the viewing intent under EXTRA_INTENT, and the test unwraps it
        // to check the file URI.
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(dir, "gamma.mp4")), open.getData());

        // The pre-filled name is 'alpha', without .mp4. A blank name is rejected with a toast, and
        // the file stays.
        assertEquals("alpha", rename("alpha.mp4", " "));
        assertEquals("Empty name cannot be Applied", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "alpha.mp4").exists());
        File renamed = new File(dir, "trip-day 1.mp4");
        // Metadata is registered for the new path before renaming so that the renamed row still
        // shows 02:05. 'trip.day 1' becomes 'trip-day 1.mp4': the dot turns into a dash and .mp4
        // is appended.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.fromFile(renamed)), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        rename("alpha.mp4", "trip.day 1");
        assertTrue(renamed.exists());
        assertFalse(new File(dir, "alpha.mp4").exists());
        assertEquals("02:05", text(row("trip-day 1.mp4"), R.id.list_item_completed_tv_video_length));
        // A name another file holds leaves both files as they are.
        rename("gamma.mp4", "beta");
        assertEquals("renaming failed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "gamma.mp4").exists());
        // beta keeps its 5 MB length, so the failed rename overwrote nothing.
        assertEquals(5 * 1048576, new File(dir, "beta.mp4").length());

        rowMenu(row("beta.mp4"), R.id.delete_file);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(new File(dir, "beta.mp4").exists());
        assertEquals(2, fragment.files.size());
        assertNull(row("beta.mp4"));
    }

    @Test
    public void selectedFilesAreDeletedThroughTheActionMode() {
        shadowOf(activity).clickMenuItem(R.id.nav_completed_delete);
        assertTrue(CompletedDownloadsFragment.selectionActive);
        // In selection mode a click toggles a row. beta is clicked once and gamma twice, so only
        // beta stays selected.
        row("beta.mp4").performClick();
        row("gamma.mp4").performClick();
        row("gamma.mp4").performClick();
        assertEquals(1, CompletedDownloadsFragment.selectedCount);
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.nav_action_completed_download_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(new File(dir, "beta.mp4").exists());
        assertTrue(new File(dir, "gamma.mp4").exists());
        // Confirming the delete ends selection mode.
        assertFalse(CompletedDownloadsFragment.selectionActive);

        // A long press starts selection again, and select all then takes both remaining rows.
        row("alpha.mp4").performLongClick();
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.nav_action_completed_download_select_all));
        assertEquals(2, CompletedDownloadsFragment.selectedItems.size());
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.nav_action_completed_download_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(0, dir.listFiles((d, n) -> n.endsWith(".mp4")).length);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void searchListsMatchingNamesHighlighted() {
        // 'ÁM' matches only gamma.mp4, so the filter ignores both case and the accent. The match
        // is marked by one ForegroundColorSpan within the 9-character name.
        fragment.searchView.setQuery("ÁM", false);
        TestSupport.idle(50);
        assertEquals(1, fragment.adapter.getItemCount());
        RecyclerView list = fragment.rootView.findViewById(R.id.rv_downlaods_completed);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item_completed_tv_download_file_name);
        assertEquals("gamma.mp4", name.getText().toString());
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, 9, ForegroundColorSpan.class).length);
        // Select all takes the shown rows only.
        shadowOf(activity).clickMenuItem(R.id.nav_completed_delete);
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.nav_action_completed_download_select_all));
        assertEquals(1, CompletedDownloadsFragment.selectedItems.size());
        fragment.actionMode.finish();
        fragment.searchView.setQuery("", false);
        // Clearing the query brings back all three rows.
        assertEquals(3, fragment.adapter.getItemCount());
        // A row deleted while searching stays gone once the search is cleared.
        fragment.searchView.setQuery("AM", false);
        TestSupport.idle(50);
        // With 'AM' the only row is gamma, so gamma is the file deleted.
        rowMenu(list.findViewHolderForAdapterPosition(0).itemView, R.id.delete_file);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        fragment.searchView.setQuery("", false);
        assertEquals(2, fragment.adapter.getItemCount());
    }
}
