/*
 * Applies a card's corner radius to its RoundRectDrawable background and derives the shadow
 * padding from it. setRadius copies the radius and the card's two padding flags into the drawable,
 * then sets padding from the drawable's radius and shadow size when compat padding is on.
 */
package app.ui.cardview;

public class CardViewBaseImpl implements CardViewImpl {
  @Override public final RoundRectDrawable getCardBackground(CardViewDelegate cardView) {
    return (RoundRectDrawable) cardView.getCardBackground();
  }

  @Override public void setRadius(CardViewDelegate cardView, float radius) {
    RoundRectDrawable background = getCardBackground(cardView);
    boolean useCompatPadding =
    cardView.getUseCompatPadding();
    boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
    // Comparing all three values skips the bounds recompute and redraw when nothing changed.
    if (radius != background.radius || background.insetPadding != useCompatPadding
        || background.preventCornerOverlap != preventCornerOverlap) {
      background.radius = radius;
      background.insetPadding = useCompatPadding;
      background.preventCornerOverlap = preventCornerOverlap;
      background.updateBounds(null);
      background.invalidateSelf();
    }
    // Without compat padding no room is kept for the shadow, so the padding is zeroed.
    if (!cardView.getUseCompatPadding()) {
      cardView.setShadowPadding(0, 0, 0, 0);
      return;
    }

    float backgroundRadius = getCardBackground(cardView).radius;
    float maxShadowSize = getCardBackground(cardView).shadowSize;
    // Math.ceil rounds up, so a computed padding of 3.2 px reserves 4 px on each side.
    int vPadding = (int) Math.ceil(
        RoundRectDrawableWithShadow.calculateVerticalPadding(backgroundRadius, maxShadowSize,
            cardView.getPreventCornerOverlap()));
    int hPadding = (int) Math.ceil(
        RoundRectDrawableWithShadow.calculateHorizontalPadding(backgroundRadius, maxShadowSize,
            cardView.getPreventCornerOverlap()));
    cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
  }
}
