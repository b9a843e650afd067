/*
 * Drawer item handler that closes the start-edge drawer and moves the home ViewPager to page index
 * 2, with no ad step, unlike the drawer items that open other screens.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class HomeDrawerTabTwoListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerTabTwoListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.viewPager.setCurrentItem(2);
    }
}
