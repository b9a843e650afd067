/*
 * Interstitial dismiss callback that starts the video list activity for a grid-mode folder tap.
 */
package app.adapter;

import android.content.Intent;

import app.ads.AdManager;

public final class VideoListLauncher
        implements AdManager.DismissListener {
    public final FolderAdapter adapter;
    public final Intent intent;

    public VideoListLauncher(FolderAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public final void onDismissed() {
        FolderAdapter adapter = this.adapter;
        Intent intent = this.intent;
        // The intent already holds the tapped Folder as "data".
        adapter.context.startActivity(intent);
    }
}
