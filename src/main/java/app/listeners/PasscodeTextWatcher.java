/*
 * Drives SecureActivity's four-dot passcode screen from the field's text: each change redraws the
 * dots to match the digit count, and a fourth digit either runs the two-step set-and-confirm flow
 * or checks the entry against the saved passcode. State for the set flow lives on the activity in
 * passcodeStep and firstPasscode, and results are saved through MyApplication's shared preferences
 * editor.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tdtech.thoptvguide.thoptv.guide.Activity.SecureActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;

public class PasscodeTextWatcher implements TextWatcher {
    public final SecureActivity activity;
    /**
     * The same field the keypad writes into; this watcher clears it after a first entry, a
     * mismatch or a wrong passcode.
     */
    public final EditText passcodeField;

    public PasscodeTextWatcher(SecureActivity activity, EditText passcodeField) {
        this.activity = activity;
        this.passcodeField = passcodeField;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Lengths 0 to 2 fall through to the shared tail that blanks dots 3 and 4, while lengths 3 and
     * 4 set all four dots themselves and return. Example: length 2 marks dots 1 and 2, then the
     * tail clears dots 3 and 4.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ImageView imageView;
        Drawable drawable;

        // One indicator dot per entered digit; the fourth digit sets or checks the passcode
        if (charSequence.length() == 0) {
            activity.dot1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_unselected));
            imageView = activity.dot2;
            drawable = ContextCompat.getDrawable(activity, R.drawable.iv_unselected);
            imageView.setImageDrawable(drawable);
        } else if (charSequence.length() != 1) {
            if (charSequence.length() == 2) {
                activity.dot1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));
                imageView = activity.dot2;
                drawable = ContextCompat.getDrawable(activity, R.drawable.iv_selected);
                imageView.setImageDrawable(drawable);
            } else {
                if (charSequence.length() == 3) {
                    activity.dot1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));
                    activity.dot2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));
                    activity.dot3.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));
                    drawable = ContextCompat.getDrawable(activity, R.drawable.iv_unselected);
                    activity.dot4.setImageDrawable(drawable);
                } else if (charSequence.length() == 4) {
                    activity.dot1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));
                    activity.dot2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));
                    activity.dot3.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));
                    activity.dot4.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));

                    // Set mode: no passcode is stored yet, so the first four digits are kept and a
                    // second entry must match them.
                    if (!MyApplication.isPasscodeSet()) {
                        if (activity.passcodeStep == 0) {
                            activity.firstPasscode = String.valueOf(charSequence);
                            // Clearing the field re-enters this method with length 0, which only
                            // resets the dots, so setting passcodeStep afterwards still takes
                            // effect for the next entry.
                            passcodeField.setText("");
                            activity.passcodeStep = 1;
                            activity.hintView.setText("Enter confirm passcode");
                        } else {
                            if (activity.firstPasscode.equals(charSequence.toString())) {
                                String passcode = activity.firstPasscode;
                                // Saves the passcode and then the set_pass flag, committing each
                                // synchronously, before completePasscodeEntry runs.
                                MyApplication.editor.putString("pass", passcode);
                                MyApplication.editor.commit();
                                MyApplication.editor.putBoolean("set_pass", true);
                                MyApplication.editor.commit();
                                activity.completePasscodeEntry();
                                Toast.makeText(activity, "Passcode set successfully!", Toast.LENGTH_SHORT).show();
                            } else {
                                // A mismatch discards both entries and sets the step back to 0, so
                                // the next four digits start over as a new passcode. Example: 1234
                                // then 1243 clears the field and asks again.
                                passcodeField.setText("");
                                activity.passcodeStep = 0;
                                activity.hintView.setText("Enter new passcode");
                                Toast.makeText(activity, "Please confirm password as same!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Check mode compares the full entry with the saved pass string; a missing
                        // value reads as empty and so never equals a four-digit entry.
                        String passcode = MyApplication.preferences.getString("pass", "");
                        if (passcode.equals(charSequence.toString())) {
                            activity.completePasscodeEntry();
                        } else {
                            passcodeField.setText("");
                            Toast.makeText(activity, "Please enter correct passcode!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Returning here skips the tail below, which would otherwise blank dots 3 and 4
                // that were just set.
                return;
            }
        } else {
            activity.dot1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.iv_selected));
            imageView = activity.dot2;
            drawable = ContextCompat.getDrawable(activity, R.drawable.iv_unselected);
            imageView.setImageDrawable(drawable);
        }

        imageView = activity.dot3;
        drawable = ContextCompat.getDrawable(activity, R.drawable.iv_unselected);
        imageView.setImageDrawable(drawable);
        imageView = activity.dot4;
        drawable = ContextCompat.getDrawable(activity, R.drawable.iv_unselected);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
