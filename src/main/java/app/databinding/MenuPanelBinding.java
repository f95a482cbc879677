/*
 * Declares seventeen view references for a menu layout: a root linear layout, a logo image, a
 * content frame, four icons, five linear rows and five text labels. The constructor forwards the
 * binding component, root view and observed-field count to ViewDataBinding, then stores every view
 * it receives. Each public field is therefore final and set once, and callers read the fields
 * after a subclass has located the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MenuPanelBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ImageView logoImage;

  public final FrameLayout contentFrame;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView closeIcon;

  public final ImageView menuIcon;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  public final LinearLayout fourthRow;

  public final LinearLayout fifthRow;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  /**
   * Parameters are assigned to the fields of the same name, so a subclass must pass its views in
   * exactly this order; the many ImageView and LinearLayout parameters share types and can be
   * swapped without a compile error.
   */
  protected MenuPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView logoImage, FrameLayout contentFrame, ImageView leftIcon,
      ImageView rightIcon, ImageView closeIcon, ImageView menuIcon, LinearLayout firstRow,
      LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
      TextView fifthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.contentFrame = contentFrame;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
    this.menuIcon = menuIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }
}
