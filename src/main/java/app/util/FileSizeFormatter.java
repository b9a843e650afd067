/*
 * Small file helpers: a readable size string in powers of 1024, and a view intent for a file
 * shared through the app's FileProvider.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;

public final class FileSizeFormatter {
    /** Where the messaging app keeps the statuses it has shown. */
    public static final File STATUS_DIRECTORY =
            new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    /** 512 gives "512 B", 1536 gives "1.5 KB", 5242880 gives "5 MB". */
    public static String format(long size) {
        // Zero and negative sizes, for which log10 gives no usable group, print as "0 B".
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The group is the whole number of 1024 powers, capped at TB: 2 × 1024^5 bytes gives group
        // 5, which is capped to 4 and prints "2,048 TB".
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** Opens the file in a viewer for its kind, through the app's FileProvider. */
    public static void openFile(Context context, String path, boolean isVideo) {
        // The authority must match the provider declared for this package, and the path must lie
        // under its configured roots, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, isVideo ? "video/*" : "image/*");
        // The viewer gets read access to this one content URI only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}
