/*
 * Holds a Button and an ImageView as public final fields of a ViewDataBinding; a subclass finds
 * both views and passes them, with root and binding component, through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  protected ItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
  }
}
