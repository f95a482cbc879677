/*
 * Concrete data-binding class for a layout rooted at a RelativeLayout. mapBindings fills a 10-slot
 * array, the root plus nine ids from the static table. The private constructor casts the slots for
 * ToolPanelBaseBinding, clears the root's tag, registers on the root and marks itself dirty.
 * Because the layout has no expressions, executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.R;

public class ToolPanelBinding extends ToolPanelBaseBinding {

    /**
     * Maps nine ids to slots 1 to 9, each below the array size of 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding is pending until its first executeBindings.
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
        sparseIntArray.put(R.id.Je, 1);
        sViewsWithIds.put(R.id.F1, 2);
        sViewsWithIds.put(R.id.G1, 3);
        sViewsWithIds.put(R.id.H1, 4);
        sViewsWithIds.put(R.id.I1, 5);
        sViewsWithIds.put(R.id.J1, 6);
        sViewsWithIds.put(R.id.p2, 7);
        sViewsWithIds.put(R.id.p1, 8);
        sViewsWithIds.put(R.id.v1, 9);
    }

    public ToolPanelBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // 10 is one root slot plus nine mapped ids; adding an id to the table requires raising
        // this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            10,
            null,
            sViewsWithIds
        ));
    }

    /**
     * Only marks the binding clean; no view changes.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero flag means pending, including the initial -1.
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
     * Sets the flag and requests a rebind from ViewDataBinding.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ToolPanelBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final Object[] bindings
    ) {
        // Slots map by position. For example, slots 8 (R.id.p1) and 9 (R.id.v1) become
        // cancelButton and saveButton, slots 2 to 6 become the five CheckBoxes in order, and slot
        // 1 (R.id.Je) becomes titleText.
        super(
            bindingComponent,
            root,
            0,
            (Button) bindings[8],
            (Button) bindings[9],
            (CheckBox) bindings[2],
            (CheckBox) bindings[3],
            (CheckBox) bindings[4],
            (CheckBox) bindings[5],
            (CheckBox) bindings[6],
            (EditText) bindings[7],
            (TextView) bindings[1]
        );

        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag.
        mboundView0.setTag(null);

        setRootTag(root);
        // Called last so a new binding starts dirty with a rebind scheduled.
        invalidateAll();
    }

}
