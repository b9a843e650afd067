/*
 * Keypad button for the digit 1: each click passes the passcode field, a new empty StringBuilder
 * and "1" to PasscodeUtils.appendDigit, keeping no state beyond the field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.util.PasscodeUtils;

public final class PasscodeKeyOneListener implements View.OnClickListener {
    public final EditText passcodeField;

    public PasscodeKeyOneListener(EditText passcodeField) {
        this.passcodeField = passcodeField;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = passcodeField;
        String str = "1";
        // A fresh builder on every click, so nothing carries over between presses.
        StringBuilder mStringBuilder = new StringBuilder();
        PasscodeUtils.appendDigit(editText, mStringBuilder, str);
    }
}
