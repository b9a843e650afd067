/*
 * Opens FullViewDataActivity on two files written into the status folder and checks its save,
 * share, open, play and delete actions through toasts, started intents and the files left on disk.
 * setUp redirects external storage and clears FileProvider's cache, as the status list test does.
 * Each file holds its own name as bytes, so a copy can be matched to its source. open() passes the
 * list, the status flag and the start position as extras.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.nio.file.Files;
import java.util.ArrayList;

import app.TestSupport;
import app.util.FileSizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class FullViewDataActivityTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time; one test
     * reverses it and reopens the activity with the new order.
     */
    ArrayList<File> files = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        // The status folder is fixed at class load, so the device's storage is put where it points.
        ShadowEnvironment.setExternalStorageDirectory(FileSizeFormatter.STATUS_DIRECTORY.getParentFile().getParentFile().getParentFile().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        File dir = FileSizeFormatter.STATUS_DIRECTORY;
        dir.mkdirs();
        // The list holds the mp4 at 0 and the jpg at 1, and the positions passed to open() rely on
        // that order.
        for (String name : new String[]{"20240101_001clip.mp4", "20240101_002shot.jpg"}) {
            File file = new File(dir, name);
            Files.write(file.toPath(), name.getBytes());
            files.add(file);
        }
    }

    FullViewDataActivity open(int isStatus, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewDataActivity.class)
                .putExtra("ImageDataFile", files).putExtra("isStatus", isStatus).putExtra("Position", position);
        return Robolectric.buildActivity(FullViewDataActivity.class, intent).setup().get();
    }

    @Test
    public void savesOnceUnderTheShortName() throws Exception {
        // Opens on the jpg, which the test expects to be saved under the shorter name shot.jpg, in
        // a folder named after the app inside Pictures.
        FullViewDataActivity activity = open(1, 1);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name) + "/shot.jpg");
        // The save folder cannot be made while a file holds its name.
        saved.getParentFile().getParentFile().mkdirs();
        // A plain file sitting where the app's folder belongs makes the first save fail with "Not
        // saved".
        saved.getParentFile().createNewFile();
        activity.findViewById(R.id.ivAction).performClick();
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        saved.getParentFile().delete();
        activity.findViewById(R.id.ivAction).performClick();
        // The copy holds the source's bytes, and no copy under the full name is left beside it.
        assertEquals("20240101_002shot.jpg", new String(Files.readAllBytes(saved.toPath())));
        assertFalse(new File(saved.getParentFile(), "20240101_002shot.jpg").exists());
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        // A third tap finds the file already saved and only reports that.
        activity.findViewById(R.id.ivAction).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // Deleting the shown, saved status shows the next one with its own save state.
        java.util.Collections.reverse(files);
        // Position 0 is now the jpg saved above. Once it is deleted the mp4 takes its place, and
        // the final tap is expected to save the mp4.
        activity = open(1, 0);
        activity.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        activity.findViewById(R.id.ivAction).performClick();
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesAndOpensTheShownFile() {
        FullViewDataActivity activity = open(1, 0);
        // The share tap starts a chooser; the wrapped ACTION_SEND intent carries the mp4's type
        // and a content URI as its stream.
        activity.findViewById(R.id.ivShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        ViewPager pager = activity.findViewById(R.id.vpFullView);
        // The pager may keep the neighbouring page built, so every child is searched, and exactly
        // one visible play icon is expected: the one on the video page.
        View play = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View icon = pager.getChildAt(i).findViewById(R.id.im_vpPlay);
            if (icon.getVisibility() == View.VISIBLE) {
                assertEquals(null, play);
                play = icon;
            }
        }
        play.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", player.getType());
        assertEquals("content", player.getData().getScheme());

        pager.setCurrentItem(1);
        activity.findViewById(R.id.ivOpen).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().toString().endsWith("20240101_002shot.jpg"));
    }

    @Test
    public void deletesThePageAndClosesWhenNoneLeft() {
        // With status flag 0 and the jpg shown, ivAction opens a confirmation dialog; No closes it
        // and leaves the file in place.
        FullViewDataActivity activity = open(0, 1);
        ViewPager pager = activity.findViewById(R.id.vpFullView);
        activity.findViewById(R.id.ivAction).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvNo).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(files.get(1).exists());

        pager.setCurrentItem(0);
        // Each confirmed delete removes the shown file and its page. The activity stays open while
        // a page is left and finishes once the last one is gone.
        activity.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertFalse(new File(FileSizeFormatter.STATUS_DIRECTORY, "20240101_001clip.mp4").exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("File Deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertFalse(new File(FileSizeFormatter.STATUS_DIRECTORY, "20240101_002shot.jpg").exists());
        assertTrue(activity.isFinishing());
    }
}
