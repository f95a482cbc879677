package video.poster.maker.designer.store.models;

/**
 * A font folder of the store's library (api/font_category), parsed by Gson.
 */
public class FontLibraryModel {
    private int id;
    private String name;
    private String image;
    private String isPro;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIsPro() {
        return isPro;
    }
}
