/*
 * Closes the drawer and opens the store details page for this app, built by appending the running
 * package name to the store URL prefix.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.ads.AdManager;
import app.util.PasscodeUtils;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class HomeRateAppListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeRateAppListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        AdManager.getInstance(activity);
        // getPackageName gives the package id of the running build, so the link follows whatever
        // id the app is installed under.
        Uri uri = Uri.parse(PasscodeUtils.newBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
