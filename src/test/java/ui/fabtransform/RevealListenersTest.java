/*
 * Hangs three listeners on one ValueAnimator: RevealEndListener on a TransformationChildLayout,
 * RevealOverlayListener on a TransformationChildCard and ViewInvalidateListener on the layout.
 * Starting the animator should set the card's overlay and redraw the layout without changing its
 * reveal radius. Ending it should clear the overlay and leave the layout fully revealed.
 */
package ui.fabtransform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.tdtech.thoptvguide.thoptv.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevealListenersTest {
    @Test
    public void animationDrivesRevealOverlayAndRedraw() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TransformationChildLayout reveal = new TransformationChildLayout(activity);
        // The 100 by 100 bounds give the centre (50, 50) used by the reveal info, with a starting
        // radius of 10.
        reveal.layout(0, 0, 100, 100);
        reveal.setRevealInfo(new CircularRevealWidget.RevealInfo(50, 50, 10));
        TransformationChildCard card = new TransformationChildCard(activity);
        Drawable overlay = new ColorDrawable(0xffff0000);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(new RevealEndListener(null, reveal));
        animator.addListener(new RevealOverlayListener(null, card, overlay));
        animator.addUpdateListener(new ViewInvalidateListener(null, reveal));
        // Layout has already flagged an invalidation, so the flag is cleared before only the
        // update listener can set it again.
        shadowOf(reveal).clearWasInvalidated();

        animator.start();
        assertSame(overlay, card.getCircularRevealOverlayDrawable());
        assertTrue(shadowOf(reveal).wasInvalidated());
        // Starting leaves the radius at 10.
        assertEquals(10, reveal.getRevealInfo().radius, 0);

        animator.end();
        assertNull(card.getCircularRevealOverlayDrawable());
        // fully revealed: the radius reaches the furthest corner
        assertEquals(70.71f, reveal.getRevealInfo().radius, 0.01f);
    }
}
