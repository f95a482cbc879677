/*
 * Fills a LabelBinding from an inflated layout: mapBindings fills a two-slot array, slot 0 with
 * the root LinearLayout and slot 1 with the view of id jf, and the constructor casts both into
 * place. The dirty flag, read and written under the object's lock, goes to 1 in invalidateAll and
 * back to 0 in executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import video.poster.maker.R;

public class LabelBindingImpl extends LabelBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only zero versus nonzero matters, so -1 and 1 both read as pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must agree with the objArr[1] cast and the size 2 passed to mapBindings.
        sViewsWithIds.put(R.id.jf, 1);
    }

    public LabelBindingImpl(@NonNull DataBindingComponent e2, @NonNull View v) {
        this(e2, v, ViewDataBinding.mapBindings(e2, v, 2, null, sViewsWithIds));
    }

    private LabelBindingImpl(DataBindingComponent e2, View v, Object[] objArr) {
        super(e2, v, 0, (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        // Clears the root's tag once mapBindings has used it; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this hasPendingBindings returns false until invalidateAll is called.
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
            // The flag write is locked; requestRebind runs after the lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
