package app.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.StatusSaverActivity;

public final class HomeStatusSaverLauncher implements AdManager.DismissListener {
    public final HomeDrawerSecureListener launch;

    public HomeStatusSaverLauncher(HomeDrawerSecureListener launch) {
        this.launch = launch;
    }

    @Override
    public final void onDismissed() {
        HomeDrawerSecureListener listener = launch;
        listener.activity.startActivity(new Intent(listener.activity, StatusSaverActivity.class));
    }
}
