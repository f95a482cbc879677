package video.poster.maker.designer.model;

/**
 * A row of the FONT_LIST table: a font file of the user's collection and its place in the list.
 */
public class FontModel {
    private int id;
    private int order;
    private String fontPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }
}
