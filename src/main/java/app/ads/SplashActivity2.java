/*
 * Splash screen that starts a Firebase Remote Config fetch on creation and acts as that fetch's
 * ResponseCallback. RemoteConfigFetchListener picks one outcome: continuing, which shows an
 * app-open ad when one is configured and then opens HomeActivity, or a non-cancelable dialog for
 * an update or a redirect, whose button hands over to a link opener. onAdClosed is the way to the
 * home screen, called directly or by the app-open callbacks.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.AdUtils.AppOpenManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import app.listeners.AppOpenListener;
import app.listeners.OpenPlayStoreListener;

public class SplashActivity2 extends AppCompatActivity implements ResponseCallback {

    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The singleton is obtained before the fetch starts, ahead of the listener's first use of
        // AdManager.
        AdManager.getInstance(this);
        // remoteConfig is set before the fetch starts, since the listener reads it through this
        // activity.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigFetchListener(this, this, this));
    }

    /**
     * Goes on to the home screen, after the app-open ad when AdManager has an app-open id.
     */
    @Override
    public void onContinue() {
        if (AdManager.getInstance(this).getAppOpenId().isEmpty()) {
            onAdClosed();
        } else {
            new AppOpenManager(this, new AppOpenListener(this)).loadAd();
        }
    }

    @Override
    public void onUpdateRequired() {
        Dialog dialog = showDialog("A new version of this app is available.", "Update");
        dialog.findViewById(R.id.splash_dialog_button).setOnClickListener(new OpenPlayStoreListener(this, dialog, this));
    }

    @Override
    public void onRedirect(String url) {
        Dialog dialog = showDialog("This app has moved to a new app.", "Open");
        dialog.findViewById(R.id.splash_dialog_button).setOnClickListener(new OpenLinkClickListener(AdManager.getInstance(this), dialog, this, url));
    }

    public void onAdClosed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private Dialog showDialog(String message, String button) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.splash_dialog);
        // Not cancelable, so a back press or an outside touch cannot close it; the button is the
        // only way on.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.splash_dialog_message)).setText(message);
        ((Button) dialog.findViewById(R.id.splash_dialog_button)).setText(button);
        dialog.show();
        return dialog;
    }
}
