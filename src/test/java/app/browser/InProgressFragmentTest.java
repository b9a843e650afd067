/*
 * Robolectric test for the in-progress downloads list, fed by Downloader_service fetching from a
 * local TestServer. Two downloads are started on one service instance, and the bottom navigation
 * switches to the in-progress tab. The test then stops the first row through its confirmation
 * dialog and checks that every static list of the service loses that same index.
 * Downloader_serviceTest.clearLists empties those lists before the test, and tearDown stops the
 * server.
 */
package app.browser;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;
import com.tdtech.thoptvguide.thoptv.guide.browser.Service.Downloader_service;
import com.tdtech.thoptvguide.thoptv.guide.browser.Service.Downloader_serviceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class InProgressFragmentTest {
    TestServer server;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        Downloader_serviceTest.clearLists();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void stopCancelsTheRowsDownloadAndTrimsEveryListAtItsIndex() throws Exception {
        // Both downloads are still listed after 600 idle, and only after server.release does
        // activeDownloads reach 0, so the test relies on these paths not finishing before release.
        server = new TestServer(Map.of("/a-held.mp4", new byte[200_000], "/b-held.mp4", new byte[100_000]));
        BrowserMainActivity activity = Robolectric.buildActivity(BrowserMainActivity.class).setup().get();
        ServiceController<Downloader_service> service = Robolectric.buildService(Downloader_service.class,
                new Intent(activity, Downloader_service.class).putExtra("key", server.base + "/a-held.mp4")).create().startCommand(0, 1);
        service.withIntent(new Intent(activity, Downloader_service.class).putExtra("key", server.base + "/b-held.mp4")).startCommand(0, 2);
        ((BottomNavigationView) activity.findViewById(R.id.browser_navigation)).setSelectedItemId(R.id.nav_browser_in_progress);
        TestSupport.idle(600);
        InProgressFragment fragment = (InProgressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertEquals(2, fragment.progressList.getAdapter().getItemCount());
        assertEquals("a-held.mp4", rowName(fragment, 0));
        // The id at index 1 belongs to b. After row 0 is stopped it must be the only id left,
        // which shows the lists were cut at index 0.
        int kept = Downloader_service.downloadIds.get(1);

        View stop = fragment.progressList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_progress_stop);
        stop.performClick();
        // NEGATIVE closes the dialog without stopping anything, so both ids remain.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, Downloader_service.downloadIds.size());
        stop.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        assertEquals(Arrays.asList(kept), Downloader_service.downloadIds);
        assertEquals(Arrays.asList("b-held.mp4"), Downloader_service.fileNames);
        assertEquals(Arrays.asList(server.base + "/b-held.mp4"), Downloader_service.downloadingUrls);
        // Each list returned by Downloader_serviceTest.lists holds exactly one entry, so none fell
        // out of step.
        Downloader_serviceTest.lists().forEach(list -> assertEquals(1, list.size()));
        assertEquals("b-held.mp4", rowName(fragment, 0));

        // The download finishes while its Stop dialog is open: STOP then does nothing.
        fragment.progressList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_progress_stop).performClick();
        server.release();
        TestServer.waitFor(() -> Downloader_service.activeDownloads == 0);
        // POSITIVE on the stale dialog comes after b has finished. The list is empty, b's file
        // exists, and the cancelled a has no file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(0, fragment.progressList.getAdapter().getItemCount());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), activity.getString(R.string.app_name));
        assertTrue(new File(dir, "b-held.mp4").exists());
        assertFalse(new File(dir, "a-held.mp4").exists());
    }

    String rowName(InProgressFragment fragment, int row) {
        // Idles first so that the adapter's latest data is bound before the row is read.
        TestSupport.idle(50);
        return ((TextView) fragment.progressList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_progress_file_name)).getText().toString();
    }
}
