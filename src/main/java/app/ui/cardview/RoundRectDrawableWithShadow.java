package app.ui.cardview;

/**
 * Padding a shadowed card needs around its round rect. The shadow reaches 1.5 times further below
 * than to the sides; with corner overlap prevented, the part of the corner outside the content
 * (1 - cos 45 of the radius) is added too.
 */
public class RoundRectDrawableWithShadow {
  public static final float SHADOW_MULTIPLIER = 1.5f;
  /**
   * About 0.7071, so 1 - COS_45 is about 0.2929 of the radius.
   */
  public static final double COS_45 = Math.cos(Math.toRadians(45));

  public static float calculateVerticalPadding(float cornerRadius, float maxShadowSize,
      boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      // E.g. shadow 4, radius 10: 6 + 2.93 = 8.93.
      return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
    }
    return maxShadowSize * SHADOW_MULTIPLIER;
  }

  public static float calculateHorizontalPadding(float cornerRadius, float maxShadowSize,
      boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      // The same inputs give 4 + 2.93 = 6.93.
      return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
    }
    return maxShadowSize;
  }
}
