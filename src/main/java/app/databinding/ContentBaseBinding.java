/*
 * Holds typed references to a layout's cancel icon, title text and two relative layouts. A
 * subclass such as ProfileHeaderBinding finds the views and passes them to the constructor, which
 * first hands the root and field count to ViewDataBinding and then sets each final field once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView tvTitle;

  protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView btnCancel, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.tvTitle = tvTitle;
  }
}
