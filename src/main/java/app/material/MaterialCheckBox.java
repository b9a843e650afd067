/*
 * Checkbox that can tint its button from the current theme. The constructor wraps the context in a
 * Material theme overlay, applies an explicit buttonTint attribute when one is set, and records
 * the useMaterialThemeColors flag. On attach, a box that has the flag on and no tint yet gets the
 * theme tint list. That list is built once from the activated, surface and on-surface colors and
 * then cached. setUseMaterialThemeColors can switch the theme tint on or off at any time, and
 * switching it off removes any tint, including an explicit one.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tdtech.thoptvguide.thoptv.guide.R;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * A ColorStateList picks the first row whose states all hold, and a negative attribute id
     * means that state must be absent, so every enabled and checked combination matches exactly
     * one of these four rows.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Null until getMaterialThemeColorsTintList first runs, then reused by every later call.
     */
    public ColorStateList materialThemeColorsTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(
                MaterialThemeOverlay.wrap(
                        context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
                attrs,
                R.attr.checkboxStyle);

        // Ensure we are using the correctly themed context rather than the context that was passed in.
        context = getContext();

        // Read through the themed context so the overlay's defaults apply to the MaterialCheckBox
        // styleable.
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        R.attr.checkboxStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

        // buttonTint supplies an explicit tint. useMaterialThemeColors, read below, turns on theme
        // colors and defaults to false.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            setButtonTintList(MaterialResources.getColorStateList(
                    context,
                    attributes,
                    R.styleable.MaterialCheckBox_buttonTint));
        }

        useMaterialThemeColors =
                attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

        // Recycled only after both values are read; the TypedArray must not be touched afterwards.
        attributes.recycle();
    }

    /**
     * A tint set by the constructor or by a caller before attach is kept, because the theme tint
     * is applied only when no tint list is present.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // If we're using the theme colors and we don't already have a button tint, set it the
        // appropriate colors.
        if (useMaterialThemeColors && (getButtonTintList() == null)) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false sets a null tint list, which clears any button tint, explicit ones too;
     * passing true applies the cached theme list.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        setButtonTintList(
                this.useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeColorsTintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            // All three colors are resolved from attributes of this view's theme.
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // colors[i] is for ENABLED_CHECKED_STATES[i]. Enabled, checked uses the activated color
            // at 1, enabled and unchecked uses on-surface at 0.54, and both disabled rows use
            // 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            // layer draws the second color over the surface at the given alpha, so on a white
            // surface with black on-surface, 0.54 gives a mid grey and 0.38 a lighter one.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            // Rows and colors share indices, so reordering ENABLED_CHECKED_STATES needs the same
            // reordering of these assignments.
            materialThemeColorsTintList = new ColorStateList(states, colors);
        }
        return materialThemeColorsTintList;
    }
}
