/*
 * Tests FolderAdapter in two ways. The first reads the item view type at each position for given
 * folder counts, in list mode (0) and grid mode (1), with fixed ad intervals. The second drives
 * the app end to end: a folder tap on HomeActivity starts VideolistActivity with the Folder, and a
 * video tap there starts VideoPlayerActivity with the video list and an index. setUp resets the
 * static ad state and HomeActivity.sortMode before every test.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideoPlayerActivity;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideolistActivity;
import com.tdtech.thoptvguide.thoptv.guide.Model.VideoTabEvent;
import com.tdtech.thoptvguide.thoptv.guide.Model.Folder;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.TestSupport;
import app.ads.AdManager;
import app.status.FirstTabFragment;

@RunWith(RobolectricTestRunner.class)
public class FolderAdapterTest {
    @Before
    public void setUp() {
        TestSupport.resetAds();
        // sortMode is static as well, so it is fixed here rather than left from an earlier test.
        HomeActivity.sortMode = 3;
    }

    /**
     * Returns one digit per adapter position, its view type; in these expectations 0 is a folder
     * row and 1 an ad row.
     */
    String rows(int folders, int grid) {
        ArrayList<Folder> list = new ArrayList<>();
        for (int i = 0; i < folders; i++) {
            Folder folder = new Folder();
            folder.setName("f" + i);
            list.add(folder);
        }
        // An activity that is built but not set up is enough as the adapter's Context.
        FolderAdapter adapter = new FolderAdapter(Robolectric.buildActivity(Activity.class).get(), list, grid);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            s.append(adapter.getItemViewType(i));
        }
        return s.toString();
    }

    @Test
    public void placesAdRowsEveryNthFolderOrOneAtTheEnd() {
        AdManager.listCount = 2;
        AdManager.gridCount = 3;
        // listCount 2 in list mode puts an ad after folders 2 and 4, so 5 folders plus 2 ads give
        // seven types, with no ad after the fifth.
        assertEquals("0010010", rows(5, 0));
        // gridCount 3 in grid mode puts one ad after the third folder; the last two folders have
        // none after them.
        assertEquals("000100", rows(5, 1));
        // A folder count equal to the interval still gets its ad as the last item.
        assertEquals("001", rows(2, 0));
        assertEquals("0001", rows(3, 1));
    }

    @Test
    public void folderOpensItsVideosAndATapPlaysOne() throws Exception {
        // The three files have modification times 3,000,000, 2,999,000 and 2,998,000 ms; the
        // assertions below expect v1 at index 1.
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        for (int i = 0; i < 3; i++) {
            TestSupport.video(RuntimeEnvironment.getApplication(), movies, "v" + i + ".mp4", 60_000, 640, 360)
                    .setLastModified(3_000_000 - i * 1000);
        }
        // Read permission is granted before HomeActivity is built, so its scan can list the Movies
        // folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle(100);
        // The first fragment is the folder tab.
        FirstTabFragment tab = (FirstTabFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Both passes post a VideoTabEvent of type 0 with value 0, then 1, and check that the same
        // taps work in each layout.
        for (int grid = 0; grid < 2; grid++) {
            VideoTabEvent event = new VideoTabEvent();
            event.setType(0);
            event.setValue(grid);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            TestSupport.idle(100);
            // Position 0 is the only folder, Movies.
            tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(VideolistActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("Movies", ((Folder) intent.getSerializableExtra("data")).getName());

            // Built with the captured intent, so the list screen gets the Folder passed as "data".
            VideolistActivity list = Robolectric.buildActivity(VideolistActivity.class, intent).setup().get();
            TestSupport.idle(100);
            RecyclerView grid3 = list.recyclerView;
            GridLayoutManager layout = (GridLayoutManager) grid3.getLayoutManager();
            // Three spans, with position 0, a "3 videos" header, spanning all three and each video
            // one.
            assertEquals(3, layout.getSpanCount());
            assertEquals(3, layout.getSpanSizeLookup().getSpanSize(0));
            assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));
            assertEquals("3 videos", ((TextView) grid3.findViewHolderForAdapterPosition(0).itemView).getText().toString());
            // Position 2 is the second video after the header, so the index sent is 1 and the
            // "videos" extra holds no header entry.
            grid3.findViewHolderForAdapterPosition(2).itemView.performClick();
            Intent play = shadowOf(list).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(1, play.getIntExtra("index", -1));
            assertEquals("v1.mp4", ((ArrayList<MediaData>) play.getSerializableExtra("videos")).get(1).getName());
        }
    }
}
