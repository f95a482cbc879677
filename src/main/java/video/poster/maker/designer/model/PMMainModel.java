/*
 * Wraps a response whose "data" array holds PMCatNameModel groups, each carrying its own poster
 * list; data is null if the key is absent.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PMMainModel {

    @Expose
    @SerializedName("data")
    private ArrayList<PMCatNameModel> data = null;




    public ArrayList<PMCatNameModel> getData() {
        return data;
    }

    public void setData(ArrayList<PMCatNameModel> data) {
        this.data = data;
    }






}
