/*
 * Tab click handler that moves the home ViewPager to page index 0 without closing a drawer or
 * showing an ad.
 */
package app.listeners;

import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class HomeTabZeroListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeTabZeroListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(0);
    }
}
