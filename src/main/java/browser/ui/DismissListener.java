/*
 * Closes the dialog whose button was pressed; the adapter and the button index are ignored.
 */
package browser.ui;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(DownloadsAdapter downloadsAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
