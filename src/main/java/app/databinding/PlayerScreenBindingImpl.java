/*
 * Builds a PlayerScreenBinding from an inflated view tree. mapBindings walks the tree once into a
 * 23-slot array: slot 0 holds the root RelativeLayout, slot 1 the ConstraintLayout, and slots 2 to
 * 22 the views whose ids the static block registers. The private constructor then casts these into
 * the parent's parameters in order. The dirty flag works as in the other bindings here:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, all under the
 * object's lock.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;

import video.poster.maker.R;

public class PlayerScreenBindingImpl extends PlayerScreenBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Mapped ids start at slot 2, since slots 0 and 1 are taken; a new id needs the size 23
        // passed to mapBindings raised.
        sViewsWithIds.put(R.id.nb, 2);
        sViewsWithIds.put(R.id.sc, 3);
        sViewsWithIds.put(R.id.uc, 4);
        sViewsWithIds.put(R.id.X0, 5);
        sViewsWithIds.put(R.id.qe, 6);
        sViewsWithIds.put(R.id.q7, 7);
        sViewsWithIds.put(R.id.e4, 8);
        sViewsWithIds.put(R.id.Q4, 9);
        sViewsWithIds.put(R.id.O4, 10);
        sViewsWithIds.put(R.id.wf, 11);
        sViewsWithIds.put(R.id.sf, 12);
        sViewsWithIds.put(R.id.f4, 13);
        sViewsWithIds.put(R.id.c8, 14);
        sViewsWithIds.put(R.id.D0, 15);
        sViewsWithIds.put(R.id.F0, 16);
        sViewsWithIds.put(R.id.I0, 17);
        sViewsWithIds.put(R.id.J0, 18);
        sViewsWithIds.put(R.id.E0, 19);
        sViewsWithIds.put(R.id.K0, 20);
        sViewsWithIds.put(R.id.H0, 21);
        sViewsWithIds.put(R.id.i7, 22);
    }

    public PlayerScreenBindingImpl(@NonNull DataBindingComponent e2, @NonNull View v) {
        this(e2, v, ViewDataBinding.mapBindings(e2, v, 23, null, sViewsWithIds));
    }

    private PlayerScreenBindingImpl(DataBindingComponent e2, View v, Object[] objArr) {
        // Slot 2 goes through ShimmerCardBinding.bind, or becomes null when mapBindings left it
        // empty, and slot 3 goes to the parameter named layoutFooter, which the parent stores in
        // layoutPlayer. The other slots are scattered; for example btnBack is 5, exoSettings 8 and
        // viewpager 11. Any edit must keep each index paired with its cast type.
        super(e2, v, 0, (ConstraintLayout) objArr[1], (ImageView) objArr[5], (ImageView) objArr[15], (ImageView) objArr[19], (ImageView) objArr[16], (ImageView) objArr[21], (ImageView) objArr[17], (ImageView) objArr[18], (ImageView) objArr[20], (ImageView) objArr[8], (ImageView) objArr[13], (ImageView) objArr[10], (ImageView) objArr[9], (LinearLayout) objArr[22], (LinearLayout) objArr[7], (LinearLayout) objArr[14], objArr[2] != null ? ShimmerCardBinding.bind((View) objArr[2]) : null, (LinearLayout) objArr[3], (RelativeLayout) objArr[4], (TextView) objArr[6], (PlayerView) objArr[12], (ViewPager) objArr[11]);
        this.mDirtyFlags = -1;
        // Like the root, the ConstraintLayout in slot 1 has its tag cleared after mapBindings has
        // read it.
        this.activitySplash.setTag(null);
        this.mboundView0 = (RelativeLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this hasPendingBindings reports nothing pending until invalidateAll runs again.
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
            // The flag is set under the lock; requestRebind is called after it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
