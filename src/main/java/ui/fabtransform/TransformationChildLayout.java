package ui.fabtransform;

import android.content.Context;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

/**
 * Empty deprecated subclass; all of its behaviour comes from CircularRevealFrameLayout.
 */
@Deprecated
public class TransformationChildLayout extends CircularRevealFrameLayout {
    /**
     * Only the Context constructor exists, so this cannot be inflated from layout XML.
     */
    public TransformationChildLayout(Context context) {
        super(context);
    }

}
