/*
 * Rate-prompt click handler keyed on the "rated" preference: the first click records the rating
 * and opens the app's store page, and any later click closes the app's task affinity instead.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class RateAppClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final SharedPreferences preferences;
    public final Activity activity;
    public final SharedPreferences.Editor editor;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        boolean isRated = preferences.getBoolean("rated", false);
        if (isRated) {
            activity.finishAffinity();
        } else {
            // The flag is written before the store page opens, so a later click exits even if the
            // user never rated; apply writes to disk asynchronously.
            editor.putBoolean("rated", true).apply();
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            activity.finish();
        }
    }

    public RateAppClickListener(AdManager adManager, Dialog dialog, SharedPreferences preferences, Activity activity, SharedPreferences.Editor editor) {
        this.dialog = dialog;
        this.preferences = preferences;
        this.activity = activity;
        this.editor = editor;
    }
}
