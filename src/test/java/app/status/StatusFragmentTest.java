/*
 * Drives the status list of StatusSaverActivity against a real folder. setUp points the emulated
 * external storage at the folder the app fixes at class load and empties it; the test then adds
 * files with set modification times, fires the swipe refresh, and reads the fragment's adapter and
 * rows. It checks which files are listed and in what order, the play icon on each row, the intents
 * a row and its play icon start, and that an empty folder clears the shown list.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;
import com.tdtech.thoptvguide.thoptv.guide.Activity.StatusSaverActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.util.Arrays;

import app.TestSupport;
import app.util.FileSizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class StatusFragmentTest {
    File dir = FileSizeFormatter.STATUS_DIRECTORY;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        // The status folder is fixed at class load, so the device's storage is put where it points.
        ShadowEnvironment.setExternalStorageDirectory(FileSizeFormatter.STATUS_DIRECTORY.getParentFile().getParentFile().getParentFile().toPath());
        // FileProvider keeps its path setup in a static map; clearing it makes content URIs
        // resolve against this test's storage root rather than a root cached by an earlier test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        dir.mkdirs();
        // Files left by earlier tests would otherwise show up in the list.
        for (File f : dir.listFiles()) f.delete();
    }

    /**
     * Creates an empty file in the status folder and sets its modification time, which the list is
     * expected to sort by.
     */
    File status(String name, long modified) throws Exception {
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsNewestMediaFirstAndReloadsOnRefresh() throws Exception {
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        StatusFragment fragment = (StatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.statusContainer);
        // The folder is empty when the activity starts, so the no-result view shows.
        assertEquals(View.VISIBLE, fragment.tvNoResult.getVisibility());

        File png = status("a.png", 100_000);
        File jpg = status("b.jpg", 300_000);
        File mp4 = status("c.mp4", 200_000);
        status("d.txt", 400_000);
        status("e.JPG", 500_000);
        // Of the five files, d.txt is left out, and so is e.JPG even though it is newest. The
        // expected list is therefore jpg (300000), mp4 (200000), png (100000), newest first. The
        // refresh is fired by calling the layout's private listener directly, because no swipe
        // gesture runs here.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // Gives the reload time to finish and report back before the adapter is read.
        TestSupport.idle(200);
        assertEquals(Arrays.asList(jpg, mp4, png), fragment.adapter.files);
        assertEquals(View.GONE, fragment.tvNoResult.getVisibility());

        RecyclerView list = fragment.fileListView;
        // Measuring and laying out the list at 480 by 800 makes it create and bind row holders;
        // without that, findViewHolderForAdapterPosition has no holders to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View jpgRow = list.findViewHolderForAdapterPosition(0).itemView;
        View mp4Row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, jpgRow.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, mp4Row.findViewById(R.id.iv_play).getVisibility());
        // Bound again after the last row was made: the video row's own icon, not the last row's.
        fragment.adapter.bindViewHolder(list.findViewHolderForAdapterPosition(1), 1);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_play).getVisibility());

        mp4Row.findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("content", play.getData().getScheme());

        // Tapping the row itself opens the full view with the whole list, status flag 1 and the
        // tapped position.
        mp4Row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullViewDataActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Arrays.asList(jpg, mp4, png), open.getSerializableExtra("ImageDataFile"));
        assertEquals(1, open.getIntExtra("isStatus", 0));
        assertEquals(1, open.getIntExtra("Position", -1));

        // Every status gone: the refresh empties the shown list too.
        for (File f : dir.listFiles()) f.delete();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        TestSupport.idle(200);
        // The list is laid out again so its children match the emptied adapter.
        list.layout(0, 0, 480, 800);
        assertEquals(0, list.getChildCount());
    }
}
