/*
 * Binds the list item layout into the MenuPanelBinding fields. Sixteen view ids map to slots 1 to
 * 16, mapBindings fills a seventeen-slot array from the root, and the constructor casts each slot
 * to its declared type, with slot 0 becoming rootLayout. dirtyFlags records whether a rebind is
 * pending, and executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import video.poster.maker.R;

public class ListItemBinding extends MenuPanelBinding {
  /**
   * Slots run from 1 to 16 with no gaps, so adding a view needs the next free slot and a larger
   * count in mapBindings.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.X0, 1);
    viewIdMap.put(R.id.qe, 2);
    viewIdMap.put(R.id.Y1, 3);
    viewIdMap.put(R.id.j7, 4);
    viewIdMap.put(R.id.W6, 5);
    viewIdMap.put(R.id.d4, 6);
    viewIdMap.put(R.id.Ud, 7);
    viewIdMap.put(R.id.U6, 8);
    viewIdMap.put(R.id.O3, 9);
    viewIdMap.put(R.id.Md, 10);
    viewIdMap.put(R.id.X6, 11);
    viewIdMap.put(R.id.l4, 12);
    viewIdMap.put(R.id.ie, 13);
    viewIdMap.put(R.id.b7, 14);
    viewIdMap.put(R.id.q4, 15);
    viewIdMap.put(R.id.le, 16);
  }

  private long dirtyFlags = -1;
  public ListItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the highest slot, 16, plus one for slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdMap));
  }
  private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot numbers, not map order: R.id.O3 maps to 9, so bindings[9] becomes the
    // first ImageView argument after the FrameLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[3]
        , (ImageView) bindings[9]
        , (ImageView) bindings[6]
        , (ImageView) bindings[12]
        , (ImageView) bindings[15]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
        , (TextView) bindings[16]
        , (TextView) bindings[2]
        );
    // rootLayout holds slot 0, which viewIdMap does not cover, so its tag is cleared after
    // capture.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Reading under the same lock that invalidateAll and executeBindings use keeps the answer
    // consistent with their latest write.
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
