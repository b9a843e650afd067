/*
 * Rate dialog button that only dismisses the dialog; nothing is stored and no screen opens.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class RateLaterClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public RateLaterClickListener(HomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
