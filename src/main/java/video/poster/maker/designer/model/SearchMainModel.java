package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a poster search: the page's posters under "data" and the number of the last page
 * under "last_page".
 */
public class SearchMainModel {

    @Expose
    @SerializedName("data")
    private ArrayList<PMPosterModel> posterlist = new ArrayList<>();

    @Expose
    @SerializedName("last_page")
    private int lastPage;

    public ArrayList<PMPosterModel> getPosterlist() {
        return posterlist;
    }

    public int getLastPage() {
        return lastPage;
    }
}
