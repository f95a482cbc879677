/*
 * A plain data holder for one image result, meant to be filled by Gson from JSON. Each field is
 * bound by @SerializedName to the JSON key of the same spelling, and @Expose marks it for
 * inclusion when the Gson instance is built to honor that annotation. Getters and setters only
 * read and write the fields, with no checks or defaults. Implementing Serializable lets a whole
 * instance travel in an Intent extra or a Bundle.
 */
package video.poster.maker.designer.backgroundsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageModel implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isu")
    private String isu;
    /**
     * Numeric keys use boxed Integer, so a key missing from the JSON leaves null instead of 0, and
     * unboxing such a value throws NullPointerException.
     */
    @Expose
    @SerializedName("itg")
    private Integer itg;
    @Expose
    @SerializedName("ity")
    private String ity;
    @Expose
    @SerializedName("oh")
    private Integer oh;
    @Expose
    @SerializedName("ou")
    private String ou;
    @Expose
    @SerializedName("ow")
    private Integer ow;
    @Expose
    @SerializedName("pt")
    private String pt;
    @Expose
    @SerializedName("rh")
    private String rh;
    @Expose
    @SerializedName("rid")
    private String rid;
    @Expose
    @SerializedName("rt")
    private Integer rt;
    @Expose
    @SerializedName("ru")
    private String ru;
    @Expose
    @SerializedName("s")
    private String s;
    @Expose
    @SerializedName("sc")
    private Integer sc;
    @Expose
    @SerializedName("st")
    private String st;
    @Expose
    @SerializedName("th")
    private Integer th;
    @Expose
    @SerializedName("tu")
    private String tu;
    @Expose
    @SerializedName("tw")
    private Integer tw;

    /**
     * Each getter returns the stored value as is; any field may be null when its key was absent
     * from the parsed JSON.
     */
    public String getId() {
        return this.id;
    }

    public String getIsu() {
        return this.isu;
    }

    public Integer getItg() {
        return this.itg;
    }

    public String getIty() {
        return this.ity;
    }

    public Integer getOh() {
        return this.oh;
    }

    public String getOu() {
        return this.ou;
    }

    public Integer getOw() {
        return this.ow;
    }

    public String getPt() {
        return this.pt;
    }

    public String getRh() {
        return this.rh;
    }

    public String getRid() {
        return this.rid;
    }

    public Integer getRt() {
        return this.rt;
    }

    public String getRu() {
        return this.ru;
    }

    public String getS() {
        return this.s;
    }

    public Integer getSc() {
        return this.sc;
    }

    public String getSt() {
        return this.st;
    }

    public Integer getTh() {
        return this.th;
    }

    public String getTu() {
        return this.tu;
    }

    public Integer getTw() {
        return this.tw;
    }

    /**
     * Setters accept null and do no validation, so a later Gson serialization writes back exactly
     * what was set.
     */
    public void setId(String str) {
        this.id = str;
    }

    public void setIsu(String str) {
        this.isu = str;
    }

    public void setItg(Integer num) {
        this.itg = num;
    }

    public void setIty(String str) {
        this.ity = str;
    }

    public void setOh(Integer num) {
        this.oh = num;
    }

    public void setOu(String str) {
        this.ou = str;
    }

    public void setOw(Integer num) {
        this.ow = num;
    }

    public void setPt(String str) {
        this.pt = str;
    }

    public void setRh(String str) {
        this.rh = str;
    }

    public void setRid(String str) {
        this.rid = str;
    }

    public void setRt(Integer num) {
        this.rt = num;
    }

    public void setRu(String str) {
        this.ru = str;
    }

    public void setS(String str) {
        this.s = str;
    }

    public void setSc(Integer num) {
        this.sc = num;
    }

    public void setSt(String str) {
        this.st = str;
    }

    public void setTh(Integer num) {
        this.th = num;
    }

    public void setTu(String str) {
        this.tu = str;
    }

    public void setTw(Integer num) {
        this.tw = num;
    }
}
