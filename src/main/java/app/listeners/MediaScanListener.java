/*
 * Serves as the client for MediaScannerConnection.scanFile in SaveVideoClickListener. It takes no
 * action when the scanner connects or when the scan of a path completes.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    public MediaScanListener(FullViewDataActivity activity) {
    }

    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
