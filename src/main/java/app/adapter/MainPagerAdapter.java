/*
 * Feeds the main screen's tabs: positions 0, 1 and 2 create FirstTabFragment, SecondTabFragment
 * and StatusFragment, and the page count is whatever the constructor received.
 */
package app.adapter;

import android.content.Context;

import app.status.FirstTabFragment;
import app.status.SecondTabFragment;
import app.status.StatusFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public int pageCount;

    public MainPagerAdapter(Context context, FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new FirstTabFragment();
        }
        if (i == 1) {
            return new SecondTabFragment();
        }
        // Any position other than 0 to 2 gets null, so a pageCount above 3 leaves pages with no
        // fragment.
        if (i != 2) {
            return null;
        }
        return new StatusFragment();
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
