/*
 * Builds three MaterialCheckBox views from attribute sets under the app theme and checks where
 * each button tint comes from. An XML buttonTint wins over theme colors, theme colors alone give
 * the view its own materialThemeColorsTintList, and with theme colors off no tint is set.
 * Switching theme colors off later clears even an XML tint.
 */
package app.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.google.android.material.color.MaterialColors;
import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    @Test
    public void tintComesFromXmlOrThemeAndIsClearedWhenThemeColorsAreOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any view is built, so attributes such as colorControlActivated
        // resolve against AppTheme.
        activity.setTheme(R.style.AppTheme);
        MaterialCheckBox explicit = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#ff0000").addAttribute(R.attr.useMaterialThemeColors, "true").build());
        MaterialCheckBox themed = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        MaterialCheckBox plain = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "false").build());
        LinearLayout root = new LinearLayout(activity);
        root.addView(explicit);
        root.addView(themed);
        root.addView(plain);
        // All three views are in the activity's window before any tint is read, so every check
        // sees them attached.
        activity.setContentView(root);

        // "#ff0000" parses to Color.RED, so the explicit tint holds even with
        // useMaterialThemeColors set to true.
        assertEquals(Color.RED, explicit.getButtonTintList().getDefaultColor());
        assertSame(themed.materialThemeColorsTintList, themed.getButtonTintList());
        // The enabled-and-checked state must map to the color that colorControlActivated resolves
        // to for this view.
        assertEquals(MaterialColors.getColor(themed, R.attr.colorControlActivated), themed.getButtonTintList()
                .getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        assertNull(plain.getButtonTintList());

        explicit.setUseMaterialThemeColors(false);
        assertNull(explicit.getButtonTintList());
    }
}
