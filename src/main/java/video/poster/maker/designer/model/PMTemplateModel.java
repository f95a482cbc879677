/*
 * Holds one template record read from or written to JSON with Gson. Each annotated field is bound
 * to the key in its @SerializedName, and the getters and setters only return and replace those
 * fields, with no checks or conversion. Gson fills fields by reflection rather than through the
 * setters, so a key missing from the JSON leaves an int field at 0 and a String, Integer or list
 * field at null. The template's PMComponent entries are nested as a list inside the same JSON
 * object.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import video.poster.maker.designer.create.PMComponent;

public class PMTemplateModel {
    @SerializedName("BACKGROUND_IMAGE")
    @Expose
    private String BACKGROUND_IMAGE;

    @SerializedName("FRAME_NAME")
    @Expose
    private String FRAME_NAME;

    @SerializedName("MUSIC_PATH")
    @Expose
    private String MUSIC_PATH;

    @SerializedName("OVERLAY_BLUR")
    @Expose
    private Integer OVERLAY_BLUR;

    @SerializedName("OVERLAY_NAME")
    @Expose
    private String OVERLAY_NAME;

    @SerializedName("OVERLAY_OPACITY")
    @Expose
    private Integer OVERLAY_OPACITY;

    @SerializedName("PROFILE_TYPE")
    @Expose
    private String PROFILE_TYPE;

    @SerializedName("RATIO")
    @Expose
    private String RATIO;

    @SerializedName("SEEK_VALUE")
    @Expose
    private String SEEK_VALUE;

    /**
     * The JSON key is "id", not the field name, so the annotation string is what must match
     * incoming JSON; the field itself can be renamed freely.
     */
    @SerializedName("id")
    @Expose
    private int TEMPLATE_ID;

    @SerializedName("TEMP_PATH")
    @Expose
    private String TEMP_PATH;

    /**
     * Bound to "THUMB_URL" although the field and its accessors say URI; only the annotation
     * string decides which JSON key is read.
     */
    @SerializedName("THUMB_URL")
    @Expose
    private String THUMB_URI;

    /**
     * Read from the lowercase key "totaltime"; as a primitive int it is 0, not null, when that key
     * is absent.
     */
    @SerializedName("totaltime")
    @Expose
    private int TOTAL_TIME;

    @SerializedName("poster_id")
    @Expose
    private Integer posterId;
    @SerializedName("postertype")
    @Expose
    private String postertype;

    @SerializedName("TEMPCOLOR")
    @Expose
    private String tEMPCOLOR;

    @SerializedName("TYPE")
    @Expose
    private String tYPE;

    /**
     * Stays null unless the JSON has a "component" array or setComponent is called, so callers of
     * getComponent must handle null as well as an empty list.
     */
    @SerializedName("component")
    @Expose
    private List<PMComponent> component = null;

    /**
     * DELETE_ID and MUSIC_DURATION carry no annotations. A Gson built with
     * excludeFieldsWithoutExposeAnnotation skips both in each direction, while a default Gson
     * reads and writes them under their own field names. Either way they start at 0.
     */
    private int DELETE_ID;
    private int MUSIC_DURATION;

    public String getBACKGROUND_IMAGE() {
        return BACKGROUND_IMAGE;
    }

    public List<PMComponent> getComponent() {
        return component;
    }

    public int getDELETE_ID() {
        return DELETE_ID;
    }

    public String getFRAME_NAME() {
        return FRAME_NAME;
    }

    public int getMUSIC_DURATION() {
        return MUSIC_DURATION;
    }

    public String getMUSIC_PATH() {
        return MUSIC_PATH;
    }

    /**
     * Returns a boxed Integer that is null when "OVERLAY_BLUR" was missing; assigning it to an int
     * unboxes it and throws NullPointerException in that case.
     */
    public Integer getOVERLAY_BLUR() {
        return OVERLAY_BLUR;
    }

    public String getOVERLAY_NAME() {
        return OVERLAY_NAME;
    }

    public Integer getOVERLAY_OPACITY() {
        return OVERLAY_OPACITY;
    }

    public String getPROFILE_TYPE() {
        return PROFILE_TYPE;
    }

    public Integer getPosterId() {
        return posterId;
    }

    public String getPostertype() {
        return postertype;
    }

    public String getRATIO() {
        return RATIO;
    }

    public String getSEEK_VALUE() {
        return SEEK_VALUE;
    }

    public String getTEMPCOLOR() {
        return tEMPCOLOR;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public String getTEMP_PATH() {
        return TEMP_PATH;
    }

    public String getTHUMB_URI() {
        return THUMB_URI;
    }

    public int getTOTAL_TIME() {
        return TOTAL_TIME;
    }

    public String getTYPE() {
        return tYPE;
    }

    public void setBACKGROUND_IMAGE(String str) {
        this.BACKGROUND_IMAGE = str;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getComponent.
     */
    public void setComponent(List<PMComponent> list) {
        this.component = list;
    }

    public void setDELETE_ID(int i) {
        this.DELETE_ID = i;
    }

    public void setFRAME_NAME(String str) {
        this.FRAME_NAME = str;
    }

    public void setMUSIC_DURATION(int i) {
        this.MUSIC_DURATION = i;
    }

    public void setMUSIC_PATH(String str) {
        this.MUSIC_PATH = str;
    }

    public void setOVERLAY_BLUR(Integer num) {
        this.OVERLAY_BLUR = num;
    }

    public void setOVERLAY_NAME(String str) {
        this.OVERLAY_NAME = str;
    }

    public void setOVERLAY_OPACITY(Integer num) {
        this.OVERLAY_OPACITY = num;
    }

    public void setPROFILE_TYPE(String str) {
        this.PROFILE_TYPE = str;
    }

    public void setPosterId(Integer num) {
        this.posterId = num;
    }

    public void setPostertype(String str) {
        this.postertype = str;
    }

    public void setRATIO(String str) {
        this.RATIO = str;
    }

    public void setSEEK_VALUE(String str) {
        this.SEEK_VALUE = str;
    }

    public void setTEMPCOLOR(String str) {
        this.tEMPCOLOR = str;
    }

    public void setTEMPLATE_ID(int i) {
        this.TEMPLATE_ID = i;
    }

    public void setTEMP_PATH(String str) {
        this.TEMP_PATH = str;
    }

    public void setTHUMB_URI(String str) {
        this.THUMB_URI = str;
    }

    public void setTOTAL_TIME(int i) {
        this.TOTAL_TIME = i;
    }

    public void setTYPE(String str) {
        this.tYPE = str;
    }
}
