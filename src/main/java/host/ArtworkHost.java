package host;

/**
 * The screen that hosts the sticker, artwork and background panels: told which item was picked
 * and the file it was saved to.
 */
public interface ArtworkHost {
    void onArtworkSelected(int position, int type, String path);
}
