/*
 * Wraps a response whose "data" array lists PMPosterModel entries; Gson fills posterlist from it
 * and leaves it null when "data" is absent.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Main {

    @Expose
    @SerializedName("data")
    private ArrayList<PMPosterModel> posterlist = null;

    public ArrayList<PMPosterModel> getPosterlist() {
        return posterlist;
    }

    public void setPosterlist(ArrayList<PMPosterModel> posterlist) {
        this.posterlist = posterlist;
    }

}
