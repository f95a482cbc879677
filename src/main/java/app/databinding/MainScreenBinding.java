/*
 * Binds the main screen layout. viewIdMap places eight view ids in slots 2 to 9, mapBindings fills
 * a ten-slot array, and the constructor casts each slot into the MainScreenBaseBinding fields,
 * wrapping slot 2 in its own ShimmerCardBinding. executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import video.poster.maker.R;

public class MainScreenBinding extends MainScreenBaseBinding {
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Numbering starts at 2 because slots 0 and 1 hold views that are not matched by id.
    viewIdMap.put(R.id.pb, 2);
    viewIdMap.put(R.id.j, 3);
    viewIdMap.put(R.id.X0, 4);
    viewIdMap.put(R.id.qe, 5);
    viewIdMap.put(R.id.i7, 6);
    viewIdMap.put(R.id.l9, 7);
    viewIdMap.put(R.id.Hd, 8);
    viewIdMap.put(R.id.v8, 9);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  private long dirtyFlags = -1;
  public MainScreenBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }
  private MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 may be null, so ShimmerCardBinding.bind runs only when that slot has a view; bind
    // itself throws if any required child of the card is missing.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[6]
        , (ProgressBar) bindings[9]
        , (RecyclerView) bindings[7]
        , (bindings[2] != null) ? ShimmerCardBinding.bind((View) bindings[2]) : null
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        );
    // Slot 1 (clBackground) and slot 0 (mboundView0) have their tags cleared because viewIdMap
    // does not cover them.
    this.clBackground.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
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
