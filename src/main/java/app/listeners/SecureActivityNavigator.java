package app.listeners;

import android.content.Intent;

import com.tdtech.thoptvguide.thoptv.guide.Activity.SecureActivity;

import app.ads.AdManager;

public final class SecureActivityNavigator implements AdManager.DismissListener {
    public final HomeDrawerAsyncListener host;

    @Override
    public final void onDismissed() {
        HomeDrawerAsyncListener host = this.host;
        host.activity.startActivity(new Intent(host.activity, SecureActivity.class));

    }

    public SecureActivityNavigator(HomeDrawerAsyncListener host) {
        this.host = host;
    }


}
