/*
 * Fills ActionDialogBinding from an inflated root and tracks whether a rebind is pending. The
 * public constructor lets mapBindings walk the tree once and sort views into a nine-slot array,
 * and the private constructor casts the slots to the base fields. mDirtyFlags is the only state,
 * guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import video.poster.maker.R;

public class ActionDialogBindingImpl extends ActionDialogBinding  {

    /**
     * Maps each view ID to its slot in the array mapBindings fills; slot 0 holds the root, so
     * eight IDs plus the root give the size 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.K2, 1);
        sViewsWithIds.put(R.id.h4, 2);
        sViewsWithIds.put(R.id.qe, 3);
        sViewsWithIds.put(R.id.Bd, 4);
        sViewsWithIds.put(R.id.E1, 5);
        sViewsWithIds.put(R.id.Ie, 6);
        sViewsWithIds.put(R.id.m1, 7);
        sViewsWithIds.put(R.id.g1, 8);
    }
    /**
     * Starts at -1, the constructor's invalidateAll sets it to 1, and executeBindings brings it to
     * 0, after which hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    /**
     * Slots follow sViewsWithIds: buttonPositive is slot 8, the view with R.id.g1, and frameLayout
     * is slot 1, R.id.K2. The 0 tells the base class nothing is observed.
     */
    private ActionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock as invalidateAll, so a concurrent mark is either fully
        // before or fully after the reset.
        synchronized(this) {
            mDirtyFlags = 0x0L;
            return;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The lock is released before requestRebind, which asks the base class to schedule a pass
        // that ends in executeBindings.
        requestRebind();
    }
}
