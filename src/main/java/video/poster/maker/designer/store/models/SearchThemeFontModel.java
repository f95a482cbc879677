package video.poster.maker.designer.store.models;

/**
 * A theme-font folder found by api/search (type ThemeFont); its id opens the chooser.
 */
public class SearchThemeFontModel {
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
