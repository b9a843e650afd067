/*
 * Dialog button listener that cancels whichever dialog it is attached to; the single shared
 * INSTANCE serves every dialog.
 */
package app.adapter;

import android.content.DialogInterface;

public final class CancelDialogListener
        implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
