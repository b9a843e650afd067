/*
 * Drawer item handler that closes the start-edge drawer and moves the home ViewPager to page index
 * 0, with no ad step, unlike the drawer items that open other screens.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class HomeDrawerTabZeroListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerTabZeroListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.viewPager.setCurrentItem(0);
    }
}
