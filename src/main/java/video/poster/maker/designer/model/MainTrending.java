/*
 * Wraps a response whose "data" array lists TrendingModel entries; the list stays null if the key
 * is missing.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainTrending {


    @Expose
    @SerializedName("data")
    private ArrayList<TrendingModel> data = null;

    public ArrayList<TrendingModel> getData() {
        return data;
    }

    public void setData(ArrayList<TrendingModel> data) {
        this.data = data;
    }
}
