package app.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.Activity.ThemeListActivity;

public final class HomeThemeLauncher implements AdManager.DismissListener {
    public final HomeActivity.HomeActivityHelper owner;

    public HomeThemeLauncher(HomeActivity.HomeActivityHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissed() {
        HomeActivity.HomeActivityHelper helper = owner;
        helper.activity.startActivity(new Intent(helper.activity, ThemeListActivity.class));
    }
}
