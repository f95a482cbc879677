/*
 * Maps a JSON object with the keys "count", "folder", "icon" and "name" onto fields through Gson;
 * the accessors read and replace these values unchanged.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StickerModel {
    /**
     * A boxed Integer, so it is null when the JSON has no "count" key and must be checked before
     * it is used as a number.
     */
    @Expose
    @SerializedName("count")
    private Integer count;

    @Expose
    @SerializedName("folder")
    private String folder;

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("name")
    private String name;


    public Integer getCount() {
        return this.count;
    }

    public String getFolder() {
        return this.folder;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public void setCount(Integer num) {
        this.count = num;
    }

    public void setFolder(String str) {
        this.folder = str;
    }

    public void setIcon(String str) {
        this.icon = str;
    }

    public void setName(String str) {
        this.name = str;
    }
}
