package app.adapter;

import android.content.DialogInterface;

/**
 * Behaves like CancelDialogListener: the dialog is cancelled, not dismissed.
 */
public final class DismissDialogListener
        implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }
}
