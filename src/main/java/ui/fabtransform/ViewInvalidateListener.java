/*
 * Redraws the view each time the ValueAnimator produces a new value. Drawing that reads the
 * animated state is refreshed every frame without requesting a layout pass.
 */
package ui.fabtransform;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Invalidates the given view on every animation frame.
 */
public class ViewInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public ViewInvalidateListener(FabTransformationBehavior behavior, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
