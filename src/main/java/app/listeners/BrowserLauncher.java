/*
 * Opens BrowserMainActivity from the owning HomeBrowserAsyncListener's activity when its
 * onDismissed callback runs; HomeBrowserAsyncListener hands it to AdManager's interstitial call.
 */
package app.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

public final class BrowserLauncher implements AdManager.DismissListener {
    public final HomeBrowserAsyncListener owner;

    public BrowserLauncher(HomeBrowserAsyncListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed() {
        // The activity is read through the owner when the callback runs, not copied at
        // construction.
        HomeBrowserAsyncListener listener = owner;
        listener.activity.startActivity(new Intent(listener.activity, BrowserMainActivity.class));
    }
}
