/*
 * Concrete data-binding class for a small layout whose root is a LinearLayout. mapBindings fills
 * four slots: the root at 0 and three ids from the static table. The private constructor passes
 * them to ItemSideBaseBinding, with the root serving as rightPanel. A dirty flag tracks pending
 * work, and executeBindings only clears it because there are no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.R;

public class ItemSideBinding extends ItemSideBaseBinding {

    /**
     * Maps three ids to slots 1 to 3. Slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    // Maps each view id to its index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.f6, 1);
        sViewsWithIds.put(R.id.g5, 2);
        sViewsWithIds.put(R.id.g8, 3);
    }

    public ItemSideBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // 4 is the root slot plus three mapped ids; a new table entry needs this count raised to
        // keep its slot in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            null,
            sViewsWithIds
        ));
    }

    /**
     * Only marks the binding clean; no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero flag, including the starting -1, means pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the flag and asks ViewDataBinding to schedule a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ItemSideBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final Object[] bindings
    ) {
        // Slot 0, the root, becomes rightPanel, and slot 1 (R.id.f6) becomes leftPanel, so the
        // layout root must be a LinearLayout.
        super(
            bindingComponent,
            root,
            0,
            (ImageView) bindings[2],
            (LinearLayout) bindings[1],
            (LinearLayout) bindings[0],
            (TextView) bindings[3]
        );

        // rightPanel is the root here, so this clears the root's mapping tag; no separate root
        // field is needed.
        rightPanel.setTag(null);

        setRootTag(root);
        // Called last so that a new binding starts dirty with a rebind scheduled.
        invalidateAll();
    }

}
