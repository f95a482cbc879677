/*
 * Binds a hashtag item layout with no mapped views besides its FrameLayout root. The constructor
 * builds a one-slot bindings array, holds the root, and invalidates to request a rebind.
 * executeBindings only clears the dirty flag that hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.R;

/**
 * Binding of a hashtag item layout; nothing in it is bound but its root (slot 0).
 */
public class HashtagItemBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no ids registered, mapBindings places only the root.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 leaves hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;

    public HashtagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 1 holds just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private HashtagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Requires a FrameLayout root; any other type throws here.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound data, so the pass simply resets the flag.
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
            // The flag is written under the lock, then the rebind is requested.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
