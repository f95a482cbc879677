/*
 * Holds one poster entry as Gson reads it, used as the element type of Main's list and of the
 * poster lists in PMCatNameModel and PMCatTypeModel. Width, height, template count and is_pro are
 * primitive ints, so they read as 0 when missing or null, while the id, text fields and template
 * list read as null.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PMPosterModel{

    /**
     * The Java name posterId binds to the plain JSON key "id".
     */
    @Expose
    @SerializedName("id")
    private Integer posterId;
    @Expose
    @SerializedName("poster_name")
    private String posterName;
    @Expose
    @SerializedName("keywords")
    private String keywords;
    @Expose
    @SerializedName("poster_image")
    private String posterImage;
    @Expose
    @SerializedName("width")
    private int width;
    @Expose
    @SerializedName("height")
    private int height;
    /**
     * number_of_template is read on its own; nothing here keeps it equal to the size of the
     * template list below.
     */
    @Expose
    @SerializedName("number_of_template")
    private int number_of_template;
    @Expose
    @SerializedName("is_pro")
    private int is_pro;

    /**
     * Null until a "template" key is parsed; callers must null-check before iterating.
     */
    @Expose
    @SerializedName("template")
    private ArrayList<PMTemplateModel> template = null;

    public int getHeight() {
        return height;
    }

    public int getIs_pro() {
        return is_pro;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getNumber_of_template() {
        return number_of_template;
    }

    public Integer getPosterId() {
        return posterId;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getPosterName() {
        return posterName;
    }

    public ArrayList<PMTemplateModel> getTemplate() {
        return template;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIs_pro(int is_pro) {
        this.is_pro = is_pro;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setNumber_of_template(int number_of_template) {
        this.number_of_template = number_of_template;
    }

    public void setPosterId(Integer posterId) {
        this.posterId = posterId;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public void setTemplate(ArrayList<PMTemplateModel> template) {
        this.template = template;
    }

    public void setWidth(int width) {
        this.width = width;
    }


}
