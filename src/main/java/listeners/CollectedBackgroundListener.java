/*
 * Receives the path of a background chosen from the collection.
 */
package listeners;

public interface CollectedBackgroundListener {
    void onBackgroundSelected(String path);
}
