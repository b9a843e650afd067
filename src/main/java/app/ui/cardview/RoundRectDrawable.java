package app.ui.cardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: a round rect filled with one colour, inset by the shadow padding when the
 * card uses compat padding.
 */
public class RoundRectDrawable extends Drawable {
  public float radius;
  public float shadowSize;
  /**
   * Read only in updateBounds, so a change shows after the next bounds update.
   */
  public boolean insetPadding;
  public boolean preventCornerOverlap;
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF boundsF = new RectF();

  public RoundRectDrawable(int color, float radius, float shadowSize) {
    paint.setColor(color);
    this.radius = radius;
    this.shadowSize = shadowSize;
  }

  /**
   * Recomputes the drawn rect from bounds, or from the current bounds when null is passed.
   */
  public void updateBounds(Rect bounds) {
    if (bounds == null) {
      bounds = getBounds();
    }
    // Starts from the full bounds each time, so insets never add up.
    boundsF.set(bounds);
    if (insetPadding) {
      float vInset = RoundRectDrawableWithShadow.calculateVerticalPadding(radius, shadowSize,
          preventCornerOverlap);
      float hInset = RoundRectDrawableWithShadow.calculateHorizontalPadding(radius, shadowSize,
          preventCornerOverlap);
      // E.g. radius 8, shadow 2, overlap prevented: about 5.34 top and bottom, 4.34 left and
      // right.
      boundsF.inset(hInset, vInset);
    }
  }

  @Override public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    updateBounds(bounds);
  }

  @Override public void draw(Canvas canvas) {
    canvas.drawRoundRect(boundsF, radius, radius, paint);
  }

  @Override public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override public int getOpacity() {
    // Antialiased corners leave partly transparent pixels, so the drawable is not reported opaque.
    return PixelFormat.TRANSLUCENT;
  }
}
