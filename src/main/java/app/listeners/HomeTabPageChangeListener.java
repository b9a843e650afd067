/*
 * Highlights the home tab matching the selected ViewPager page: each handled selection first
 * resets all tab colours, then tints that tab's icon and label with the theme colour.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

public class HomeTabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public HomeTabPageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll callbacks are required by the interface but do nothing; only the final selection
     * changes colours.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 to 2 are handled; any other position leaves the colours as they were,
        // since the reset sits inside each branch.
        if (position == 0) {
            activity.resetTabColors();
            activity.tabIconZero.setColorFilter(activity.getResources().getColor(R.color.theme));
            activity.tabLabelZero.setTextColor(activity.getResources().getColor(R.color.theme));
        } else if (position == 1) {
            activity.resetTabColors();
            activity.tabIconOne.setColorFilter(activity.getResources().getColor(R.color.theme));
            activity.tabLabelOne.setTextColor(activity.getResources().getColor(R.color.theme));
        } else if (position == 2) {
            activity.resetTabColors();
            activity.tabIconTwo.setColorFilter(activity.getResources().getColor(R.color.theme));
            activity.tabLabelTwo.setTextColor(activity.getResources().getColor(R.color.theme));
        }
    }
}
