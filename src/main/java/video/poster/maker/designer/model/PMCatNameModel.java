/*
 * Groups the posters of one type under its id and type_name; PMMainModel's "data" array holds
 * these.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PMCatNameModel{
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("type_name")
    private String typeName;
    /**
     * The field is named poster but binds to the JSON key "posters", the same key PMCatTypeModel
     * uses; it stays null when the key is absent.
     */
    @Expose
    @SerializedName("posters")
    private ArrayList<PMPosterModel> poster = null;

    public Integer getId() {
        return id;
    }

    public ArrayList<PMPosterModel> getPoster() {
        return poster;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPoster(ArrayList<PMPosterModel> poster) {
        this.poster = poster;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
