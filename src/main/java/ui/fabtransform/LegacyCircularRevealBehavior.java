package ui.fabtransform;

import reveal.RevealFrameLayout;

/**
 * Empty deprecated subclass; all of its behaviour comes from RevealFrameLayout.
 */
@Deprecated
public class LegacyCircularRevealBehavior extends RevealFrameLayout {

}
