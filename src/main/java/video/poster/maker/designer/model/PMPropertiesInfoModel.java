/*
 * Splits one design's layers into image components and text components, read by Gson from the
 * "imageComponent" and "textComponent" arrays. Both lists stay null when their key is absent. The
 * element classes come from the create and text packages, and their own fields set the JSON shape
 * inside each array.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import video.poster.maker.designer.create.PMComponent;
import video.poster.maker.designer.text.PMTextInfo;

public class PMPropertiesInfoModel{

    @Expose
    @SerializedName("imageComponent")
    private ArrayList<PMComponent> imageComponent = null;
    @Expose
    @SerializedName("textComponent")
    private ArrayList<PMTextInfo> textComponent = null;

    public ArrayList<PMComponent> getImageComponent() {
        return imageComponent;
    }

    public ArrayList<PMTextInfo> getTextComponent() {
        return textComponent;
    }

    public void setImageComponent(ArrayList<PMComponent> imageComponent) {
        this.imageComponent = imageComponent;
    }

    public void setTextComponent(ArrayList<PMTextInfo> textComponent) {
        this.textComponent = textComponent;
    }
}
