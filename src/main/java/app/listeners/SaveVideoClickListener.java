/*
 * Saves the activity's current file into saveFolder. It copies the file there, renames the copy to
 * its shortened name, asks the media scanner to index it, and switches the action icon to saved.
 * If saveFolder already holds a file named currentName, nothing is copied.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.io.File;
import java.io.IOException;

import fileops.FileCopier;

final public class SaveVideoClickListener implements View.OnClickListener {
    public final FullViewDataActivity activity;

    public SaveVideoClickListener(FullViewDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FullViewDataActivity activity = this.activity;
        // The check uses currentName while the copy uses position, so both must refer to the same
        // file. saveFolder is joined to names by plain concatenation here and below, so it must
        // end with a path separator.
        if (!new File(activity.saveFolder + activity.currentName).exists()) {
            String path = activity.files.get(activity.position).getPath();
            String name = path.substring(path.lastIndexOf("/") + 1);
            File source = new File(path);
            File target = new File(activity.saveFolder);
            try {
                FileCopier.copyToDirectory(source, target);
            } catch (IOException e) {
                // A failed copy is told, and nothing below runs.
                e.printStackTrace();
                Toast.makeText(activity, "Not saved", Toast.LENGTH_LONG).show();
                return;
            }
            // The saved copy drops the first 12 characters of the original file name.
            String savedName = name.substring(12);
            File savedFile = new File(activity.saveFolder + savedName);
            // The MIME type for the scan follows the file name: an ".mp4" ending gives video,
            // anything else gives image.
            String mimeType = activity.files.get(activity.position).getName().endsWith(".mp4") ? "video/*" : "image/*";
            // The scan names the shortened path, so the rename has to happen before the scan for
            // the scanner to find the file.
            new File(activity.saveFolder, name).renameTo(new File(activity.saveFolder, savedName));
            MediaScannerConnection.scanFile(activity, new String[]{savedFile.getAbsolutePath()},
                    new String[]{mimeType}, new MediaScanListener(activity));
            activity.actionIcon.setImageResource(R.drawable.ic_saved);
            Toast.makeText(activity, "Saved!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
