package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import video.poster.maker.R;

/**
 * Same layout shape as the caption binding, with the text view taken from slot 1.
 */
public class LabelBindingImpl extends LabelBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must agree with the objArr[1] cast and the size 2 passed to p.
        sViewsWithIds.put(R.id.jf, 1);
    }

    public LabelBindingImpl(@NonNull e_2 e2, @NonNull View v) {
        this(e2, v, ViewDataBinding.p(e2, v, 2, null, sViewsWithIds));
    }

    private LabelBindingImpl(e_2 e2, View v, Object[] objArr) {
        super(e2, v, 0, (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        // Clearing the tag relies on slot 0 being the LinearLayout root.
        this.mboundView0.setTag(null);
        t(v);
        requestRebind();
    }

    @Override
    protected void g() {
        synchronized (this) {
            // After this l returns false until requestRebind is called.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean l() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void requestRebind() {
        synchronized (this) {
            // The flag write is locked; s runs after the lock is released.
            this.mDirtyFlags = 1;
        }
        s();
    }
}
