/*
 * DismissListener given to AdManager by HomeDrawerStatusSaverListener; its onDismissed starts
 * StatusSaverActivity using the owner listener's activity as the context.
 */
package app.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.StatusSaverActivity;

public final class HomeStatusSaverLauncher implements AdManager.DismissListener {
    public final HomeDrawerStatusSaverListener owner;

    public HomeStatusSaverLauncher(HomeDrawerStatusSaverListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed() {
        // The activity is looked up through the owner when the callback runs.
        HomeDrawerStatusSaverListener listener = owner;
        listener.activity.startActivity(new Intent(listener.activity, StatusSaverActivity.class));
    }
}
