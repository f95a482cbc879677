/*
 * Locates the delete dialog's views in an inflated tree and hands them to the base binding, then
 * keeps a one-flag dirty state with nothing to bind. Construction marks it dirty and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import video.poster.maker.R;

/**
 * Binding of the delete dialog layout; the root LinearLayout is slot 0.
 */
public class DialogButtonsBindingImpl extends DialogButtonsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is mapped to the array index that the private constructor casts from, so slots 1
        // to 3 must stay aligned with those casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.positiveButton, 1);
        sViewsWithIds.put(R.id.negativeButton, 2);
        sViewsWithIds.put(R.id.titleText, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Set to -1 so the binding reports pending work from the moment it is built, even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public DialogButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slot 0 for the root and slots 1 to 3 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once the views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which ends in executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, the pass has nothing to apply beyond resetting the flag
            // to 0.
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
            // Flag value 1 makes hasPendingBindings return true (1 != 0) until executeBindings
            // sets it back to 0. requestRebind runs after the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
