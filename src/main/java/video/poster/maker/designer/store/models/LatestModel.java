package video.poster.maker.designer.store.models;

/**
 * A sticker or background folder of a latest list (api/latest_stickers, api/latest_background):
 * count files named by number in folder.
 */
public class LatestModel {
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
