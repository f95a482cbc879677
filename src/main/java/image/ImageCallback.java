package image;

/**
 * Told when a cropped sticker image has been written to a file.
 */
public interface ImageCallback {
    void onImageSaved(int width, int height, String path);
}
