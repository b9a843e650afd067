package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(HomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
