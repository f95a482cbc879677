/*
 * Carries one image record parsed by Gson, each field bound to the short JSON key it is named
 * after. String and Integer are both Serializable, so the whole object can be written by Java
 * object serialization. Every field is a nullable wrapper or String, so absent keys read back as
 * null.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageModel implements Serializable {


    /**
     * id is a String here, unlike the Integer ids of the PM models, so numeric comparisons need
     * parsing first.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("ity")
    private String ity;
    /**
     * tw, itg, th, sc, rt, oh and ow are Integer fields, so the JSON values under these keys must
     * be whole numbers; a fractional value makes Gson fail the whole parse with a
     * JsonSyntaxException instead of skipping the field.
     */
    @Expose
    @SerializedName("tw")
    private Integer tw;
    @Expose
    @SerializedName("itg")
    private Integer itg;
    @Expose
    @SerializedName("th")
    private Integer th;
    @Expose
    @SerializedName("tu")
    private String tu;
    @Expose
    @SerializedName("sc")
    private Integer sc;
    @Expose
    @SerializedName("s")
    private String s;
    @Expose
    @SerializedName("rh")
    private String rh;
    @Expose
    @SerializedName("rt")
    private Integer rt;
    @Expose
    @SerializedName("pt")
    private String pt;
    @Expose
    @SerializedName("ou")
    private String ou;
    @Expose
    @SerializedName("oh")
    private Integer oh;
    @Expose
    @SerializedName("ow")
    private Integer ow;
    @Expose
    @SerializedName("isu")
    private String isu;
    @Expose
    @SerializedName("ru")
    private String ru;
    @Expose
    @SerializedName("rid")
    private String rid;
    @Expose
    @SerializedName("st")
    private String st;


    /**
     * Accessors are plain field reads and writes, listed alphabetically; they add no validation,
     * so a null stored through a setter comes back unchanged.
     */
    public String getId() {
        return id;
    }

    public String getIsu() {
        return isu;
    }

    public Integer getItg() {
        return itg;
    }

    public String getIty() {
        return ity;
    }

    public Integer getOh() {
        return oh;
    }

    public String getOu() {
        return ou;
    }

    public Integer getOw() {
        return ow;
    }

    public String getPt() {
        return pt;
    }

    public String getRh() {
        return rh;
    }

    public String getRid() {
        return rid;
    }

    public Integer getRt() {
        return rt;
    }

    public String getRu() {
        return ru;
    }

    public String getS() {
        return s;
    }

    public Integer getSc() {
        return sc;
    }

    public String getSt() {
        return st;
    }

    public Integer getTh() {
        return th;
    }

    public String getTu() {
        return tu;
    }

    public Integer getTw() {
        return tw;
    }

    /**
     * Setters accept null for every field, matching what Gson leaves for keys the response omits.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIsu(String isu) {
        this.isu = isu;
    }

    public void setItg(Integer itg) {
        this.itg = itg;
    }

    public void setIty(String ity) {
        this.ity = ity;
    }

    public void setOh(Integer oh) {
        this.oh = oh;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public void setOw(Integer ow) {
        this.ow = ow;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRt(Integer rt) {
        this.rt = rt;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setSc(Integer sc) {
        this.sc = sc;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setTh(Integer th) {
        this.th = th;
    }

    public void setTu(String tu) {
        this.tu = tu;
    }

    public void setTw(Integer tw) {
        this.tw = tw;
    }
}
