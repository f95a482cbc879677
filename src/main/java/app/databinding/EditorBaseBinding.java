/*
 * Keeps final references to an editor layout's two buttons, auto-fit text field, two spinners and
 * two linear layouts, so callers reach them without searching the view tree. EditorBinding looks
 * up each view and passes it in, and the constructor sets the fields once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.designer.view.PMAutoFitEditText;

public abstract class EditorBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final PMAutoFitEditText edtText;

  @NonNull
  public final LinearLayout layoutLeftBottom;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final Spinner spGravity;

  @NonNull
  public final Spinner spVAlign;

  /**
   * All seven view arguments are marked non-null, and the superclass call must come first because
   * Java requires it before any field is assigned.
   */
  protected EditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button button2, @NonNull Button btnDone, @NonNull PMAutoFitEditText edtText,
      @NonNull LinearLayout layoutLeftBottom, @NonNull LinearLayout layoutRight,
      @NonNull Spinner spGravity, @NonNull Spinner spVAlign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.btnDone = btnDone;
    this.edtText = edtText;
    this.layoutLeftBottom = layoutLeftBottom;
    this.layoutRight = layoutRight;
    this.spGravity = spGravity;
    this.spVAlign = spVAlign;
  }
}
