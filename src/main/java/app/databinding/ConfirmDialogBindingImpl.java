/*
 * Creates the concrete confirm-dialog binding: the public constructor scans the inflated tree once
 * with mapBindings, and the private one casts each array slot to the view type its base class
 * expects. No variables are bound, so the dirty flag only records whether the scheduled rebind has
 * run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {
  /**
   * Maps view IDs to array slots; slot 0 has no entry because mapBindings fills it with the
   * layout's tagged view.
   */
  private static final SparseIntArray viewIdIndex = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    viewIdIndex.put(R.id.K7, 1);
    viewIdIndex.put(R.id.qe, 2);
    viewIdIndex.put(R.id.Bd, 3);
    viewIdIndex.put(R.id.u1, 4);
    viewIdIndex.put(R.id.t1, 5);
  }

  public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndex));
  }

  private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots differ from parameter order: R.id.t1 fills slot 5, which becomes positiveButton, and
    // slot 0 becomes rightPanel.
    super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
    // initialize components
    this.rightPanel.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first executeBindings pass, which resets it to 0.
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
