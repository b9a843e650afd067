package app.ui.cardview;

import android.graphics.drawable.Drawable;

/**
 * The card a CardViewImpl works on: its background and padding settings.
 */
public interface CardViewDelegate {
  Drawable getCardBackground();

  boolean getUseCompatPadding();

  boolean getPreventCornerOverlap();

  /**
   * Left, top, right and bottom padding that leaves room for the shadow.
   */
  void setShadowPadding(int left, int top, int right, int bottom);
}
