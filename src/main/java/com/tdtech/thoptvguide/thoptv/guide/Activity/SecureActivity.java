/*
 * Passcode pad that guards the vault. The hint and the "forgot" link depend on whether a passcode
 * is already stored. The ten digit keys only write into one hidden EditText. PasscodeTextWatcher,
 * which gets this activity, reacts to each change and can use the dots, hint, step and first-entry
 * fields kept here. A correct code or a correct security answer reaches completePasscodeEntry,
 * which opens the hidden-video list and closes the pad.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;

import app.listeners.PasscodeKeyEightListener;
import app.listeners.PasscodeKeyFiveListener;
import app.listeners.PasscodeKeyFourListener;
import app.listeners.PasscodeKeyNineListener;
import app.listeners.PasscodeKeyOneListener;
import app.listeners.PasscodeKeySevenListener;
import app.listeners.PasscodeKeySixListener;
import app.listeners.PasscodeKeyThreeListener;
import app.listeners.PasscodeKeyTwoListener;
import app.listeners.PasscodeKeyZeroListener;
import app.listeners.PasscodeTextWatcher;
import app.listeners.SecureSecurityQuestionListener;

/**
 * The vault's passcode pad: sets and confirms a passcode on first use, verifies it later.
 */
public class SecureActivity extends AppCompatActivity {
    /**
     * Static and set to 4, the same count as the dot views.
     */
    public static int passcodeLength = 4;
    public ImageView dot1, dot2, dot3, dot4;
    public TextView hintView;
    /**
     * Entry state kept on the activity so the text watcher it is passed to can read and change it
     * between keystrokes.
     */
    public int passcodeStep;
    public String firstPasscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure);
        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);
        dot4 = findViewById(R.id.dot4);
        hintView = findViewById(R.id.hintView);
        // The "set_pass" flag chooses between first-time setup and checking the stored code.
        hintView.setText(MyApplication.isPasscodeSet() ? "Enter passcode" : "Enter new passcode");
        EditText passcodeField = findViewById(R.id.passcodeField);
        // Every digit key goes through the field, so this watcher is the single place where
        // entered codes are handled.
        passcodeField.addTextChangedListener(new PasscodeTextWatcher(this, passcodeField));
        findViewById(R.id.key0).setOnClickListener(new PasscodeKeyZeroListener(passcodeField));
        findViewById(R.id.key1).setOnClickListener(new PasscodeKeyOneListener(passcodeField));
        findViewById(R.id.key2).setOnClickListener(new PasscodeKeyTwoListener(passcodeField));
        findViewById(R.id.key3).setOnClickListener(new PasscodeKeyThreeListener(passcodeField));
        findViewById(R.id.key4).setOnClickListener(new PasscodeKeyFourListener(passcodeField));
        findViewById(R.id.key5).setOnClickListener(new PasscodeKeyFiveListener(passcodeField));
        findViewById(R.id.key6).setOnClickListener(new PasscodeKeySixListener(passcodeField));
        findViewById(R.id.key7).setOnClickListener(new PasscodeKeySevenListener(passcodeField));
        findViewById(R.id.key8).setOnClickListener(new PasscodeKeyEightListener(passcodeField));
        findViewById(R.id.key9).setOnClickListener(new PasscodeKeyNineListener(passcodeField));
        View forgot = findViewById(R.id.forgotView);
        // The link is hidden until a passcode exists, since before that there is nothing to
        // recover.
        forgot.setVisibility(MyApplication.isPasscodeSet() ? View.VISIBLE : View.GONE);
        forgot.setOnClickListener(new SecureSecurityQuestionListener(this));
    }

    /**
     * finish removes the pad from the back stack, so Back from the video list does not return to
     * the pad.
     */
    public void completePasscodeEntry() {
        startActivity(new Intent(this, HidevideoActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The security question was answered correctly: let the user in.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Skips the pad the same way a correct passcode does.
            completePasscodeEntry();
        }
    }
}
