package ui.bottomnav;

import android.content.Context;

import com.tdtech.thoptvguide.thoptv.guide.R;

import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Bottom navigation item view using the design bottom-navigation layout and margin.
 */
public class BottomNavItem extends NavigationBarItemView {
    /**
     * The two overrides supply the bottom-navigation margin dimension and item layout resource ids
     * to NavigationBarItemView.
     */
    public BottomNavItem(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
