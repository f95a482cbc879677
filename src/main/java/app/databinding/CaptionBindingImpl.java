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
 * Same structure as the title binding: root LinearLayout at slot 0, caption text at slot 1.
 */
public class CaptionBindingImpl extends CaptionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must stay in step with the bindings[1] cast below and the size 2 passed to p.
        sViewsWithIds.put(R.id.jf, 1);
    }

    public CaptionBindingImpl(e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CaptionBindingImpl(e_2 bindingComponent,
                               View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // Starting at -1 makes l report dirty from the first check.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag on the root relies on it being the view held in slot 0.
        this.mboundView0.setTag(null);
        t(root);
        requestRebind();
    }

    @Override
    protected void g() {
        synchronized (this) {
            // Zero means nothing is pending, so l then returns false.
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
            // The lock covers only the flag write; s is called after it is released.
            this.mDirtyFlags = 1;
        }
        s();
    }
}
