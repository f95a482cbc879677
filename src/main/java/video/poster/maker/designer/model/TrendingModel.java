/*
 * Maps a JSON object with the keys "id", "image", "key", "lock" and "title" onto fields through
 * Gson; the accessors return and replace these values with no checks.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingModel {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("key")
    @Expose
    private String key;

    /**
     * An Integer, not a boolean, and null when the key is absent. A test such as getLock() == 1
     * unboxes it and throws NullPointerException for a missing key, so it has to check for null
     * first.
     */
    @SerializedName("lock")
    @Expose
    private Integer lock;

    @SerializedName("title")
    @Expose
    private String title;

    public Integer getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getKey() {
        return this.key;
    }

    public Integer getLock() {
        return this.lock;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setLock(Integer num) {
        this.lock = num;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
