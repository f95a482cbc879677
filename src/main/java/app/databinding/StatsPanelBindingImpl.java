/*
 * Builds a StatsPanelBinding from an inflated view tree: mapBindings fills a ten-slot array, slot
 * 0 with the root and slots 1 to 9 with the ids in the static block, and the private constructor
 * casts the slots into fields. A long flag under the object's lock marks a pending rebind, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import video.poster.maker.R;

public class StatsPanelBindingImpl extends StatsPanelBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 must match the casts in the constructor; a new id also needs the size 10
        // passed to mapBindings raised.
        sViewsWithIds.put(R.id.P, 1);
        sViewsWithIds.put(R.id.K7, 2);
        sViewsWithIds.put(R.id.xd, 3);
        sViewsWithIds.put(R.id.Qd, 4);
        sViewsWithIds.put(R.id.we, 5);
        sViewsWithIds.put(R.id.Kd, 6);
        sViewsWithIds.put(R.id.zd, 7);
        sViewsWithIds.put(R.id.ke, 8);
        sViewsWithIds.put(R.id.Id, 9);
    }

    public StatsPanelBindingImpl(@NonNull DataBindingComponent e2, @NonNull View v) {
        this(e2, v, ViewDataBinding.mapBindings(e2, v, 10, null, sViewsWithIds));
    }

    private StatsPanelBindingImpl(DataBindingComponent e2, View v, Object[] objArr) {
        // The root in slot 0 becomes rightPanel, not leftPanel, and the labels are scattered too:
        // title is 3, typeLabel 4, sizeLabel 5, heightLabel 6, subtitle 7, placeLabel 8 and
        // widthLabel 9.
        super(e2, v, 0, (ImageView) objArr[1], (LinearLayout) objArr[2], (LinearLayout) objArr[0], (TextView) objArr[3], (TextView) objArr[7], (TextView) objArr[9], (TextView) objArr[6], (TextView) objArr[4], (TextView) objArr[8], (TextView) objArr[5]);
        this.mDirtyFlags = -1;
        this.rightPanel.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // This 1 and the constructor's -1 both count as pending, since hasPendingBindings only
            // tests for nonzero.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
