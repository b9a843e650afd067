package ui.fabtransform;

import android.content.Context;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

/**
 * Empty deprecated subclass; all of its behaviour comes from CircularRevealCardView.
 */
@Deprecated
public class TransformationChildCard extends CircularRevealCardView {
    /**
     * Only the Context constructor exists, so this cannot be inflated from layout XML.
     */
    public TransformationChildCard(Context context) {
        super(context);
    }

}
