/*
 * Gives a tools layout typed access to two auto-fit text fields, two buttons, three linear layouts
 * and two spinners through final fields. ToolsBinding resolves each view and passes it to the
 * protected constructor, which runs the ViewDataBinding setup first and then stores every
 * reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import video.poster.maker.designer.view.PMAutoFitEditText;

public abstract class ToolsBaseBinding extends ViewDataBinding {
  @NonNull
  public final PMAutoFitEditText edtInput;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button reloadBtn;

  @NonNull
  public final PMAutoFitEditText singleText;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout twoButtonsContainer;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final Spinner vSpinner;

  /**
   * Nine views follow the base arguments, and same-type pairs such as edtInput and singleText can
   * be swapped by a caller without a compile error, so order matters.
   */
  protected ToolsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull PMAutoFitEditText edtInput, @NonNull Button okBtn, @NonNull Button reloadBtn,
      @NonNull PMAutoFitEditText singleText, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout twoButtonsContainer,
      @NonNull Spinner typeSpinner, @NonNull Spinner vSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtInput = edtInput;
    this.okBtn = okBtn;
    this.reloadBtn = reloadBtn;
    this.singleText = singleText;
    this.thirdLayout = thirdLayout;
    this.topLayout = topLayout;
    this.twoButtonsContainer = twoButtonsContainer;
    this.typeSpinner = typeSpinner;
    this.vSpinner = vSpinner;
  }
}
