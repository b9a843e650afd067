/*
 * Interstitial dismiss callback that starts the video list activity with an intent built by the
 * tapping listener.
 */
package app.adapter;

import android.content.Intent;

import app.ads.AdManager;

/**
 * Starts the prepared video list intent.
 */
public final class FolderLauncher
        implements AdManager.DismissListener {
    public final FolderAdapter adapter;
    public final Intent intent;

    public FolderLauncher(FolderAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public final void onDismissed() {
        FolderAdapter adapter = this.adapter;
        Intent intent = this.intent;
        // The intent arrives complete from the constructor and already carries the tapped folder
        // as "data".
        adapter.context.startActivity(intent);
    }
}
