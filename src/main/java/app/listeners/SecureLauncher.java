/*
 * DismissListener created by HomeSecureAsyncListener; its onDismissed starts SecureActivity using
 * that listener's activity, so the passcode screen opens from the ad callback.
 */
package app.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.SecureActivity;

public final class SecureLauncher implements AdManager.DismissListener {
    public final HomeSecureAsyncListener owner;

    public SecureLauncher(HomeSecureAsyncListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed() {
        HomeSecureAsyncListener listener = owner;
        listener.activity.startActivity(new Intent(listener.activity, SecureActivity.class));
    }
}
