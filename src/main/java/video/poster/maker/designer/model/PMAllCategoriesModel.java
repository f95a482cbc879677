/*
 * Gson fills each list from its matching key. Every list starts as an empty ArrayList, so a
 * response without that key still gives callers an empty list, but a key present with a JSON null
 * overwrites it with null.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Groups the artwork, sticker and background lists of one response.
 */
public class PMAllCategoriesModel {
    @Expose
    @SerializedName("artwork")
    private ArrayList<PMArtModel> artwork = new ArrayList<>();
    @Expose
    @SerializedName("sticker")
    private ArrayList<StickerModel> sticker = new ArrayList<>();
    @Expose
    @SerializedName("background")
    private ArrayList<PMBackgroundModel> background = new ArrayList<>();

    public ArrayList<PMArtModel> getArtwork() {
        return artwork;
    }

    public ArrayList<PMBackgroundModel> getBackground() {
        return background;
    }

    public ArrayList<StickerModel> getSticker() {
        return sticker;
    }

    /**
     * Setters swap the list reference outright; passing null removes the empty-list default.
     */
    public void setArtwork(ArrayList<PMArtModel> artwork) {
        this.artwork = artwork;
    }

    public void setBackground(ArrayList<PMBackgroundModel> background) {
        this.background = background;
    }

    public void setSticker(ArrayList<StickerModel> sticker) {
        this.sticker = sticker;
    }
}
