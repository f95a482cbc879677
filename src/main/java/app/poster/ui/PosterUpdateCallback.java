/*
 * Declares a single callback, onUpdate, which takes no arguments and returns nothing.
 */
package app.poster.ui;

public interface PosterUpdateCallback {
    void onUpdate();
}
