/*
 * Sizes and places the bottom navigation items side by side. onMeasure first fills itemWidths with
 * a width per child, using shifting widths or equal widths. It then measures each visible child at
 * exactly that width. onLayout places the measured children left to right, or right to left in
 * RTL, skipping gone ones. The width limits come from design dimension resources read once in the
 * constructor.
 */
package ui.bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tdtech.thoptvguide.thoptv.guide.R;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

/**
 * Bottom navigation menu view that lays its items out in a row, optionally giving the selected
 * item a wider slot.
 */
public class BottomNavMenuView extends NavigationBarMenuView {
    public final int maxItemWidth;
    public final int minItemWidth;
    public final int maxActiveItemWidth;
    public final int minActiveItemWidth;
    public final int itemHeight;
    /**
     * Holds one width per child index, with room for five children. onMeasure writes one entry for
     * every child.
     */
    public int[] itemWidths;
    /**
     * Set by setItemHorizontalTranslationEnabled. Shifting widths are used only when this is true
     * and isShifting also holds.
     */
    public boolean translationEnabled;

    public BottomNavMenuView(Context context) {
        super(context);
        // The view wraps its content and is centred in a FrameLayout parent, so a row narrower
        // than the parent sits in the middle.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        Resources resources = getResources();
        maxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        maxActiveItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        minActiveItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        itemHeight = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
        itemWidths = new int[5];
    }

    @Override
    public NavigationBarItemView createNavigationBarItemView(Context context) {
        return new BottomNavItem(context);
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.translationEnabled = itemHorizontalTranslationEnabled;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = r - l;
        int height = b - t;
        int used = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // RTL mirrors the x range. With width 300 and children 100 wide, the first child
                // spans 200 to 300 and the second 100 to 200.
                child.layout(width - used - child.getMeasuredWidth(), 0, width - used, height);
            } else {
                child.layout(used, 0, child.getMeasuredWidth() + used, height);
            }

            used += child.getMeasuredWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MenuBuilder menu = getMenu();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = menu.getVisibleItems().size();

        int count = getChildCount();
        int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        if (isShifting(getLabelVisibilityMode(), size) && translationEnabled) {
            View activeChild = getChildAt(getSelectedItemPosition());
            int activeItemWidth = minActiveItemWidth;
            if (activeChild.getVisibility() != GONE) {
                activeChild.measure(
                        MeasureSpec.makeMeasureSpec(maxActiveItemWidth, MeasureSpec.AT_MOST), heightSpec);
                activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
            }
            // Example: width 400, four visible items, minItemWidth 60, maxItemWidth 100, and an
            // active child measured at 150 under a 168 cap. inactiveCount is 3 and activeWidth is
            // min(400 - 180, 150) = 150. Each inactive item gets 250 / 3 = 83, and the 1 pixel
            // left over goes to the first visible child in index order.
            int inactiveCount = size - (activeChild.getVisibility() != GONE ? 1 : 0);
            int activeMaxAvailable = width - inactiveCount * minItemWidth;
            int activeWidth = Math.min(activeMaxAvailable, Math.min(activeItemWidth, maxActiveItemWidth));
            int inactiveMaxAvailable = (width - activeWidth);
            int inactiveWidth =
                    Math.min(inactiveMaxAvailable / (inactiveCount == 0 ? 1 : inactiveCount), maxItemWidth);
            int extra = inactiveMaxAvailable - inactiveCount * inactiveWidth;
            for (int i = 0; i < count; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    itemWidths[i] = (i == getSelectedItemPosition()) ? activeWidth : inactiveWidth;
                    if (extra > 0) { // Some extra width can be spared, add it to this item.
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    itemWidths[i] = 0;
                }
            }
        } else {
            // Example: width 400, 3 items and maxActiveItemWidth 168. 400 / 3 = 133 and extra is
            // 400 - 399 = 1, so the widths are 134, 133, 133. Because extra adds at most one pixel
            // per item, a cap below the share leaves the rest unused.
            int maxAvailable = width / (size == 0 ? 1 : size);
            int itemWidth = Math.min(maxAvailable, maxActiveItemWidth);
            int extra = width - itemWidth * size;
            for (int i = 0; i < count; i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    itemWidths[i] = itemWidth;
                    if (extra > 0) { // Some extra width can be spared, add it to this item.
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    itemWidths[i] = 0;
                }
            }
        }

        int totalWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            child.measure(MeasureSpec.makeMeasureSpec(itemWidths[i], MeasureSpec.EXACTLY), heightSpec);
            // Writing the measured width into the layout params keeps each child's params matching
            // the width it was given.
            child.getLayoutParams().width = child.getMeasuredWidth();
            totalWidth += child.getMeasuredWidth();
        }

        // The menu reports the sum of its children's widths, not the width it was offered, which
        // is what lets the centred wrap-content row sit in the middle.
        setMeasuredDimension(
                View.resolveSizeAndState(
                        totalWidth, MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), 0),
                View.resolveSizeAndState(itemHeight, heightSpec, 0));
    }
}
