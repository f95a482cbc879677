/*
 * Wraps a response whose "data" array lists HashtagModel entries; data stays null when that key is
 * absent.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainHashTag {

    @Expose
    @SerializedName("data")
    private ArrayList<HashtagModel> data = null;

    public ArrayList<HashtagModel> getData() {
        return data;
    }

    public void setData(ArrayList<HashtagModel> data) {
        this.data = data;
    }
}
