/*
 * Closes the given bottom sheet on click. DeleteConfirmClickListener attaches it to the No button,
 * so cancelling makes no other change.
 */
package app.listeners;

import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(FullViewDataActivity activity, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
