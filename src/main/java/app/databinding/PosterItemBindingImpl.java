/*
 * Attaches data binding to the crop option item row, which holds a thumbnail and a caption.
 * mapBindings fills a three-slot array: slots 1 and 2 by the ids registered in the static block,
 * and slot 0 with the root row. The private constructor hands these to ItemHeaderBaseBinding in
 * that order. The dirty flag only tracks whether the scheduled rebind has run, because no values
 * are bound.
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

import video.poster.maker.R;

/**
 * Binding of the crop option item; rowContainer is the root (slot 0).
 */
public class PosterItemBindingImpl extends ItemHeaderBaseBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbImage, 1);
        sViewsWithIds.put(R.id.captionText, 2);
    }

    private long mDirtyFlags = -1;

    public PosterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PosterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout's view at that slot is of another
        // type.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]);
        this.rowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
