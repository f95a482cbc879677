/*
 * Finds the list page's icon, RecyclerView and title in an inflated tree and hands them to the
 * base binding, keeping the RelativeLayout root itself. It then runs a dirty-flag cycle with
 * nothing to bind: invalidate on construction, clear in executeBindings, report in
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import video.poster.maker.R;

/**
 * Binding of the template list page layout; the root RelativeLayout is slot 0.
 */
public class ListScreenBindingImpl extends ListScreenBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot table read by mapBindings. Indices 1 to 3 must match the order of the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyIcon, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.titleText, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 has every bit set, so pending bindings are reported from construction until the first
     * pass.
     */
    private long mDirtyFlags = -1;

    public ListScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is slot 0 for the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked fields. Slot 2 is cast to RecyclerView, so the view behind that id must be
        // a RecyclerView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the pass only zeroes the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 makes hasPendingBindings return true until executeBindings sets 0.
            // requestRebind is called after leaving the lock.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
