package ui.fabtransform;

import revealcard.RevealCardView;

/**
 * Empty deprecated subclass; all of its behaviour comes from RevealCardView.
 */
@Deprecated
public class LegacyFabTransformationBehavior extends RevealCardView {

}
