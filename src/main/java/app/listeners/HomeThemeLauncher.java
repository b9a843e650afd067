/*
 * DismissListener owned by HomeActivity's nested HomeDrawerThemeListener; its onDismissed starts
 * ThemeListActivity from that listener's activity, so the theme list opens from the ad callback
 * rather than from the click itself.
 */
package app.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.Activity.ThemeListActivity;

public final class HomeThemeLauncher implements AdManager.DismissListener {
    public final HomeActivity.HomeDrawerThemeListener owner;

    public HomeThemeLauncher(HomeActivity.HomeDrawerThemeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed() {
        HomeActivity.HomeDrawerThemeListener listener = owner;
        listener.activity.startActivity(new Intent(listener.activity, ThemeListActivity.class));
    }
}
