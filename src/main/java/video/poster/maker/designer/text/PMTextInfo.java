/*
 * Holds the properties of one text element: its content, font, colors, position, size, rotation,
 * spacing, style flags, theme paths, timing and ids, mostly through plain getters and setters.
 * Fields marked @Expose take their JSON keys from @SerializedName for Gson. Unmarked fields are
 * left out of JSON by a Gson instance that requires @Expose, but Java serialization through
 * Serializable still writes them. Two colors are stored as decimal strings but read and written as
 * ints.
 */
package video.poster.maker.designer.text;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PMTextInfo implements Serializable {
    private int TEXT_ALPHA = 100;
    private int SHADOW_PROG = 0;
    private String BG_DRAWABLE = "0";
    private int BG_ALPHA = 0;

    @Expose
    @SerializedName("TEXT")
    private String TEXT;

    @Expose
    @SerializedName("FONT_NAME")
    private String FONT_NAME;

    @Expose
    @SerializedName("TEXT_COLOR")
    private String TEXT_COLOR;


    @Expose
    @SerializedName("SHADOW_COLOR")
    private String SHADOW_COLOR;

    /**
     * Stored as a String to match its JSON form, while getBG_COLOR and setBG_COLOR work in ints.
     */
    @Expose
    @SerializedName("BG_COLOR")
    private String BG_COLOR;

    @Expose
    @SerializedName("ORDER")
    private int ORDER;
    /**
     * Keys "time", "repeat_count" and "delay" are lower case, unlike most other keys. Gson matches
     * keys exactly, so the JSON must use this case.
     */
    @Expose
    @SerializedName("time")
    private int time;

    @Expose
    @SerializedName("repeat_count")
    private int repeatCount;

    @Expose
    @SerializedName("delay")
    private int delay;
    private String TYPE = "TEXT";

    @Expose
    @SerializedName("TEXT_STYLE")
    private int TEXT_STYLE;

    /**
     * WIDTH and HEIGHT are ints, while positions, rotation, font size and spacings are floats, so
     * a fractional JSON value fails to parse only for the int fields.
     */
    @Expose
    @SerializedName("WIDTH")
    private int WIDTH;
    @Expose
    @SerializedName("HEIGHT")
    private int HEIGHT;

    private int XRotateProg = 0;
    private int YRotateProg = 0;
    private int ZRotateProg = 0;
    private int CurveRotateProg = 0;

    @Expose
    @SerializedName("POS_X")
    private float POS_X;

    @Expose
    @SerializedName("POS_Y")
    private float POS_Y;

    @Expose
    @SerializedName("ROTATION")
    private float ROTATION;

    @Expose
    @SerializedName("FONT_SIZE")
    private float FONT_SIZE;

    @Expose
    @SerializedName("LINE_SPACING")
    private float LINE_SPACING;

    @Expose
    @SerializedName("LETTER_SPACING")
    private float LETTER_SPACING;

    private int FIELD_ONE = 0;

    private String FIELD_TWO = "";

    private String FIELD_THREE = "";

    private String FIELD_FOUR = "";

    /**
     * updated_at is kept as the raw JSON string; nothing in this class parses it.
     */
    @Expose
    @SerializedName("updated_at")
    private String updated_at;

    /**
     * lock and several fields below are package-private, so code in this package can read or write
     * them directly, bypassing the accessors.
     */
    @Expose
    @SerializedName("LOCK")
    int lock;

    @Expose
    @SerializedName("position")
    private int position;

    /**
     * Starts as View.VISIBLE and is not exposed, so JSON parsing never changes it.
     */
    int viewVisibility = View.VISIBLE;

    @Expose
    @SerializedName("tag")
    String tag;
    /**
     * textSize is an int kept apart from the float FONT_SIZE, and it has no JSON key.
     */
    int textSize;
    /**
     * TEXT_BOLD, TEXT_ITALIC, TEXT_UNDERLINE and TEXT_CAPITAL are ints rather than booleans, so
     * the JSON must give them as numbers.
     */
    @Expose
    @SerializedName("TEXT_BOLD")
    int TEXT_BOLD;
    @Expose
    @SerializedName("TEXT_ITALIC")
    int TEXT_ITALIC;
    @Expose
    @SerializedName("TEXT_UNDERLINE")
    int TEXT_UNDERLINE;
    @Expose
    @SerializedName("TEXT_CAPITAL")
    int TEXT_CAPITAL;
    @Expose
    @SerializedName("TEXT_STROKE")
    String TEXT_STROKE;
    @Expose
    @SerializedName("TEXT_STROKE_WIDTH")
    int TEXT_STROKE_WIDTH;
    @Expose
    @SerializedName("TEXT_STROKE_COLOR")
    String TEXT_STROKE_COLOR;
    @Expose
    @SerializedName("TEXT_SHADOW_DIR")
    String TEXT_SHADOW_DIR;
    @Expose
    @SerializedName("THEME_SHADOW")
    String THEME_SHADOW;
    @Expose
    @SerializedName("THEME_BORDER")
    String THEME_BORDER;
    @Expose
    @SerializedName("THEME_MASKING_PATH")
    String THEME_MASKING_PATH;
    @Expose
    @SerializedName("THEME_PATH")
    String THEME_PATH;


    /**
     * The JSON key ALIGNMENT_STYLE fills the field TEXT_ALIGNMENT, so the key and the field name
     * differ.
     */
    @Expose
    @SerializedName("ALIGNMENT_STYLE")
    int TEXT_ALIGNMENT;
    @Expose
    @SerializedName("TEXT_COLOR_APPLIED")
    int TEXT_COLOR_APPLIED;

    int TEXT_ID;
    @Expose
    @SerializedName("component_id")
    private int componentId;
    @Expose
    @SerializedName("template_id")
    private int TEMPLATE_ID;

    @Expose
    @SerializedName("typeExpand")
    private String typeExpand;

    public String getTypeExpand() {
        return typeExpand;
    }

    public void setTypeExpand(String typeExpand) {
        this.typeExpand = typeExpand;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public void setBG_ALPHA(int BG_ALPHA) {
        this.BG_ALPHA = BG_ALPHA;
    }


    /**
     * Parses the stored decimal string, so a null value or a non-numeric one such as "#FFFFFF"
     * throws NumberFormatException. A color set as -16777216 (0xFF000000) is stored as "-16777216"
     * and read back as the same int.
     */
    public int getBG_COLOR() {
        return Integer.parseInt(BG_COLOR);
    }

    public void setBG_COLOR(int BG_COLOR) {
        // String.valueOf writes signed decimal, which Integer.parseInt reads back exactly for
        // every int value.
        this.BG_COLOR = String.valueOf(BG_COLOR);
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public void setBG_DRAWABLE(String BG_DRAWABLE) {
        this.BG_DRAWABLE = BG_DRAWABLE;
    }

    public int getCurveRotateProg() {
        return CurveRotateProg;
    }

    public void setCurveRotateProg(int curveRotateProg) {
        CurveRotateProg = curveRotateProg;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getFIELD_FOUR() {
        return FIELD_FOUR;
    }

    public void setFIELD_FOUR(String FIELD_FOUR) {
        this.FIELD_FOUR = FIELD_FOUR;
    }

    public int getFIELD_ONE() {
        return FIELD_ONE;
    }

    public void setFIELD_ONE(int FIELD_ONE) {
        this.FIELD_ONE = FIELD_ONE;
    }

    public String getFIELD_THREE() {
        return FIELD_THREE;
    }

    public void setFIELD_THREE(String FIELD_THREE) {
        this.FIELD_THREE = FIELD_THREE;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public void setFIELD_TWO(String FIELD_TWO) {
        this.FIELD_TWO = FIELD_TWO;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String FONT_NAME) {
        this.FONT_NAME = FONT_NAME;
    }

    public float getFONT_SIZE() {
        return FONT_SIZE;
    }

    public void setFONT_SIZE(float FONT_SIZE) {
        this.FONT_SIZE = FONT_SIZE;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getLETTER_SPACING() {
        return LETTER_SPACING;
    }

    public void setLETTER_SPACING(float LETTER_SPACING) {
        this.LETTER_SPACING = LETTER_SPACING;
    }

    public float getLINE_SPACING() {
        return LINE_SPACING;
    }

    public void setLINE_SPACING(float LINE_SPACING) {
        this.LINE_SPACING = LINE_SPACING;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getORDER() {
        return ORDER;
    }

    public void setORDER(int ORDER) {
        this.ORDER = ORDER;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Reads the stored string the same way as getBG_COLOR. It throws if SHADOW_COLOR is still
     * null, for example when the JSON lacked the key and no setter has run.
     */
    public int getSHADOW_COLOR() {
        return Integer.parseInt(SHADOW_COLOR);
    }

    public void setSHADOW_COLOR(int SHADOW_COLOR) {
        this.SHADOW_COLOR = String.valueOf(SHADOW_COLOR);
    }

    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public void setSHADOW_PROG(int SHADOW_PROG) {
        this.SHADOW_PROG = SHADOW_PROG;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }

    public int getTEXT_ALIGNMENT() {
        return TEXT_ALIGNMENT;
    }

    public void setTEXT_ALIGNMENT(int TEXT_ALIGNMENT) {
        this.TEXT_ALIGNMENT = TEXT_ALIGNMENT;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public void setTEXT_ALPHA(int TEXT_ALPHA) {
        this.TEXT_ALPHA = TEXT_ALPHA;
    }

    /**
     * Unlike BG_COLOR and SHADOW_COLOR, TEXT_COLOR is returned as the raw String with no parsing.
     */
    public String getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(String TEXT_COLOR) {
        this.TEXT_COLOR = TEXT_COLOR;
    }

    public int getTEXT_ID() {
        return TEXT_ID;
    }

    public void setTEXT_ID(int TEXT_ID) {
        this.TEXT_ID = TEXT_ID;
    }

    public int getTEXT_STYLE() {
        return TEXT_STYLE;
    }

    public void setTEXT_STYLE(int TEXT_STYLE) {
        this.TEXT_STYLE = TEXT_STYLE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * From here on, accessor names differ from field names: TEXT_COLOR_APPLIED and the style flags
     * use getText/setText names, while the JSON uses the upper-case keys.
     */
    public int getTextColorApplied() {
        return TEXT_COLOR_APPLIED;
    }

    public void setTextColorApplied(int textColorApplied) {
        TEXT_COLOR_APPLIED = textColorApplied;
    }

    public int getTextIsBold() {
        return TEXT_BOLD;
    }

    public void setTextIsBold(int TEXT_BOLD) {
        this.TEXT_BOLD = TEXT_BOLD;
    }

    public int getTextIsCapital() {
        return TEXT_CAPITAL;
    }

    public void setTextIsCapital(int TEXT_CAPITAL) {
        this.TEXT_CAPITAL = TEXT_CAPITAL;
    }

    public int getTextIsItalic() {
        return TEXT_ITALIC;
    }

    public void setTextIsItalic(int TEXT_ITALIC) {
        this.TEXT_ITALIC = TEXT_ITALIC;
    }

    public int getTextIsUnderline() {
        return TEXT_UNDERLINE;
    }

    public void setTextIsUnderline(int TEXT_UNDERLINE) {
        this.TEXT_UNDERLINE = TEXT_UNDERLINE;
    }

    public String getTextShadowDir() {
        return TEXT_SHADOW_DIR;
    }

    public void setTextShadowDir(String TEXT_SHADOW_DIR) {
        this.TEXT_SHADOW_DIR = TEXT_SHADOW_DIR;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getTextStroke() {
        return TEXT_STROKE;
    }

    public void setTextStroke(String TEXT_STROKE) {
        this.TEXT_STROKE = TEXT_STROKE;
    }

    public String getTextStrokeColor() {
        return TEXT_STROKE_COLOR;
    }

    public void setTextStrokeColor(String TEXT_STROKE_COLOR) {
        this.TEXT_STROKE_COLOR = TEXT_STROKE_COLOR;
    }

    public int getTextStrokeWidth() {
        return TEXT_STROKE_WIDTH;
    }

    public void setTextStrokeWidth(int TEXT_STROKE_WIDTH) {
        this.TEXT_STROKE_WIDTH = TEXT_STROKE_WIDTH;
    }

    public String getThemeBorder() {
        return THEME_BORDER;
    }

    public void setThemeBorder(String THEME_BORDER) {
        this.THEME_BORDER = THEME_BORDER;
    }

    public String getThemeMaskingPath() {
        return THEME_MASKING_PATH;
    }

    public void setThemeMaskingPath(String THEME_MASKING_PATH) {
        this.THEME_MASKING_PATH = THEME_MASKING_PATH;
    }

    public String getThemePath() {
        return THEME_PATH;
    }

    public void setThemePath(String THEME_PATH) {
        this.THEME_PATH = THEME_PATH;
    }

    public String getThemeShadow() {
        return THEME_SHADOW;
    }

    public void setThemeShadow(String THEME_SHADOW) {
        this.THEME_SHADOW = THEME_SHADOW;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns whatever int was last set; setViewVisibility does not check the value against the
     * View constants.
     */
    public int getViewVisibility() {
        return viewVisibility;
    }

    public void setViewVisibility(int viewVisibility) {
        this.viewVisibility = viewVisibility;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    /**
     * An expose-only Gson never fills this value, so after parsing it stays 0 until set.
     */
    public int getXRotateProg() {
        return XRotateProg;
    }

    public void setXRotateProg(int XRotateProg) {
        this.XRotateProg = XRotateProg;
    }

    public int getYRotateProg() {
        return YRotateProg;
    }

    public void setYRotateProg(int YRotateProg) {
        this.YRotateProg = YRotateProg;
    }

    public int getZRotateProg() {
        return ZRotateProg;
    }

    public void setZRotateProg(int ZRotateProg) {
        this.ZRotateProg = ZRotateProg;
    }
}
