/*
 * Exposes the views of a layout with two buttons, left and right panels, a title and a message as
 * public final fields, each filled once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualButtonPanelBinding extends ViewDataBinding {
  public final Button positiveButton;

  public final Button negativeButton;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final TextView titleText;

  public final TextView messageText;

  /**
   * The int argument is the number of observable local fields the base binding tracks; the
   * subclass in this package passes 0.
   */
  protected DualButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, Button negativeButton, LinearLayout leftPanel,
      LinearLayout rightPanel, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
