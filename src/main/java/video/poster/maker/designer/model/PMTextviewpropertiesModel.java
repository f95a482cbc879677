/*
 * Holds the properties of one text element as a Gson-mapped JSON object. Each field is bound to
 * the key in its @SerializedName, and the accessors pass values through unchanged. Every field is
 * a boxed type or a String, so any key absent from the JSON is null here, and Gson sets fields
 * directly by reflection without calling the setters. Values keep the type declared here, so
 * fields such as TEXT_COLOR, BG_ALPHA and SHADOW_PROG stay strings, and no parsing or range check
 * happens in this class.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PMTextviewpropertiesModel {
    @SerializedName("BG_DRAWABLE")
    @Expose
    private String bGDRAWABLE;

    /**
     * BG_ALPHA is a String, while ORDER below is an Integer. Any numeric use of the alpha has to
     * parse it, and a blank or non-numeric value passes through here unchecked.
     */
    @SerializedName("BG_ALPHA")
    @Expose
    private String bGALPHA;

    @SerializedName("ORDER")
    @Expose
    private Integer oRDER;

    /**
     * Bound to "component_id"; when that key is missing this stays null rather than 0.
     */
    @SerializedName("component_id")
    @Expose
    private Integer componentId;

    /**
     * Held as a String, unlike XRotateProg, YRotateProg and ZRotateProg, which are Integer; code
     * that treats all four rotations alike must convert this one.
     */
    @SerializedName("CurveRotateProg")
    @Expose
    private String curveRotateProg;

    @SerializedName("FIELD_FOUR")
    @Expose
    private String fIELDFOUR;

    @SerializedName("FIELD_ONE")
    @Expose
    private Integer fIELDONE;

    @SerializedName("FIELD_THREE")
    @Expose
    private String fIELDTHREE;

    @SerializedName("FIELD_TWO")
    @Expose
    private String fIELDTWO;

    @SerializedName("FONT_NAME")
    @Expose
    private String fONTNAME;

    @SerializedName("HEIGHT")
    @Expose
    private Integer hEIGHT;

    /**
     * POS_X, POS_Y and ROTATION are Double, so fractional values survive. For example, JSON
     * holding "POS_X": 12.5 and no POS_Y gives getPOSX() of 12.5 and getPOSY() of null.
     */
    @SerializedName("POS_X")
    @Expose
    private Double pOSX;

    @SerializedName("POS_Y")
    @Expose
    private Double pOSY;

    @SerializedName("ROTATION")
    @Expose
    private Double rOTATION;

    @SerializedName("SHADOW_COLOR")
    @Expose
    private String sHADOWCOLOR;

    @SerializedName("SHADOW_PROG")
    @Expose
    private String sHADOWPROG;

    @SerializedName("TEXT")
    @Expose
    private String tEXT;

    @SerializedName("TEXT_ALPHA")
    @Expose
    private String tEXTALPHA;

    @SerializedName("TEXT_COLOR")
    @Expose
    private String tEXTCOLOR;

    @SerializedName("BG_COLOR")
    @Expose
    private String bGCOLOR;

    @SerializedName("TYPE")
    @Expose
    private String tYPE;

    @SerializedName("WIDTH")
    @Expose
    private Integer wIDTH;

    /**
     * This and the two rotation fields after it are Integer, so a fractional JSON value such as
     * 3.7 is rejected by Gson's integer reading and deserialization fails with
     * JsonSyntaxException.
     */
    @SerializedName("XRotateProg")
    @Expose
    private Integer xRotateProg;

    @SerializedName("YRotateProg")
    @Expose
    private Integer yRotateProg;

    @SerializedName("ZRotateProg")
    @Expose
    private Integer zRotateProg;

    public String getBGALPHA() {
        return bGALPHA;
    }

    public String getBGDRAWABLE() {
        return bGDRAWABLE;
    }

    public Integer getComponentId() {
        return componentId;
    }

    public String getCurveRotateProg() {
        return curveRotateProg;
    }

    public String getFIELDFOUR() {
        return fIELDFOUR;
    }

    public Integer getFIELDONE() {
        return fIELDONE;
    }

    public String getFIELDTHREE() {
        return fIELDTHREE;
    }

    public String getFIELDTWO() {
        return fIELDTWO;
    }

    public String getFONTNAME() {
        return fONTNAME;
    }

    public Integer getHEIGHT() {
        return hEIGHT;
    }

    /**
     * Unboxing a null ORDER into an int, for instance in a sort comparator, throws
     * NullPointerException, so callers need a default for when the key was absent.
     */
    public Integer getORDER() {
        return oRDER;
    }

    public Double getPOSX() {
        return pOSX;
    }

    public Double getPOSY() {
        return pOSY;
    }

    public Double getROTATION() {
        return rOTATION;
    }

    public String getSHADOWCOLOR() {
        return sHADOWCOLOR;
    }

    public String getSHADOWPROG() {
        return sHADOWPROG;
    }

    public String getTEXT() {
        return tEXT;
    }

    public String getTEXTALPHA() {
        return tEXTALPHA;
    }

    public String getTEXTCOLOR() {
        return tEXTCOLOR;
    }

    public String getBGCOLOR() {
        return bGCOLOR;
    }

    public String getTYPE() {
        return tYPE;
    }

    public Integer getWIDTH() {
        return wIDTH;
    }

    public Integer getXRotateProg() {
        return xRotateProg;
    }

    public Integer getYRotateProg() {
        return yRotateProg;
    }

    public Integer getZRotateProg() {
        return zRotateProg;
    }

    /**
     * The setters only replace the field and return. A new value reaches JSON only when this
     * object is serialized again.
     */
    public void setBGALPHA(String str) {
        this.bGALPHA = str;
    }

    public void setBGCOLOR(String str) {
        this.bGCOLOR = str;
    }

    public void setBGDRAWABLE(String str) {
        this.bGDRAWABLE = str;
    }

    public void setComponentId(Integer num) {
        this.componentId = num;
    }

    public void setCurveRotateProg(String str) {
        this.curveRotateProg = str;
    }

    public void setFIELDFOUR(String str) {
        this.fIELDFOUR = str;
    }

    public void setFIELDONE(Integer num) {
        this.fIELDONE = num;
    }

    public void setFIELDTHREE(String str) {
        this.fIELDTHREE = str;
    }

    public void setFIELDTWO(String str) {
        this.fIELDTWO = str;
    }

    public void setFONTNAME(String str) {
        this.fONTNAME = str;
    }

    public void setHEIGHT(Integer num) {
        this.hEIGHT = num;
    }

    public void setORDER(Integer num) {
        this.oRDER = num;
    }

    public void setPOSX(Double d) {
        this.pOSX = d;
    }

    public void setPOSY(Double d) {
        this.pOSY = d;
    }

    public void setROTATION(Double d) {
        this.rOTATION = d;
    }

    public void setSHADOWCOLOR(String str) {
        this.sHADOWCOLOR = str;
    }

    public void setSHADOWPROG(String str) {
        this.sHADOWPROG = str;
    }

    public void setTEXT(String str) {
        this.tEXT = str;
    }

    public void setTEXTALPHA(String str) {
        this.tEXTALPHA = str;
    }

    public void setTEXTCOLOR(String str) {
        this.tEXTCOLOR = str;
    }

    public void setTYPE(String str) {
        this.tYPE = str;
    }

    public void setWIDTH(Integer num) {
        this.wIDTH = num;
    }

    public void setXRotateProg(Integer num) {
        this.xRotateProg = num;
    }

    public void setYRotateProg(Integer num) {
        this.yRotateProg = num;
    }

    public void setZRotateProg(Integer num) {
        this.zRotateProg = num;
    }
}
