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

/**
 * Binding for a layout whose root is a LinearLayout and whose one id-mapped child lands at slot 1.
 */
public class TitleBindingImpl extends TitleBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the slot in the array mapBindings fills, and it must agree with the objArr[1] cast in
        // the constructor.
        sViewsWithIds.put(R.id.jf, 1);
    }

    public TitleBindingImpl(@NonNull DataBindingComponent e2, @NonNull View v) {
        // The 2 is the slot count: slot 0 for the root plus the one mapped child.
        this(e2, v, ViewDataBinding.mapBindings(e2, v, 2, null, sViewsWithIds));
    }

    private TitleBindingImpl(DataBindingComponent e2, View v, Object[] objArr) {
        super(e2, v, 0, (TextView) objArr[1]);
        // All bits are set so the first check reports the binding as dirty before invalidateAll
        // runs.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to zero makes hasPendingBindings report false until invalidateAll marks the binding dirty
            // again.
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
            // The flag is set under the lock but requestRebind is called outside it, so the lock is not held
            // while requestRebind runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
