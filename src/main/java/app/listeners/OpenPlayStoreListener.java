/*
 * On click, closes the given dialog, then opens the Play Store details page for the running app,
 * using the activity's package name as the id.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.SplashActivity2;

public class OpenPlayStoreListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public OpenPlayStoreListener(SplashActivity2 splashActivity, Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Any installed app that handles the https link can take this ACTION_VIEW intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));

    }
}
