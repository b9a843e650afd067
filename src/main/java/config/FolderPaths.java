package config;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders: hidden videos are moved into hiddenDir; an unhidden video with no record of
 * where it came from goes to restoreDir.
 */
public final class FolderPaths {
    /**
     * Computed once when the class loads; both folders sit under the external storage root.
     */
    public static final String hiddenDir =
            new File(Environment.getExternalStorageDirectory(), ".HiddenVideos").getPath();
    public static final String restoreDir =
            new File(Environment.getExternalStorageDirectory(), "Movies/Unhidden").getPath();
}
