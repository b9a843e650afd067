/*
 * Checks that CardViewBaseImpl.setRadius passes the radius into the card's RoundRectDrawable and
 * reports shadow padding to the delegate. The delegate reads the compat field on each call, so the
 * test can switch compat padding between calls. A Drawable.Callback counts invalidations to show
 * when the background is redrawn.
 */
package app.ui.cardview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardViewBaseImplTest {
    boolean compat = true;
    /**
     * Starts at -1 so that a missing setShadowPadding call would show in the assertions.
     */
    int[] padding = {-1, -1, -1, -1};
    int redraws;

    @Test
    public void setRadiusUpdatesBackgroundAndShadowPadding() {
        RoundRectDrawable bg = new RoundRectDrawable(Color.WHITE, 0, 4);
        bg.setBounds(0, 0, 200, 100);
        bg.setCallback(new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) { redraws++; }
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {}
            @Override public void unscheduleDrawable(Drawable who, Runnable what) {}
        });
        CardViewDelegate card = new CardViewDelegate() {
            @Override public Drawable getCardBackground() { return bg; }
            @Override public boolean getUseCompatPadding() { return compat; }
            @Override public boolean getPreventCornerOverlap() { return true; }
            @Override public void setShadowPadding(int l, int t, int r, int b) { padding = new int[] {l, t, r, b}; }
        };
        CardViewBaseImpl impl = new CardViewBaseImpl();

        // cos 45° is about 0.7071, so the corner part is 0.2929 × 10. The reported padding is in
        // whole pixels: 6.93 becomes 7 and 8.93 becomes 9, while the drawable keeps the unrounded
        // insets.
        impl.setRadius(card, 10);
        // corner part (1 - cos 45) * 10 = 2.93: sides 4 + 2.93, top/bottom 6 + 2.93
        assertArrayEquals(new int[] {7, 9, 7, 9}, padding);
        assertTrue(bg.radius == 10 && bg.insetPadding && bg.preventCornerOverlap);
        assertEquals(6.93f, bg.boundsF.left, 0.01f);
        assertEquals(8.93f, bg.boundsF.top, 0.01f);
        assertEquals(1, redraws);

        // Setting the same radius again, with nothing else changed, does not invalidate the
        // drawable.
        impl.setRadius(card, 10);
        assertEquals(1, redraws);

        // Turning compat padding off changes the drawable's inset, so it redraws once more, the
        // padding drops to zeros and the inner rectangle matches the full 200 by 100 bounds.
        compat = false;
        impl.setRadius(card, 10);
        assertEquals(2, redraws);
        assertArrayEquals(new int[4], padding);
        assertEquals(new RectF(0, 0, 200, 100), bg.boundsF);
    }
}
