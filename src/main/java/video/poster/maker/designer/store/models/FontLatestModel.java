package video.poster.maker.designer.store.models;

/**
 * A font folder of the store's latest list (api/latest_font), parsed by Gson.
 */
public class FontLatestModel {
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
