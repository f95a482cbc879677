/*
 * Binds a list-panel layout as a subclass of ListPanelBaseBinding: mapBindings fills a nine-slot
 * array, eight slots are cast and passed to the base constructor, and slot 0 is kept here as the
 * private root layout. No variables are bound, so the dirty flag only marks whether the pending
 * rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import video.poster.maker.R;

public class RecyclerPanelBinding extends ListPanelBaseBinding {
  private static final SparseIntArray viewIdIndex = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    // Slot numbers, not the order of these entries, decide which base parameter each view becomes;
    // for example, R.id.n9 goes to slot 7, which is passed as the RecyclerView argument.
    viewIdIndex.put(R.id.sc, 1);
    viewIdIndex.put(R.id.uc, 2);
    viewIdIndex.put(R.id.X0, 3);
    viewIdIndex.put(R.id.qe, 4);
    viewIdIndex.put(R.id.y9, 5);
    viewIdIndex.put(R.id.i8, 6);
    viewIdIndex.put(R.id.n9, 7);
    viewIdIndex.put(R.id.H7, 8);
  }

  // views
  private final LinearLayout rootLayout;

  public RecyclerPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndex));
  }

  private RecyclerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is not passed to the base constructor; it is kept below as rootLayout instead.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[6], (RecyclerView) bindings[7], (RelativeLayout) bindings[5], (LinearLayout) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[4]);
    // initialize root view.
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find slot 0.
    this.rootLayout.setTag(null);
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
