/*
 * Positive-button handler that asks for read and write external storage access on behalf of the
 * browser fragment, with request code 1000; the answer goes to that fragment's
 * onRequestPermissionsResult.
 */
package app.browser;

import android.Manifest;
import android.content.DialogInterface;

public class BrowserPermissionListener  implements DialogInterface.OnClickListener {
    public final BrowserFragment fragment;

    public BrowserPermissionListener(BrowserFragment browserFragment) {
      fragment = browserFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
       fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
    }
}
