/*
 * On click, closes the home activity's drawer from its start edge and switches its view pager to
 * index 1, the second page.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;

public class HomeDrawerTabOneListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerTabOneListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.viewPager.setCurrentItem(1);

    }
}
