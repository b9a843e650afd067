/*
 * Drives SecureActivity in Robolectric by clicking its keypad and checks the hint text, dot
 * images, toasts, passcode field and the keys stored in MyApplication.preferences. The first test
 * sets a passcode: a mismatched confirmation starts over, and a matching one stores the code,
 * finishes and opens HidevideoActivity, which then sends SecurityquestionActivity (type 0) to
 * record a question and answer. The second test presets those keys, rejects a wrong code, then
 * follows the forgot path through SecurityquestionActivity (type 1, request 100) and back to the
 * vault.
 */
package com.tdtech.thoptvguide.thoptv.guide.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SecureActivityTest {
    /**
     * Indexed by digit, so press(a, 7) clicks R.id.key7; the order must stay 0 through 9.
     */
    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
            R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    private static void press(Activity a, int... digits) {
        // One click per digit; the tests rely on the fourth click completing an entry, as press(a,
        // 4) below shows.
        for (int d : digits) a.findViewById(KEYS[d]).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertOpensVault(Activity a) {
        // getNextStartedActivity takes the launch off Robolectric's queue, so each call checks one
        // more launch; if nothing was started it returns null and getComponent throws.
        assertEquals(HidevideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstUseSetsAndConfirmsPasscodeThenRecordsQuestion() {
        SecureActivity a = Robolectric.setupActivity(SecureActivity.class);
        assertEquals("Enter new passcode", text(a, R.id.hintView));
        assertEquals(View.GONE, a.findViewById(R.id.forgotView).getVisibility());
        press(a, 1, 2, 3);
        // Three digits fill dot3 and leave dot4 empty; the check compares the resource id each
        // drawable was created from.
        assertEquals(R.drawable.iv_selected, shadowOf(a.dot3.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.iv_unselected, shadowOf(a.dot4.getDrawable()).getCreatedFromResId());
        press(a, 4);
        assertEquals("Enter confirm passcode", text(a, R.id.hintView));
        // The fourth digit moves to the confirm step and clears the field for the second entry.
        assertEquals("", text(a, R.id.passcodeField));
        // 5678 does not match 1234, so the flow returns to "Enter new passcode" with nothing
        // stored and nothing launched.
        press(a, 5, 6, 7, 8);
        assertEquals("Please confirm password as same!", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter new passcode", text(a, R.id.hintView));
        assertFalse(MyApplication.isPasscodeSet());
        assertNull(shadowOf(a).getNextStartedActivity());

        // 9012 as the new code, then 9012 again as the confirmation; the match stores it under
        // "pass", finishes this activity and launches the vault.
        press(a, 9, 0, 1, 2, 9, 0, 1, 2);
        assertTrue(MyApplication.isPasscodeSet());
        assertEquals("9012", MyApplication.preferences.getString("pass", ""));
        assertTrue(a.isFinishing());
        assertOpensVault(a);

        // Without a recorded answer the vault asks for a question and answer (type 0).
        HidevideoActivity vault = Robolectric.setupActivity(HidevideoActivity.class);
        // The -1 default tells a missing "type" extra apart from type 0.
        Intent ask = shadowOf(vault).getNextStartedActivity();
        assertEquals(0, ask.getIntExtra("type", -1));
        SecurityquestionActivity q = Robolectric.buildActivity(SecurityquestionActivity.class, ask).setup().get();
        q.questionView.setText("Pet?");
        q.answerView.setText("Rex");
        q.findViewById(R.id.submitView).performClick();
        assertEquals("Pet?", MyApplication.preferences.getString("question", ""));
        assertEquals("Rex", MyApplication.preferences.getString("answer", ""));
        assertTrue(q.isFinishing());
    }

    @Test
    public void verifiesPasscodeAndForgotPasscodeAnswersTheQuestion() {
        // commit() writes synchronously, so SecureActivity created on the next line already sees a
        // stored passcode and starts in "Enter passcode" mode.
        MyApplication.editor.putString("pass", "5678").putBoolean("set_pass", true)
                .putString("question", "Pet?").putString("answer", "Rex").commit();
        SecureActivity a = Robolectric.setupActivity(SecureActivity.class);
        assertEquals("Enter passcode", text(a, R.id.hintView));
        // 1234 against the stored 5678: a toast, a cleared field and no launch.
        press(a, 1, 2, 3, 4);
        assertEquals("Please enter correct passcode!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.passcodeField));
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.forgotView).performClick();
        // The forgot view starts SecurityquestionActivity for a result, with request code 100 and
        // type 1 to check an answer instead of recording one.
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, ask.requestCode);
        assertEquals(1, ask.intent.getIntExtra("type", 0));
        SecurityquestionActivity q = Robolectric.buildActivity(SecurityquestionActivity.class, ask.intent).setup().get();
        assertEquals("Pet?", q.questionView.getText().toString());
        // "Cat" against the stored "Rex" is refused and the question screen stays open.
        q.answerView.setText("Cat");
        q.findViewById(R.id.submitView).performClick();
        assertEquals("Wrong answer!", ShadowToast.getTextOfLatestToast());
        assertFalse(q.isFinishing());
        // " rex " is accepted against "Rex", so the check ignores surrounding spaces and letter
        // case.
        q.answerView.setText(" rex ");
        q.findViewById(R.id.submitView).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
        assertTrue(q.isFinishing());
        // The two activities are built separately, so the RESULT_OK is fed back to SecureActivity
        // by hand; it then opens the vault.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertOpensVault(a);

        // The correct code also opens the vault directly.
        press(a, 5, 6, 7, 8);
        assertOpensVault(a);
        // A fifth digit is not appended: the field still holds 5678 after the successful entry.
        press(a, 9);
        assertEquals("5678", text(a, R.id.passcodeField));
    }
}
