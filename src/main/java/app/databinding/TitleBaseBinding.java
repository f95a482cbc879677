/*
 * Holds the title bar's RelativeLayout and its TextView as final fields, set once by the protected
 * constructor after ViewDataBinding receives the root; TitleBinding2 supplies both views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView titleText;

  protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.titleText = titleText;
  }
}
