/*
 * Concrete binding for the video player layout: mapBindings fills twenty-three slots, the private
 * constructor casts twenty-one of them to views for the base class, wraps slot 2 in a nested
 * ShimmerCardBinding, and keeps slot 0 as a private outer layout. No variables are bound, so
 * executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import video.poster.maker.R;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {
  /**
   * IDs cover slots 2 through 22; slots 0 and 1 are filled from binding tags and become
   * outerLayout and rootLayout.
   */
  private static final SparseIntArray viewIdIndex = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    // R.id.pb is the root of an included layout; its slot is turned into a nested binding rather
    // than cast to a view.
    viewIdIndex.put(R.id.pb, 2);
    viewIdIndex.put(R.id.tc, 3);
    viewIdIndex.put(R.id.uc, 4);
    viewIdIndex.put(R.id.X0, 5);
    viewIdIndex.put(R.id.cf, 6);
    viewIdIndex.put(R.id.G0, 7);
    viewIdIndex.put(R.id.d1, 8);
    viewIdIndex.put(R.id.h3, 9);
    viewIdIndex.put(R.id.e3, 10);
    viewIdIndex.put(R.id.sf, 11);
    viewIdIndex.put(R.id.f4, 12);
    viewIdIndex.put(R.id.k7, 13);
    viewIdIndex.put(R.id.c8, 14);
    viewIdIndex.put(R.id.D0, 15);
    viewIdIndex.put(R.id.F0, 16);
    viewIdIndex.put(R.id.I0, 17);
    viewIdIndex.put(R.id.J0, 18);
    viewIdIndex.put(R.id.E0, 19);
    viewIdIndex.put(R.id.K0, 20);
    viewIdIndex.put(R.id.H0, 21);
    viewIdIndex.put(R.id.i7, 22);
  }

  // views
  private final RelativeLayout outerLayout;

  public VideoPlayerBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Twenty-three slots, for indexes 0 to 22.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdIndex));
  }

  private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // ShimmerCardBinding.bind runs only when slot 2 was found; otherwise overlayControls is null.
    // Other slots are positional; for example, R.id.sf is slot 11 and becomes playerView.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[15], (ImageView) bindings[19], (ImageView) bindings[16], (ImageView) bindings[7], (ImageView) bindings[21], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[20], (ImageView) bindings[10], (LinearLayout) bindings[9], (ImageView) bindings[12], (LinearLayout) bindings[22], (LinearLayout) bindings[13], (LinearLayout) bindings[14], bindings[2] != null ? ShimmerCardBinding.bind((View) bindings[2]) : null, (LinearLayout) bindings[3], (RelativeLayout) bindings[4], (TextView) bindings[6], (PlayerView) bindings[11]);
    // initialize components
    this.rootLayout.setTag(null);
    // The outer tagged view is kept in this class only, and its marker tag is cleared the same way
    // as rootLayout's.
    this.outerLayout = (RelativeLayout) bindings[0];
    this.outerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
}
