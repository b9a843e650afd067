/*
 * Builds strings for the passcode screen and caps the field at SecureActivity.passcodeLength
 * characters.
 */
package app.util;

import android.widget.EditText;

import com.tdtech.thoptvguide.thoptv.guide.Activity.SecureActivity;

public final class PasscodeUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    /**
     * Appends digit to the passcode field unless it already holds SecureActivity.passcodeLength
     * digits.
     */
    public static void appendDigit(EditText field, StringBuilder builder, String digit) {
        // The field's text is appended to whatever builder already holds, so callers pass an empty
        // builder. For example, with a limit of 4, field "123" and digit "4", the field becomes
        // "1234", and further digits leave it unchanged.
        builder.append(field.getText());
        if (builder.length() < SecureActivity.passcodeLength) {
            builder.append(digit);
            field.setText(builder.toString());
        }
    }
}
