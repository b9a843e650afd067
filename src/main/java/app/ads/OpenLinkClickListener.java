/*
 * Dismisses its dialog, opens url with an ACTION_VIEW intent and finishes the activity; the splash
 * uses it for the redirect link.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenLinkClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final String url;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // If no app handles the intent, startActivity throws and finish is not reached.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        activity.finish();
    }

    public OpenLinkClickListener(AdManager adManager, Dialog dialog, Activity activity, String url) {
        this.dialog = dialog;
        this.activity = activity;
        this.url = url;
    }
}
