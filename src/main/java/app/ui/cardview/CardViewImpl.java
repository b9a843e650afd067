package app.ui.cardview;

/**
 * Applies card attributes to a card through its CardViewDelegate.
 */
public interface CardViewImpl {
  RoundRectDrawable getCardBackground(CardViewDelegate cardView);

  /**
   * Corner radius applied to the card's background.
   */
  void setRadius(CardViewDelegate cardView, float radius);
}
