/*
 * Builds a SliderCardBinding from an inflated view tree: mapBindings fills a seven-slot array,
 * slot 0 with the root LinearLayout and slots 1 to 6 with the ids from the static block, and the
 * private constructor casts them into fields. A long flag guarded by the object's lock records a
 * pending rebind between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.smarteist.autoimageslider.SliderView;

import video.poster.maker.R;

public class SliderCardBindingImpl extends SliderCardBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Each value is a slot index; it must match a cast in the constructor and stay below the
        // size 7 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.h4, 1);
        sViewsWithIds.put(R.id.P, 2);
        sViewsWithIds.put(R.id.H8, 3);
        sViewsWithIds.put(R.id.Td, 4);
        sViewsWithIds.put(R.id.c0, 5);
        sViewsWithIds.put(R.id.V0, 6);
    }

    public SliderCardBindingImpl(@NonNull DataBindingComponent e2, @NonNull View v) {
        this(e2, v, ViewDataBinding.mapBindings(e2, v, 7, null, sViewsWithIds));
    }

    private SliderCardBindingImpl(DataBindingComponent e2, View v, Object[] objArr) {
        // Slot order differs from field order: img is slot 1, bg 2, imageSlider 3, txtCaption 4,
        // frame 5 and frame1 6.
        super(e2, v, 0, (ImageView) objArr[2], (LinearLayout) objArr[5], (LinearLayout) objArr[6], (ImageView) objArr[1], (SliderView) objArr[3], (TextView) objArr[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // The lock covers the write only; requestRebind runs after it is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
