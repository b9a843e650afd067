/*
 * Starts Downloader_service against a local TestServer that serves 300,000 seeded random bytes and
 * follows one download from start to finish. A receiver checks, at every "downloadServcAdapter_"
 * broadcast, that the service's seven static lists share one length, and records each broadcast's
 * CODE with that length. The test also checks that a second request for the same URL is refused
 * with a toast, that progress matches the downloaded bytes, and that the saved file matches the
 * served bytes. At the end the lists are empty and the service has stopped itself.
 */
package com.tdtech.thoptvguide.thoptv.guide.browser.Service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.TestSupport;
import app.browser.TestServer;

@RunWith(RobolectricTestRunner.class)
public class Downloader_serviceTest {
    /**
     * Stopped in tearDown, so its port is freed even when a test fails.
     */
    TestServer server;

    /** The lists kept at the same index, one entry per active download. */
    public static List<List<?>> lists() {
        return Arrays.asList(Downloader_service.downloadIds, Downloader_service.fileNames, Downloader_service.fileUrls, Downloader_service.progressList,
                Downloader_service.downloadedSizes, Downloader_service.totalSizes, Downloader_service.downloadPaths);
    }

    /** The service keeps its lists in statics, which outlive one test. */
    public static void clearLists() {
        lists().forEach(List::clear);
        Downloader_service.downloadingUrls.clear();
        Downloader_service.activeDownloads = 0;
    }

    @Before
    public void setUp() {
        TestSupport.resetAds();
        clearLists();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void downloadsIntoAppFolderKeepingListsAndBroadcastsInStep() throws Exception {
        byte[] video = new byte[300_000];
        // Seed 1 gives the same bytes on every run.
        new Random(1).nextBytes(video);
        // The test expects bytes to arrive before server.release() and the download to end only
        // after it, so the progress state can be checked while the download is still running.
        server = new TestServer(Map.of("/v/held.mp4", video));
        String url = server.base + "/v/held.mp4";
        Application app = RuntimeEnvironment.getApplication();
        List<String> codes = new ArrayList<>();
        // Runs on the main looper for each broadcast; a list out of step with downloadIds fails
        // the test there, and each entry reads "CODE:count".
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int n = Downloader_service.downloadIds.size();
                lists().forEach(list -> assertEquals(n, list.size()));
                codes.add(intent.getIntExtra("CODE", 0) + ":" + n);
            }
        }, new IntentFilter("downloadServcAdapter_"));

        // The service appends ".mp4" to videoName and saves into the app-named folder under public
        // Downloads, as the next lines check.
        ServiceController<Downloader_service> service = Robolectric.buildService(Downloader_service.class,
                new Intent(app, Downloader_service.class).putExtra("key", url).putExtra("videoName", "my clip")).create().startCommand(0, 1);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name) + "/my clip.mp4");
        assertEquals(Arrays.asList(url), Downloader_service.downloadingUrls);
        assertEquals(Arrays.asList("my clip.mp4"), Downloader_service.fileNames);
        assertEquals(Arrays.asList(file.getPath()), Downloader_service.downloadPaths);
        assertEquals(1, Downloader_service.activeDownloads);

        // The same URL again is refused with a toast and adds no second entry.
        service.withIntent(new Intent(app, Downloader_service.class).putExtra("key", url)).startCommand(0, 2);
        assertTrue(ShadowToast.showedToast("this file is Already downlaoding"));
        assertEquals(1, Downloader_service.downloadIds.size());
        // Code 1 with one entry marks a progress broadcast.
        TestServer.waitFor(() -> codes.contains("1:1"));
        long done = Downloader_service.downloadedSizes.get(0);
        assertTrue(done > 0);
        assertEquals(Arrays.asList(300_000L), Downloader_service.totalSizes);
        // The percentage is truncated to an int; for example 150,000 of 300,000 bytes gives 50.
        assertEquals(Arrays.asList((int) (done * 100 / 300_000)), Downloader_service.progressList);
        server.release();

        TestServer.waitFor(() -> Downloader_service.activeDownloads == 0);
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        assertTrue(Downloader_service.downloadingUrls.isEmpty());
        lists().forEach(list -> assertTrue(list.isEmpty()));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The first broadcast is code 2 with one entry and the last is code 2 with none, after the
        // entry was removed.
        assertEquals("2:1", codes.get(0));
        assertEquals("2:0", codes.get(codes.size() - 1));
    }
}
