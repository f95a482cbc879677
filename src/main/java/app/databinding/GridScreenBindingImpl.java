/*
 * Fills a GridScreenBinding from an inflated view tree. mapBindings walks the tree once into a
 * seven-slot array, slot 0 for the root and slots 1 to 6 for the ids registered in the static
 * block, and the private constructor casts each slot into its field. A long flag under the
 * object's lock tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import video.poster.maker.R;

public class GridScreenBindingImpl extends GridScreenBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 must match the casts in the constructor and the size 7 passed to mapBindings.
        sViewsWithIds.put(R.id.X0, 1);
        sViewsWithIds.put(R.id.qe, 2);
        sViewsWithIds.put(R.id.Q2, 3);
        sViewsWithIds.put(R.id.N0, 4);
        sViewsWithIds.put(R.id.u3, 5);
        sViewsWithIds.put(R.id.H7, 6);
    }

    public GridScreenBindingImpl(@NonNull DataBindingComponent e2, @NonNull View v) {
        this(e2, v, ViewDataBinding.mapBindings(e2, v, 7, null, sViewsWithIds));
    }

    private GridScreenBindingImpl(DataBindingComponent e2, View v, Object[] objArr) {
        // Slots do not follow field order: footerMain is slot 0, ivBack 1, mTvNoVideosFound 2,
        // mGridview 3, layBody 4, mIvRefresh 5 and mLayoutSearch 6, so a wrong index either throws
        // ClassCastException here or binds another view of the same type.
        super(e2, v, 0, (LinearLayout) objArr[0], (ImageView) objArr[1], (RelativeLayout) objArr[4], (GridView) objArr[3], (ImageView) objArr[5], (LinearLayout) objArr[6], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.footerMain.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this hasPendingBindings returns false until invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock and requestRebind is called after it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
