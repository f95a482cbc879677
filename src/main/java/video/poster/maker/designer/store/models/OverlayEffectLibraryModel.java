package video.poster.maker.designer.store.models;

import java.util.List;

/**
 * An overlay-effect folder of api/v4/overlay as the library tab reads it, with its effects.
 */
public class OverlayEffectLibraryModel {
    private String name;
    private String category_image;
    private String isPro;
    private List<OverlayEffectLetestModel.JsonFormat> overlay;

    public String getName() {
        return name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public String getIsPro() {
        return isPro;
    }

    public List<OverlayEffectLetestModel.JsonFormat> getOverlay() {
        return overlay;
    }
}
