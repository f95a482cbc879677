/*
 * Concrete binding for the search screen: the public constructor runs mapBindings over the
 * inflated tree into sixteen slots, and the private constructor casts them into the sixteen base
 * fields in the order the base constructor declares. The layout has no bound variables, so
 * executeBindings only clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import video.poster.maker.R;
import video.poster.maker.designer.backgroundsearch.AutoCompleteSearchView;

public class SearchScreenBindingImpl extends SearchScreenBinding {
  /**
   * IDs map to slots 1 through 15; slot 0 comes from the layout's binding tag and becomes
   * headerLayout.
   */
  private static final SparseIntArray viewIdIndex = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    viewIdIndex.put(R.id.X0, 1);
    viewIdIndex.put(R.id.qe, 2);
    viewIdIndex.put(R.id.Ha, 3);
    viewIdIndex.put(R.id.x, 4);
    viewIdIndex.put(R.id.R, 5);
    viewIdIndex.put(R.id.x3, 6);
    viewIdIndex.put(R.id.b0, 7);
    viewIdIndex.put(R.id.P3, 8);
    viewIdIndex.put(R.id.d0, 9);
    viewIdIndex.put(R.id.Q3, 10);
    viewIdIndex.put(R.id.N0, 11);
    viewIdIndex.put(R.id.eb, 12);
    viewIdIndex.put(R.id.m, 13);
    viewIdIndex.put(R.id.l, 14);
    viewIdIndex.put(R.id.H7, 15);
  }

  public SearchScreenBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Sixteen slots are needed because the highest mapped slot is 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdIndex));
  }

  private SearchScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Positions follow slot numbers, not the order of the ID table: R.id.m is slot 13 and becomes
    // retryButton, R.id.l is slot 14 and becomes emptyText, and R.id.Ha is slot 3 and becomes
    // searchView.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[14], (Button) bindings[13], (RecyclerView) bindings[4], (ImageView) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout) bindings[7], (RelativeLayout) bindings[9], (ImageView) bindings[11], (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[10], (LinearLayout) bindings[15], (AutoCompleteSearchView) bindings[3], (ShimmerFrameLayout) bindings[12], (TextView) bindings[2]);
    // initialize components
    this.headerLayout.setTag(null);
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
    // The instance lock pairs with invalidateAll and executeBindings, so the flag is read
    // consistently when those run on another thread.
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
