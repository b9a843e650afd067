/*
 * When AdManager calls onDismissed, starts SecureActivity from the activity held by the
 * HomeDrawerVaultListener this object was built with.
 */
package app.listeners;

import android.content.Intent;

import com.tdtech.thoptvguide.thoptv.guide.Activity.SecureActivity;

import app.ads.AdManager;

public final class SecureActivityNavigator implements AdManager.DismissListener {
    public final HomeDrawerVaultListener host;

    @Override
    public final void onDismissed() {
        HomeDrawerVaultListener host = this.host;
        host.activity.startActivity(new Intent(host.activity, SecureActivity.class));

    }

    public SecureActivityNavigator(HomeDrawerVaultListener host) {
        this.host = host;
    }


}
