/*
 * Concrete data-binding class for a layout rooted at a RelativeLayout. mapBindings builds a 5-slot
 * array, the root plus four ids from the static table. The private constructor casts the slots for
 * ListPanelBaseBinding2, clears the root's tag, registers on the root and marks itself dirty.
 * executeBindings only clears the flag because no expressions exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import video.poster.maker.R;

public class ListPanelBinding extends ListPanelBaseBinding2 {

    /**
     * Maps four ids to slots 1 to 4, each below the array size of 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The layout root, taken from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    // Maps each view id to its index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.N7, 1);
        sViewsWithIds.put(R.id.mf, 2);
        sViewsWithIds.put(R.id.of, 3);
        sViewsWithIds.put(R.id.p9, 4);
    }

    public ListPanelBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // 5 is the root slot plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            5,
            null,
            sViewsWithIds
        ));
    }

    /**
     * Nothing is evaluated; the method only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero value counts as pending, the initial -1 included.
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

    private ListPanelBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final Object[] bindings
    ) {
        // Slots are not in table order. For example, slot 4 (R.id.p9) is the RecyclerView, and
        // slots 2 and 3 are the two TextViews, emptyText and countText.
        super(
            bindingComponent,
            root,
            0,
            (LinearLayout) bindings[1],
            (RecyclerView) bindings[4],
            (TextView) bindings[2],
            (TextView) bindings[3]
        );

        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag that marked it for mapping.
        mboundView0.setTag(null);

        setRootTag(root);
        // Runs last so the new binding starts dirty and schedules its first rebind.
        invalidateAll();
    }

}
