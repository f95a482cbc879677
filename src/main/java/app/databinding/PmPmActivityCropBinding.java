/*
 * Maps the crop screen's fifteen child views, and one included header wrapped in its own binding,
 * into a sixteen-slot array. The ConstraintLayout root and every child go to CropEditorBinding2
 * through its constructor, so this class keeps no view field of its own. After construction it
 * clears the root's tag, records itself on the root, and invalidates. executeBindings then only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import video.poster.maker.R;
import video.poster.maker.crop.CropImageView;

/**
 * Binding of the crop screen layout; constraintRoot is the root (slot 0).
 */
public class PmPmActivityCropBinding extends CropEditorBinding2 {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 1 to 15 by id, in the same order as the casts in the private constructor.
        // Reordering either side breaks the casts with ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.cropImageView, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.relativeLayout, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.imageView4, 7);
        sViewsWithIds.put(R.id.imageView5, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.relativeLayout2, 10);
        sViewsWithIds.put(R.id.relativeLayout3, 11);
        sViewsWithIds.put(R.id.relativeLayout4, 12);
        sViewsWithIds.put(R.id.includedBinding, 13);
        sViewsWithIds.put(R.id.textView1, 14);
        sViewsWithIds.put(R.id.textView2, 15);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public PmPmActivityCropBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: index 0 for the root and 1 to 15 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private PmPmActivityCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout and passed first. Slot 13 is the included header,
        // bound via ShimmerHeaderBinding.bind when present and passed as null when absent. Slot 3
        // must hold a CropImageView, and every other slot must match its cast type.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (CropImageView) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[12]
                , bindings[13] != null ? ShimmerHeaderBinding.bind((View) bindings[13]) : null
                , (TextView) bindings[14]
                , (TextView) bindings[15]);
        // constraintRoot is an inherited field read after the base constructor has run. It must be
        // non-null here, or this setTag call throws.
        this.constraintRoot.setTag(null);
        // Records this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so the pass just marks the binding clean.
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
            // Flag 1 makes hasPendingBindings true until executeBindings writes 0. requestRebind
            // runs after the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
