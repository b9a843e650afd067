/*
 * Negative-button handler for the storage rationale dialog: it only dismisses the dialog, and the
 * fragment argument is unused.
 */
package app.browser;

import android.content.DialogInterface;

public class CompletedDismissListener implements DialogInterface.OnClickListener {


    public CompletedDismissListener(CompletedDownloadsFragment completedDownloadsFragment) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
