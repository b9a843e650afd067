/*
 * Opens SecurityquestionActivity from SecureActivity for a result, passing type 1 in the intent
 * extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.tdtech.thoptvguide.thoptv.guide.Activity.SecureActivity;
import com.tdtech.thoptvguide.thoptv.guide.Activity.SecurityquestionActivity;

public final class SecureSecurityQuestionListener implements View.OnClickListener {
    public final SecureActivity activity;

    public SecureSecurityQuestionListener(SecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity host = activity;
        Intent intent = new Intent(host, SecurityquestionActivity.class);
        intent.putExtra("type", 1);
        // The result comes back to SecureActivity's onActivityResult tagged with request code 100,
        // so any check there needs this same value.
        host.startActivityForResult(intent, 100);
    }
}
