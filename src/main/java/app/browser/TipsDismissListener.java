/*
 * Closes the tips dialog and records that the tips were seen, setting the tips_seen_key flag to
 * true in the private preferences file named by down_pref. apply() writes the change to disk
 * asynchronously.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.R;

public class TipsDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BrowserFragment fragment;

    public TipsDismissListener(BrowserFragment browserFragment, Dialog dialog) {
        fragment = browserFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SharedPreferences prefs = fragment.getActivity().getSharedPreferences(fragment.getResources().getString(R.string.down_pref), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(fragment.getResources().getString(R.string.tips_seen_key), true).apply();

    }
}
