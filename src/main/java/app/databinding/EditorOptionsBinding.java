/*
 * Concrete data-binding class for a layout rooted at a RelativeLayout. The public constructor has
 * ViewDataBinding.mapBindings gather 22 slots, the root plus the twenty-one ids in the static
 * table. The private constructor casts those slots in a fixed order and passes them to
 * SettingsBaseBinding. A single long flag records whether bindings are pending: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.R;

public class EditorOptionsBinding extends SettingsBaseBinding {

    /**
     * Id-to-slot table filled in the static block. The slots 1 to 21 are each used once, so every
     * value must stay below the array size of 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The layout root, read from slot 0 of the bindings array.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    // Maps each view id to its index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.r3, 1);
        sViewsWithIds.put(R.id.qe, 2);
        sViewsWithIds.put(R.id.e2, 3);
        sViewsWithIds.put(R.id.I4, 4);
        sViewsWithIds.put(R.id.z1, 5);
        sViewsWithIds.put(R.id.J4, 6);
        sViewsWithIds.put(R.id.Be, 7);
        sViewsWithIds.put(R.id.F4, 8);
        sViewsWithIds.put(R.id.y1, 9);
        sViewsWithIds.put(R.id.E4, 10);
        sViewsWithIds.put(R.id.ye, 11);
        sViewsWithIds.put(R.id.S8, 12);
        sViewsWithIds.put(R.id.T8, 13);
        sViewsWithIds.put(R.id.J6, 14);
        sViewsWithIds.put(R.id.y4, 15);
        sViewsWithIds.put(R.id.z4, 16);
        sViewsWithIds.put(R.id.A4, 17);
        sViewsWithIds.put(R.id.B4, 18);
        sViewsWithIds.put(R.id.K6, 19);
        sViewsWithIds.put(R.id.q9, 20);
        sViewsWithIds.put(R.id.Wa, 21);
    }

    public EditorOptionsBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // 22 is slot 0 for the root plus twenty-one mapped ids; adding an id to the table without
        // raising this count would put its slot out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            22,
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
     * Reports pending for any nonzero flag, including the initial -1.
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
     * Sets the flag and requests a rebind; the flag goes back to 0 once executeBindings runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private EditorOptionsBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final Object[] bindings
    ) {
        // The slot order is positional for SettingsBaseBinding. For example, the eighth view
        // argument is slot 1 (R.id.r3), an ImageView, and the two RadioButtons come from slots 12
        // and 13. A slot holding another widget type throws ClassCastException here.
        super(
            bindingComponent,
            root,
            0,
            (CardView) bindings[9],
            (CardView) bindings[5],
            (ImageView) bindings[3],
            (ImageView) bindings[15],
            (ImageView) bindings[16],
            (ImageView) bindings[17],
            (ImageView) bindings[18],
            (ImageView) bindings[1],
            (ImageView) bindings[10],
            (ImageView) bindings[8],
            (ImageView) bindings[4],
            (ImageView) bindings[6],
            (LinearLayout) bindings[14],
            (LinearLayout) bindings[19],
            (RadioButton) bindings[12],
            (RadioButton) bindings[13],
            (ImageView) bindings[20],
            (SeekBar) bindings[21],
            (TextView) bindings[11],
            (TextView) bindings[7],
            (TextView) bindings[2]
        );

        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's view tag so the mapping marker does not stay on the view.
        mboundView0.setTag(null);

        setRootTag(root);
        // Called last, so a new binding starts dirty and schedules its first rebind.
        invalidateAll();
    }

}
