/*
 * Holds the five views of a form layout, a label, two columns, a Spinner and helper text, as
 * public final fields set once by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFormBinding extends ViewDataBinding {
  public final TextView labelText;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final Spinner categorySpinner;

  public final TextView helperText;

  protected SpinnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, LinearLayout leftColumn, LinearLayout rightColumn,
      Spinner categorySpinner, TextView helperText) {
    // ViewDataBinding is initialised first, and the views are then stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.categorySpinner = categorySpinner;
    this.helperText = helperText;
  }
}
