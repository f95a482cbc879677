/*
 * Declares an empty abstract class; it adds no fields or methods.
 */
package app.poster.ui;

public abstract class BaseMarkerThree {
}
