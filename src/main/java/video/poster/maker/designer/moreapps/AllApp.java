/*
 * Holds one app entry parsed from JSON with Gson, and plain getters and setters expose its fields.
 * Each field is bound to a JSON key through @SerializedName, so the Java names can differ from the
 * wire names. Every field carries @Expose, so the same fields are read whether or not the Gson
 * instance filters on that annotation.
 */
package video.poster.maker.designer.moreapps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllApp {

    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("app_id")
    private String appId;
    @Expose
    @SerializedName("app_name")
    private String appName;
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * Typed as Object, so Gson accepts whatever JSON type arrives: a string stays a String, a
     * number becomes a Double, and an object or array becomes a map or list. Callers must check
     * the runtime type before using it; updateMessage and redirectLink below work the same way.
     */
    @Expose
    @SerializedName("version")
    private Object version;
    /**
     * Boxed Integer, so an absent or null "id" key leaves it null rather than 0, and unboxing it
     * then throws.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("update_message")
    private Object updateMessage;
    @Expose
    @SerializedName("redirect_link")
    private Object redirectLink;

    @Expose
    @SerializedName("native_image")
    private String nativeImage;
    @Expose
    @SerializedName("banner_image1")
    private String bannerImage1;
    @Expose
    @SerializedName("banner_image2")
    private String bannerImage2;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(Object updateMessage) {
        this.updateMessage = updateMessage;
    }

    public Object getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(Object redirectLink) {
        this.redirectLink = redirectLink;
    }
    public String getNativeImage() {
        return nativeImage;
    }

    public void setNativeImage(String nativeImage) {
        this.nativeImage = nativeImage;
    }

    public String getBannerImage1() {
        return bannerImage1;
    }

    public void setBannerImage1(String bannerImage1) {
        this.bannerImage1 = bannerImage1;
    }

    public String getBannerImage2() {
        return bannerImage2;
    }

    public void setBannerImage2(String bannerImage2) {
        this.bannerImage2 = bannerImage2;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

}
