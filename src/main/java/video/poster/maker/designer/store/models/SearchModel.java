package video.poster.maker.designer.store.models;

/**
 * A folder found by api/search (type Background): count files named by number in folder.
 */
public class SearchModel {
    private String name;
    private String folder;
    private String count;
    private String image;
    private String isPro;

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public String getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    public String getIsPro() {
        return isPro;
    }
}
