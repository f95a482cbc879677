/*
 * Holds one entry of the "background" list in PMAllCategoriesModel, with the same four keys as
 * PMArtModel but as a separate type.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PMBackgroundModel {
    /**
     * As in PMArtModel, count is a nullable Integer; check it before using it as an int, or
     * arithmetic on it throws NullPointerException.
     */
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("icon")
    private  String icon;
    @Expose
    @SerializedName("folder")
    private String folder;
    @Expose
    @SerializedName("name")
    private  String name;

    public Integer getCount() {
        return count;
    }

    public String getFolder() {
        return folder;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
