/*
 * Binds the editor layout. A static table maps six view ids to array slots, mapBindings fills a
 * seven-slot array from the root, and the private constructor casts each slot into the
 * EditorBaseBinding fields. executeBindings does nothing but clear dirtyFlags.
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

public class EditorBinding extends EditorBaseBinding {
  /**
   * Maps a view id to its slot index in the bindings array; slot 0 is absent because its view is
   * not matched by id.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.sb, 1);
    viewIdMap.put(R.id.C7, 2);
    viewIdMap.put(R.id.q2, 3);
    viewIdMap.put(R.id.vb, 4);
    viewIdMap.put(R.id.F, 5);
    viewIdMap.put(R.id.M, 6);
  }

  /**
   * Starts with every bit set; invalidateAll then narrows it to 1 and executeBindings clears it to
   * 0.
   */
  private long dirtyFlags = -1;
  public EditorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 sizes the array as slots 0 to 6, which is one more than the highest index in
    // viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }
  private EditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are chosen by slot number, not map order: R.id.F maps to 5, so bindings[5] becomes
    // button2.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (PMAutoFitEditText) bindings[3]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[0]
        , (Spinner) bindings[1]
        , (Spinner) bindings[4]
        );
    // Slot 0 is not covered by viewIdMap, so its tag is cleared once layoutRight holds it.
    this.layoutRight.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so a first executeBindings is requested right after construction.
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
