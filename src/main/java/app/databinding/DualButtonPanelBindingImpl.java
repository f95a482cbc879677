/*
 * Concrete data binding for the dual-button layout: one mapBindings pass fills a six-slot array
 * from viewIdIndex, the private constructor casts the slots into the base fields, and the
 * constructor ends by requesting a rebind. Because the layout declares no variables,
 * executeBindings only clears the dirty flag that hasPendingBindings reports.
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

public class DualButtonPanelBindingImpl extends DualButtonPanelBinding {
  private static final SparseIntArray viewIdIndex = new SparseIntArray();

  /**
   * Nonzero until executeBindings runs; -1 sets every bit, so the binding counts as pending from
   * the start.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdIndex.put(R.id.K7, 1);
    viewIdIndex.put(R.id.qe, 2);
    viewIdIndex.put(R.id.Bd, 3);
    viewIdIndex.put(R.id.o0, 4);
    viewIdIndex.put(R.id.L, 5);
  }

  public DualButtonPanelBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Six slots cover index 0 plus the IDs mapped to 1 through 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndex));
  }

  private DualButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // R.id.L maps to slot 5 and becomes positiveButton; R.id.o0 maps to slot 4 and becomes
    // negativeButton.
    super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
    // initialize components
    this.rightPanel.setTag(null);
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
