/*
 * Creates the spinner-form binding by mapping the inflated tree into five slots with mapBindings
 * and casting them into the base fields. Since no variables are bound, the dirty flag only tracks
 * whether the scheduled rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.R;

public class SpinnerFormBindingImpl extends SpinnerFormBinding {
  private static final SparseIntArray viewIdIndex = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    viewIdIndex.put(R.id.K7, 1);
    viewIdIndex.put(R.id.qe, 2);
    viewIdIndex.put(R.id.rb, 3);
    viewIdIndex.put(R.id.v0, 4);
  }

  public SpinnerFormBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Five slots: slot 0 for the tagged view plus the IDs mapped to 1 through 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
  }

  private SpinnerFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // R.id.v0 fills slot 4 and becomes labelText, R.id.rb fills slot 3 and becomes
    // categorySpinner, and slot 0 becomes rightColumn.
    super(bindingComponent, root, 0, (TextView) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (Spinner) bindings[3], (TextView) bindings[2]);
    // initialize components
    this.rightColumn.setTag(null);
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
