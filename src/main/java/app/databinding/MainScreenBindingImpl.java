/*
 * Finds the see-all screen's views in an inflated tree and passes them to the base binding. The
 * included app bar is wrapped in its own binding, and the RelativeLayout root is kept here.
 * Construction invalidates to request a rebind, and executeBindings then only clears the dirty
 * flag that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import video.poster.maker.R;

/**
 * Binding of the see-all layout; the root RelativeLayout is slot 0.
 */
public class MainScreenBindingImpl extends MainScreenBinding2 {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the seven ids to slots 1 to 7. Each index must match the cast at the same position
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.bottomContainer, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.headerImage, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.titleText, 7);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;

    public MainScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the included view: when present it is wrapped with ShimmerLoadingBinding.bind,
        // otherwise null is passed. The other slots are cast directly to their view types.
        super(bindingComponent, root, 0
                , bindings[1] != null ? ShimmerLoadingBinding.bind((View) bindings[1]) : null
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so the pass only resets the flag.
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
            // Flag 1 makes hasPendingBindings return true until executeBindings writes 0. The
            // write happens under the lock, before the rebind request.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
