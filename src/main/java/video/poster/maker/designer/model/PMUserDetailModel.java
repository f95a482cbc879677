/*
 * Plain holder of the user's profile fields, each private, with a getter for every field and a
 * setter for every field except website.
 */
package video.poster.maker.designer.model;

/**
 * The user's profile as kept in the "user_info" preference (JSON through Gson). The logo is a
 * Base64-encoded image.
 */
public class PMUserDetailModel {
    private String name;
    private String email;
    private String mobileNumber;
    private String address;
    private String userLogo;
    /**
     * With no setter, other classes can't set website; it takes a value when Gson fills this
     * private field from the stored JSON, and stays null if the JSON lacks it.
     */
    private String website;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getWebsite() {
        return website;
    }
}
