/*
 * Holds the placement, size, rotation, opacity, timing and resource data of one template component
 * as a mutable bean, with a Gson mapping for part of it. Fields marked @Expose carry the JSON key
 * named in their @SerializedName, while the remaining fields have no annotation and start from the
 * defaults set here. Each field has a getter and a setter that pass the value through unchanged,
 * except the resource URI pair, which turns null into an empty string.
 */
package video.poster.maker.designer.create;

import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PMComponent {
    int COM_id;

    @Expose
    @SerializedName("HEIGHT")
    private int HEIGHT;

    @Expose
    @SerializedName("ORDER")
    private int ORDER;

    @Expose
    @SerializedName("POS_X")
    private float POS_X;

    @Expose
    @SerializedName("POS_Y")
    private float POS_Y;

    /**
     * The JSON key is RES_URL although the field and its accessors use RES_URI; renaming either
     * side changes which key existing data is read from.
     */
    @Expose
    @SerializedName("RES_URL")
    private String RES_URI;

    @Expose
    @SerializedName("ROTATION")
    private float ROTATION;

    @Expose
    @SerializedName("STC_OPACITY")
    private int STC_OPACITY;

    @Expose
    @SerializedName("TEMPLATE_ID")
    private int TEMPLATE_ID;

    @Expose
    @SerializedName("WIDTH")
    private int WIDTH;

    @Expose
    @SerializedName("Y_ROTATION")
    private float Y_ROTATION;

    /**
     * lock and tag are package-private like COM_id, so code in the same package can bypass their
     * setters.
     */
    @Expose
    @SerializedName("LOCK")
    int lock;

    @Expose
    @SerializedName("tag")
    String tag;

    @Expose
    @SerializedName("repeat_count")
    private int repeatCount;

    @Expose
    @SerializedName("delay")
    private int delay;

    @Expose
    @SerializedName("time")
    private int time;

    @Expose
    @SerializedName("position")
    private int position;

    @Expose
    @SerializedName("typeExpand")
    private String typeExpand;

    private String RES_ID = "";

    /**
     * STC_COLOR has no initializer, so it is null until set, unlike the neighbouring strings that
     * start as "" or a word.
     */
    private String STC_COLOR;

    private String COLORTYPE = "colored";

    private String STKR_PATH = "";

    private int STC_HUE = 0;

    /**
     * This holds a decoded image in memory and has no JSON key; transient keeps it out of Gson.
     */
    private transient Bitmap BITMAP = null;

    /**
     * A component whose type is never set reports STICKER from getTYPE.
     */
    private String TYPE = "STICKER";

    private int XRotateProg = 0;

    private int YRotateProg = 0;

    private int ZRotateProg = 0;

    /**
     * Holds one of the View visibility constants, starting at View.VISIBLE.
     */
    int viewVisibility = View.VISIBLE;
    private int ScaleProg = 0;

    private String FIELD_TWO = "";

    private String FIELD_THREE = "";

    private String FIELD_FOUR = "";

    private int FIELD_ONE = 0;

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public String getCOLORTYPE() {
        return COLORTYPE;
    }

    public int getCOM_id() {
        return COM_id;
    }

    public int getDelay() {
        return delay;
    }

    public String getFIELD_FOUR() {
        return FIELD_FOUR;
    }

    public int getFIELD_ONE() {
        return FIELD_ONE;
    }

    public String getFIELD_THREE() {
        return FIELD_THREE;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public int getLock() {
        return lock;
    }

    public int getORDER() {
        return ORDER;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public int getPosition() {
        return position;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    /**
     * Gson assigns fields directly without calling setRES_URI, so JSON with no RES_URL key leaves
     * the field null; this getter then returns "" instead.
     */
    public String getRES_URI() {
        String str = this.RES_URI;
        if (str == null) {
            str = "";
        }
        return str;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public String getSTC_COLOR() {
        return STC_COLOR;
    }

    public int getSTC_HUE() {
        return STC_HUE;
    }

    public int getSTC_OPACITY() {
        return STC_OPACITY;
    }

    public String getSTKR_PATH() {
        return STKR_PATH;
    }

    public int getScaleProg() {
        return ScaleProg;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getTag() {
        return tag;
    }

    public int getTime() {
        return time;
    }

    public String getTypeExpand() {
        return typeExpand;
    }

    public int getViewVisibility() {
        return viewVisibility;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public int getXRotateProg() {
        return XRotateProg;
    }

    public int getYRotateProg() {
        return YRotateProg;
    }

    public float getY_ROTATION() {
        return Y_ROTATION;
    }

    public int getZRotateProg() {
        return ZRotateProg;
    }

    public void setBITMAP(Bitmap bitmap) {
        BITMAP = bitmap;
    }

    public void setCOLORTYPE(String str) {
        COLORTYPE = str;
    }

    public void setCOM_id(int i) {
        COM_id = i;
    }

    public void setDelay(int i) {
        delay = i;
    }

    public void setFIELD_FOUR(String str) {
        FIELD_FOUR = str;
    }

    public void setFIELD_ONE(int i) {
        FIELD_ONE = i;
    }

    public void setFIELD_THREE(String str) {
        FIELD_THREE = str;
    }

    public void setFIELD_TWO(String str) {
        FIELD_TWO = str;
    }

    public void setHEIGHT(int i) {
        HEIGHT = i;
    }

    public void setLock(int i) {
        lock = i;
    }

    public void setORDER(int i) {
        ORDER = i;
    }

    public void setPOS_X(float f) {
        POS_X = f;
    }

    public void setPOS_Y(float f) {
        POS_Y = f;
    }

    public void setPosition(int i) {
        position = i;
    }

    public void setRES_ID(String str) {
        RES_ID = str;
    }

    /**
     * Storing "" for null means a value set through here never reads back as null.
     */
    public void setRES_URI(String str) {
        if (str == null) {
            str = "";
        }
        RES_URI = str;
    }

    public void setROTATION(float f) {
        ROTATION = f;
    }

    public void setRepeatCount(int i) {
        repeatCount = i;
    }

    public void setSTC_COLOR(String str) {
        STC_COLOR = str;
    }

    public void setSTC_HUE(int i) {
        STC_HUE = i;
    }

    public void setSTC_OPACITY(int i) {
        STC_OPACITY = i;
    }

    public void setSTKR_PATH(String str) {
        STKR_PATH = str;
    }

    public void setScaleProg(int i) {
        ScaleProg = i;
    }

    public void setTEMPLATE_ID(int i) {
        TEMPLATE_ID = i;
    }

    public void setTYPE(String str) {
        TYPE = str;
    }

    public void setTag(String str) {
        tag = str;
    }

    public void setTime(int i) {
        time = i;
    }

    public void setTypeExpand(String str) {
        typeExpand = str;
    }

    public void setViewVisibility(int i) {
        viewVisibility = i;
    }

    public void setWIDTH(int i) {
        WIDTH = i;
    }

    public void setXRotateProg(int i) {
        XRotateProg = i;
    }

    public void setYRotateProg(int i) {
        YRotateProg = i;
    }

    public void setY_ROTATION(float f) {
        Y_ROTATION = f;
    }

    public void setZRotateProg(int i) {
        ZRotateProg = i;
    }
}
