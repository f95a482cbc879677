/*
 * Concrete data-binding class for a layout rooted at a LinearLayout. The public constructor has
 * ViewDataBinding.mapBindings collect views into a 17-slot array, using the static id-to-slot
 * table. The private constructor then casts each slot to its type for CropEditorBaseBinding,
 * clears the root's tag, registers itself on the root and marks itself dirty. There are no binding
 * expressions, so executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureFrameLayout;

import video.poster.maker.R;
import video.poster.maker.backgroundcrop.DrawView;

public class CropEditorBinding extends CropEditorBaseBinding {

    /**
     * Filled once in the static block. Keys are view ids and values are slots in the bindings
     * array, so every value must stay below the array size of 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so a binding reports pending work before its first executeBindings. 0
     * means clean, and invalidateAll stores 1.
     */
    private long mDirtyFlags = -1L;

    /**
     * The layout root, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    // Maps each view id to its index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.X0, 1);
        sViewsWithIds.put(R.id.qe, 2);
        sViewsWithIds.put(R.id.e2, 3);
        sViewsWithIds.put(R.id.L2, 4);
        sViewsWithIds.put(R.id.j2, 5);
        sViewsWithIds.put(R.id.i2, 6);
        sViewsWithIds.put(R.id.Q7, 7);
        sViewsWithIds.put(R.id.R7, 8);
        sViewsWithIds.put(R.id.yf, 9);
        sViewsWithIds.put(R.id.v, 10);
        sViewsWithIds.put(R.id.e8, 11);
        sViewsWithIds.put(R.id.f8, 12);
        sViewsWithIds.put(R.id.hc, 13);
        sViewsWithIds.put(R.id.Cb, 14);
        sViewsWithIds.put(R.id.qf, 15);
        sViewsWithIds.put(R.id.w9, 16);
    }

    public CropEditorBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // 17 is one slot for the root plus the sixteen mapped ids, whose slots run from 1 to 16; a
        // smaller count would leave a mapped slot out of range. The null argument means the layout
        // has no included-layout table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            17,
            null,
            sViewsWithIds
        ));
    }

    /**
     * No expressions exist to evaluate, so this only marks the binding clean and changes no view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero value counts as pending, including the initial -1.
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
     * Marks the binding dirty and asks ViewDataBinding to schedule a rebind, which later runs
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private CropEditorBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final Object[] bindings
    ) {
        // Each slot is cast to the type the base constructor expects at that position. For
        // example, slot 10 (R.id.v) becomes primaryButton and slot 9 (R.id.yf) becomes doneButton.
        // The 0 means no observable fields are tracked.
        super(
            bindingComponent,
            root,
            0,
            (Button) bindings[10],
            (ImageView) bindings[1],
            (ImageView) bindings[3],
            (DrawView) bindings[6],
            (FrameLayout) bindings[5],
            (GestureFrameLayout) bindings[4],
            (FrameLayout) bindings[7],
            (ProgressBar) bindings[8],
            (Button) bindings[11],
            (LinearLayout) bindings[12],
            (Button) bindings[16],
            (SeekBar) bindings[14],
            (TextView) bindings[13],
            (TextView) bindings[2],
            (Button) bindings[15],
            (Button) bindings[9]
        );

        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's view tag, which the layout uses to mark the root for mapping, so it
        // does not stay on the view.
        mboundView0.setTag(null);

        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is set, so a new binding starts dirty with a rebind
        // scheduled.
        invalidateAll();
    }

}
