/*
 * Binds the same id, type_name and posters keys as PMCatNameModel, so either class can parse the
 * same JSON object.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PMCatTypeModel {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("type_name")
    private String typeName;
    /**
     * Left null, not empty, when "posters" is missing, so iterate over it only after a null check.
     */
    @Expose
    @SerializedName("posters")
    private ArrayList<PMPosterModel> posters = null;

    public Integer getId() {
        return id;
    }

    public ArrayList<PMPosterModel> getPosters() {
        return posters;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPosters(ArrayList<PMPosterModel> posters) {
        this.posters = posters;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
