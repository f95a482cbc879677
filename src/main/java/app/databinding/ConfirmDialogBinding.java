/*
 * Holds the public view references of a data-binding layout with two buttons, two linear panels
 * and two text views; a subclass finds the views and passes them in, and callers then read the
 * final fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  public final Button positiveButton;

  public final Button negativeButton;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final TextView titleText;

  public final TextView messageText;

  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, Button negativeButton, LinearLayout leftPanel,
      LinearLayout rightPanel, TextView titleText, TextView messageText) {
    // The base binding is set up with the component, root and observed-field count before any view
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
