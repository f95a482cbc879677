/*
 * Gives code typed access to seven views of a grid screen, among them a GridView, two images, a
 * search row and a text view. Each view is passed in already found, and the protected constructor
 * stores it once in a final field after the super call has handed the root view to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GridScreenBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout footerMain;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout layBody;
    @NonNull
    public final GridView mGridview;
    @NonNull
    public final ImageView mIvRefresh;
    @NonNull
    public final LinearLayout mLayoutSearch;
    @NonNull
    public final TextView mTvNoVideosFound;

    /**
     * Each argument is stored as passed, without a null check.
     */
    protected GridScreenBinding(Object obj, View view, int i, LinearLayout footerMain, ImageView ivBack, RelativeLayout layBody, GridView mGridview, ImageView mIvRefresh, LinearLayout mLayoutSearch, TextView mTvNoVideosFound) {
        super(obj, view, i);
        this.footerMain = footerMain;
        this.ivBack = ivBack;
        this.layBody = layBody;
        this.mGridview = mGridview;
        this.mIvRefresh = mIvRefresh;
        this.mLayoutSearch = mLayoutSearch;
        this.mTvNoVideosFound = mTvNoVideosFound;
    }

}
