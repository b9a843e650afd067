package app.base;

import v4.a_2;

/**
 * Declares no members of its own; everything comes from a_2.
 */
public abstract class BaseWidget extends a_2 {

}
