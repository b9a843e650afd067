/*
 * Closes the drawer first, then asks AdManager for an interstitial, passing a
 * SecureActivityNavigator built on this listener; the screen change happens in that navigator, not
 * in this click handler.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class HomeDrawerVaultListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerVaultListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        AdManager.getInstance(activity).showInterstitial(new SecureActivityNavigator(this));
    }
}
