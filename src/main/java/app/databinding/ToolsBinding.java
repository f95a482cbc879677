/*
 * Binds the tools layout into ToolsBaseBinding. Eight view ids fill slots 1 to 8 of a nine-slot
 * array from mapBindings, slot 0 becomes twoButtonsContainer, and the constructor casts each slot
 * to its field's type. executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import video.poster.maker.R;
import video.poster.maker.designer.view.PMAutoFitEditText;

public class ToolsBinding extends ToolsBaseBinding {
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.r7, 1);
    viewIdMap.put(R.id.w, 2);
    viewIdMap.put(R.id.sb, 3);
    viewIdMap.put(R.id.C7, 4);
    viewIdMap.put(R.id.q2, 5);
    viewIdMap.put(R.id.vb, 6);
    viewIdMap.put(R.id.G, 7);
    viewIdMap.put(R.id.M, 8);
  }

  private long dirtyFlags = -1;
  public ToolsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the highest mapped slot, 8, plus one for slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
  }
  private ToolsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: R.id.w maps to 2, so bindings[2] becomes edtInput, and R.id.q2 maps to 5, which
    // becomes singleText.
    super(bindingComponent, root, 0
        , (PMAutoFitEditText) bindings[2]
        , (Button) bindings[7]
        , (Button) bindings[8]
        , (PMAutoFitEditText) bindings[5]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (Spinner) bindings[3]
        , (Spinner) bindings[6]
        );
    // twoButtonsContainer holds slot 0, which viewIdMap lacks, so its tag is cleared after
    // capture.
    this.twoButtonsContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial -1 or the 1 set by invalidateAll, means a rebind
      // is still due.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
