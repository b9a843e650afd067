/*
 * Click handler that dismisses the given dialog and then finishes the given activity, ending only
 * that one activity rather than its whole task affinity.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }

    public DialogDismissClickListener(AdManager adManager, Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
