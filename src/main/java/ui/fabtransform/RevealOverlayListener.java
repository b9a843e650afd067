/*
 * Ties the overlay to one animator run, so the widget keeps no overlay after the end callback. A
 * cancelled animation also removes it, because Animator calls onAnimationEnd after
 * onAnimationCancel.
 */
package ui.fabtransform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Sets the overlay drawable on a {@link CircularRevealWidget} when the animation starts and clears it
 * when the animation ends.
 */
public class RevealOverlayListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;
    public final Drawable overlayDrawable;

    public RevealOverlayListener(
            FabTransformationBehavior behavior, CircularRevealWidget revealView, Drawable overlayDrawable) {
        this.revealView = revealView;
        this.overlayDrawable = overlayDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        revealView.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The drawable is fixed in a final field at construction, so the same one is set at each
        // start if the animator is reused.
        revealView.setCircularRevealOverlayDrawable(overlayDrawable);
    }
}
