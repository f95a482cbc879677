package video.poster.maker.designer.store.models;

import java.util.List;

/**
 * An overlay-effect folder of api/v4/overlay as the latest tab reads it: only folders with a
 * trending value are shown there. Its effects are a thumbnail and a zip each, relative to the base
 * URL.
 */
public class OverlayEffectLetestModel {
    private String name;
    private String category_image;
    private String isPro;
    private String trending;
    private List<JsonFormat> overlay;

    public String getName() {
        return name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public String getIsPro() {
        return isPro;
    }

    public String getTrending() {
        return trending;
    }

    public List<JsonFormat> getOverlay() {
        return overlay;
    }

    /** One effect: its thumbnail and its file. */
    public static class JsonFormat {
        private String thumb_image;
        private String image;

        public String getThumb_image() {
            return thumb_image;
        }

        public String getImage() {
            return image;
        }
    }
}
