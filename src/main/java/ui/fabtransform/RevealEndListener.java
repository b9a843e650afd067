/*
 * Once the animator ends, fetches the widget's current RevealInfo, sets its radius to
 * Float.MAX_VALUE and writes it back. That radius is larger than any view, so after the animation
 * the reveal circle covers the whole widget.
 */
package ui.fabtransform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Resets the reveal radius of a {@link CircularRevealWidget} when the animation ends.
 */
public class RevealEndListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;

    public RevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        revealView.setRevealInfo(revealInfo);
    }

}
