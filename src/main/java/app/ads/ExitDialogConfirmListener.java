/*
 * Exit confirmation click handler: dismisses the dialog, then ends the activity and every activity
 * below it in the same task that shares its affinity.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class ExitDialogConfirmListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        activity.finishAffinity();
    }

    public ExitDialogConfirmListener(AdManager adManager, Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
