package video.poster.maker.designer.store.models;

/**
 * A font of one folder (api/fontfile): its file and preview image, relative to the base URL.
 */
public class FontFileModel {
    private String name;
    private String font;
    private String image;
    private String isPro;

    public String getName() {
        return name;
    }

    public String getFont() {
        return font;
    }

    public String getImage() {
        return image;
    }

    public String getIsPro() {
        return isPro;
    }
}
