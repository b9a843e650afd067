/*
 * Focuses the rename field, selects all its text so that typing replaces it, and asks the input
 * method to show the soft keyboard for that field.
 */
package browser.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowKeyboardTask implements Runnable {
    public final DownloadsAdapter adapter;
    public final EditText editText;

    public ShowKeyboardTask(DownloadsAdapter downloadsAdapter, EditText editText) {
        this.adapter = downloadsAdapter;
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.requestFocusFromTouch();
        this.editText.selectAll();
        ((InputMethodManager) this.adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, 0);
    }
}
