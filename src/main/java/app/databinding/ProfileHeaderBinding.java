/*
 * Binds a header layout into ContentBaseBinding. Four view ids fill slots 1 to 4 of a five-slot
 * array from mapBindings, slot 0 holds the root RelativeLayout, and the constructor hands the
 * typed views to the base class. executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import video.poster.maker.R;

public class ProfileHeaderBinding extends ContentBaseBinding {
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.g7, 1);
    viewIdMap.put(R.id.X0, 2);
    viewIdMap.put(R.id.qe, 3);
    viewIdMap.put(R.id.Y1, 4);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  private long dirtyFlags = -1;
  public ProfileHeaderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }
  private ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by number, not map order: R.id.g7 sits in slot 1 and becomes headerLayout,
    // while R.id.Y1 in slot 4 becomes contentLayout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        );
    // Slot 0 is not in viewIdMap, so its tag is cleared once mboundView0 holds it.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1, so a rebind is pending right after construction.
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
