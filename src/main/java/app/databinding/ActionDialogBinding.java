/*
 * Declares the typed view references of a dialog layout on top of ViewDataBinding: two Buttons, a
 * CheckBox, a FrameLayout, an ImageView and three TextViews, each in a public final field. A
 * subclass finds the views and passes them to the protected constructor, which hands the binding
 * component, root and observed-field count to the base class before storing each reference.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewHint;

  protected ActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonPositive, Button buttonNegative, CheckBox checkBox, FrameLayout frameLayout,
      ImageView imageView, TextView textViewTitle, TextView textViewMessage, TextView textViewHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPositive = buttonPositive;
    this.buttonNegative = buttonNegative;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.textViewTitle = textViewTitle;
    this.textViewMessage = textViewMessage;
    this.textViewHint = textViewHint;
  }
}
