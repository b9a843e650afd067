package ui.fabtransform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

import reveal.RevealView;

/**
 * Resets the reveal radius of a {@link RevealView} when the animation ends.
 */
public class RevealEndListener extends AnimatorListenerAdapter {

    public final RevealView revealView;

    public RevealEndListener(FabTransformationBehavior behavior, RevealView revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        RevealView.RevealState revealInfo = revealView.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        revealView.setRevealInfo(revealInfo);
    }

}
