/*
 * Hosts BottomNavMenuView inside an anonymous NavigationBarView subclass with four items and item
 * 3 selected, and checks its measured item widths and child positions. With shifting labels the
 * selected item gets a wider slot, and the layout is mirrored in RTL. With labeled (fixed) mode
 * every item gets the same capped width.
 */
package ui.bottomnav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.View.MeasureSpec;

import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.navigation.NavigationBarView;
import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomNavMenuViewTest {
    @Test
    public void measuresShiftingAndFixedAndLaysOutBothDirections() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme supplies the Material attributes the navigation bar resolves when it is
        // created.
        activity.setTheme(R.style.AppTheme);
        // Without the RTL support flag the view ignores the RTL layout direction set below.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        NavigationBarView nav = new NavigationBarView(activity, null, R.attr.bottomNavigationStyle,
                R.style.Widget_Design_BottomNavigationView) {
            // The base class limits the item count, so the subclass states it; here 5, enough for
            // the four items.
            @Override public int getMaxItemCount() { return 5; }
            @Override protected NavigationBarMenuView createNavigationBarMenuView(Context context) {
                return new BottomNavMenuView(context);
            }
        };
        for (int i = 1; i <= 4; i++) nav.getMenu().add(0, i, i, "Item " + i);
        BottomNavMenuView menu = (BottomNavMenuView) nav.getMenuView();
        menu.setItemHorizontalTranslationEnabled(true);
        // Item id 3 is the child at index 2.
        nav.setSelectedItemId(3);

        // 4 items in AUTO mode shift: the selected one gets the wider slot
        measure(nav, 320);
        // The selected child gets 96 and the others share the rest: 75 + 75 + 96 + 74 = 320.
        assertArrayEquals(new int[] {75, 75, 96, 74}, widths(menu));
        assertEquals(320, menu.getMeasuredWidth());
        assertEquals(56, menu.getMeasuredHeight());
        nav.layout(0, 0, 320, 56);
        assertEquals(0, menu.getChildAt(0).getLeft());
        // Left to right, child 2 starts after the first two: 75 + 75 = 150.
        assertEquals(150, menu.getChildAt(2).getLeft());

        nav.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        measure(nav, 320);
        nav.layout(0, 0, 320, 56);
        // Mirrored: child 0 ends at the right edge (320 - 75 = 245), and child 2 starts after
        // child 3, whose width is 74.
        assertEquals(245, menu.getChildAt(0).getLeft());
        assertEquals(74, menu.getChildAt(2).getLeft());

        // fixed: equal widths capped at the active maximum, one spare pixel each
        nav.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        measure(nav, 1000);
        // Four equal widths of 169 make 676, so the menu stays narrower than the 1000 offered.
        assertArrayEquals(new int[] {169, 169, 169, 169}, widths(menu));
        assertEquals(676, menu.getMeasuredWidth());
    }

    private static void measure(View view, int width) {
        // Width comes from the caller, and the height is always exactly 56.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(56, MeasureSpec.EXACTLY));
    }

    private static int[] widths(BottomNavMenuView menu) {
        int[] widths = new int[menu.getChildCount()];
        for (int i = 0; i < widths.length; i++) widths[i] = menu.getChildAt(i).getMeasuredWidth();
        return widths;
    }
}
