package video.poster.maker.designer.store.models;

/**
 * A styled-text ("theme font") style: its font file, the preview image and the mask image, and the
 * border and shadow colours. From the server (api/textthemefile) the paths are relative to the base
 * URL; rows of the THEME_FONT_LIST table hold the downloaded files' paths and the row id.
 */
public class ThemeFontFileModel {
    private int id;
    private String name;
    private String font;
    private String image;
    private String maskingImage;
    private String borderColor;
    private String shadowColor;
    private String isPro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMaskingImage() {
        return maskingImage;
    }

    public void setMaskingImage(String maskingImage) {
        this.maskingImage = maskingImage;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public String getIsPro() {
        return isPro;
    }
}
