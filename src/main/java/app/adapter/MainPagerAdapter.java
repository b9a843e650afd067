package app.adapter;

import android.content.Context;

import app.status.FirstTabFragment;
import app.status.SecondTabFragment;
import app.status.ThirdTabFragment;
import y0.c0_2;
import y0.h0_2;
import y0.m_2;

/**
 * Pager with up to three fixed tabs. The page count comes from the caller.
 */
public class MainPagerAdapter extends h0_2 {
    public int pageCount;

    public MainPagerAdapter(Context context, c0_2 fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public m_2 l(int i) {
        if (i == 0) {
            return new FirstTabFragment();
        }
        if (i == 1) {
            return new SecondTabFragment();
        }
        // Positions past 2 have no fragment and yield null, so pageCount must not exceed 3.
        if (i != 2) {
            return null;
        }
        return new ThirdTabFragment();
    }

    @Override
    public int c() {
        return this.pageCount;
    }
}
