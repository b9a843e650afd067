package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.AdUtils.AppOpenManager;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import adserver.AdServer;
import app.ads.AdManager;

/** Shared test set-up: fresh ad state per test, device media, the main looper. */
public final class TestSupport {
    /** The ad layer keeps its state in statics, which outlive one Robolectric test: clear them. */
    public static void resetAds() {
        AdManager.instance = null;
        AdManager.listener = null;
        AdManager.admobShowStatus = 0;
        AdManager.facebookShowStatus = 0;
        AdManager.admobClickCounter = 0;
        AdManager.facebookClickCounter = 0;
        AdManager.adClickCount = 1;
        AdManager.facebookClickCount = 1;
        AdManager.appOpenId = "";
        AdManager.redirectStatus = 0;
        AdManager.updateDialogStatus = 0;
        AdManager.listCount = -1;
        AdManager.gridCount = -1;
        AppOpenManager.isShowingAd = false;
        AdServer.fill = false;
        // A test may point remote config at a file through this property; cleared so it does not
        // reach the next test.
        System.clearProperty("remote.config.file");
    }

    /** A video file in dir with the metadata a device's media framework would report for it. */
    public static File video(Context context, File dir, String name, long durationMs, int width, int height) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // 1024 zero bytes, so size shows as "1 KB"; duration and resolution come from the metadata
        // below, not the bytes.
        Files.write(file.toPath(), new byte[1024]);
        // Registered under both a path and a file Uri, since the app may open the file either way.
        for (DataSource source : new DataSource[]{DataSource.toDataSource(file.getPath()),
                DataSource.toDataSource(context, Uri.fromFile(file))}) {
            // Values are decimal strings, the form MediaMetadataRetriever.extractMetadata returns.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        }
        return file;
    }

    /** Runs the main looper for the given time (ads answer after a simulated network delay). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
