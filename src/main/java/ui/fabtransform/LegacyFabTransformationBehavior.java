package ui.fabtransform;

import android.content.Context;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

/**
 * Empty deprecated subclass; all of its behaviour comes from RevealCardView.
 */
@Deprecated
public class LegacyFabTransformationBehavior extends CircularRevealCardView {
    public LegacyFabTransformationBehavior(Context context) {
        super(context);
    }

}
