/*
 * Binds a RelativeLayout item that holds an ImageView, a Button and a TextView, with no data
 * binding expressions. inflate builds the layout and hands its root to bind, which looks up each
 * child by ID in order. bind either returns a holder of all three or throws a NullPointerException
 * naming the first ID not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import video.poster.maker.R;
import androidx.viewbinding.ViewBindings;

public final class ItemImageButtonBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  private ItemImageButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull Button button, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.textView = textView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's own root, with parent supplying only
    // layout parameters; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageButtonBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its ID still in "id".
    int id;
    // Lookups run R.id.U5, R.id.j8, R.id.cd; if the first two are found but cd is not, id holds
    // R.id.cd and the message names that view.
    missingId: {
      id = R.id.U5;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.j8;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cd;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout, even when all
      // three children were found.
      return new ItemImageButtonBinding((RelativeLayout) rootView, imageView, button, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
