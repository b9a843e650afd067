/*
 * Click handler for a dialog button that only dismisses the dialog; the fragment argument is not
 * kept.
 */
package app.browser;

import android.content.DialogInterface;

public class BrowserDismissListener  implements DialogInterface.OnClickListener {


    public BrowserDismissListener(BrowserFragment browserFragment) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
