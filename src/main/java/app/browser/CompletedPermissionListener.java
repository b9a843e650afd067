/*
 * Positive-button handler for the completed-downloads rationale dialog. It requests read and write
 * storage access with code 1001, the code CompletedDownloadsFragment.onRequestPermissionsResult
 * checks before reloading files.
 */
package app.browser;

import android.Manifest;
import android.content.DialogInterface;

public class CompletedPermissionListener implements DialogInterface.OnClickListener {
    public final CompletedDownloadsFragment fragment;

    public CompletedPermissionListener(CompletedDownloadsFragment completedDownloadsFragment) {
        fragment = completedDownloadsFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
    }
}
