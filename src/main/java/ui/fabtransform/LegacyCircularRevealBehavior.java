package ui.fabtransform;

import android.content.Context;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

/**
 * Empty deprecated subclass; all of its behaviour comes from RevealFrameLayout.
 */
@Deprecated
public class LegacyCircularRevealBehavior extends CircularRevealFrameLayout {
    public LegacyCircularRevealBehavior(Context context) {
        super(context);
    }

}
