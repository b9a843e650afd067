/*
 * Builds and shows a new bottom-sheet delete confirmation each time it is clicked. Its No button
 * only closes the sheet, and its Yes button deletes the activity's current file.
 */
package app.listeners;

import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.Activity.FullViewDataActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shows the delete confirmation sheet for the current file.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final FullViewDataActivity activity;

    public DeleteConfirmClickListener(FullViewDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FullViewDataActivity activity = this.activity;
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.setContentView(R.layout.dialog_delete);
        // Both button listeners get this same dialog, so either one can dismiss the sheet it
        // belongs to.
        dialog.findViewById(R.id.tvNo).setOnClickListener(new DialogDismissListener(activity, dialog));
        dialog.findViewById(R.id.tvYes).setOnClickListener(new DeleteItemListener(activity, dialog));
        dialog.show();

    }
}
