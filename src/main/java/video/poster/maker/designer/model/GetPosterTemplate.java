/*
 * Holds one poster template record as Gson reads it from JSON, each field bound to the snake_case
 * key in its @SerializedName. Every field is a nullable wrapper or reference type, so any key
 * missing from the response leaves its field null and callers must check before unboxing. The
 * nested template list uses PMTemplateModel, the same element type PMPosterModel carries.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPosterTemplate {


    /**
     * id is bound as an Integer but type_id below as a String, so comparing or joining the two
     * needs a conversion first.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("poster_name")
    private String posterName;
    @Expose
    @SerializedName("type_id")
    private String typeId;
    @Expose
    @SerializedName("keywords")
    private String keywords;
    @Expose
    @SerializedName("poster_image")
    private String posterImage;
    @Expose
    @SerializedName("show")
    private Integer show;
    @Expose
    @SerializedName("view")
    private Integer view;
    @Expose
    @SerializedName("priority")
    private Integer priority;
    @Expose
    @SerializedName("application")
    private String application;
    /**
     * is_pro is an Integer here, whereas PMPosterModel stores the same key as a primitive int; a
     * missing key gives null here but 0 there.
     */
    @Expose
    @SerializedName("is_pro")
    private Integer isPro;
    /**
     * Explicitly null until Gson sees a "template" key; an empty JSON array gives an empty list,
     * while a missing key keeps null.
     */
    @Expose
    @SerializedName("template")
    private ArrayList<PMTemplateModel> template = null;

    public String getApplication() {
        return application;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsPro() {
        return isPro;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getPosterName() {
        return posterName;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getShow() {
        return show;
    }

    public ArrayList<PMTemplateModel> getTemplate() {
        return template;
    }

    public String getTypeId() {
        return typeId;
    }

    public Integer getView() {
        return view;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsPro(Integer isPro) {
        this.isPro = isPro;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public void setTemplate(ArrayList<PMTemplateModel> template) {
        this.template = template;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setView(Integer view) {
        this.view = view;
    }
}
