/*
 * Asks AdManager to show an interstitial with a SecureLauncher, which starts SecureActivity from
 * this listener's activity in its onDismissed callback.
 */
package app.listeners;

import android.view.View;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class HomeSecureAsyncListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSecureAsyncListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance(activity).showInterstitial(new SecureLauncher(this));
    }
}
