/*
 * Called with a background folder's path, name and image count.
 */
package listeners;

public interface BackgroundCategoryListener {
    void onBackgroundCategoryChoose(String folderPath, String folderName, int count);
}
