package video.poster.maker.designer.backgroundsearch;

import serialization.FieldKey;
import serialization.Persisted;

import java.io.Serializable;

public class ImageModel implements Serializable {
    @Persisted
    @FieldKey("id")
    private String id;
    @Persisted
    @FieldKey("isu")
    private String isu;
    /**
     * Numeric fields are boxed Integers, so they hold null until set. Unboxing a getter result
     * into int then throws NullPointerException.
     */
    @Persisted
    @FieldKey("itg")
    private Integer itg;
    @Persisted
    @FieldKey("ity")
    private String ity;
    @Persisted
    @FieldKey("oh")
    private Integer oh;
    @Persisted
    @FieldKey("ou")
    private String ou;
    @Persisted
    @FieldKey("ow")
    private Integer ow;
    @Persisted
    @FieldKey("pt")
    private String pt;
    @Persisted
    @FieldKey("rh")
    private String rh;
    @Persisted
    @FieldKey("rid")
    private String rid;
    @Persisted
    @FieldKey("rt")
    private Integer rt;
    @Persisted
    @FieldKey("ru")
    private String ru;
    @Persisted
    @FieldKey("s")
    private String s;
    @Persisted
    @FieldKey("sc")
    private Integer sc;
    @Persisted
    @FieldKey("st")
    private String st;
    @Persisted
    @FieldKey("th")
    private Integer th;
    @Persisted
    @FieldKey("tu")
    private String tu;
    @Persisted
    @FieldKey("tw")
    private Integer tw;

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
     * Setters store the given value as is, with no checks; null is accepted.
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
