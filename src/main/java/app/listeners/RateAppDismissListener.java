/*
 * Positive button of the rate dialog: dismisses the dialog, then opens this app's store page built
 * from the store URL prefix and the running package name.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.PasscodeUtils;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class RateAppDismissListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public RateAppDismissListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first so the dialog is closed before the store screen starts.
        dialog.dismiss();
        Uri uri = Uri.parse(PasscodeUtils.newBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
