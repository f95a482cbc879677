/*
 * Binds a ConstraintLayout item with an AppCompatImageView and two AppCompatTextViews. inflate
 * builds the tree from R.layout.L and passes its root to bind, which resolves the three children
 * by ID and stops at the first one absent. It stores them with the root in final fields, and
 * getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import video.poster.maker.R;
import androidx.viewbinding.ViewBindings;

public final class ItemPageInfoBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewSubtitle;

  private ItemPageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textViewTitle,
      @NonNull AppCompatTextView textViewSubtitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewTitle = textViewTitle;
    this.textViewSubtitle = textViewSubtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child must match its declared class: a view of another type fails with ClassCastException
   * at the assignment, not with the missing-view error.
   */
  @NonNull
  public static ItemPageInfoBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its ID still in "id".
    int id;
    missingId: {
      id = R.id.B5;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.yc;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.Jc;
      AppCompatTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      return new ItemPageInfoBinding((ConstraintLayout) rootView, imageView, textViewTitle,
          textViewSubtitle);
    }
    // getResourceName gives the full resource name for the ID the failed step left in id, so the
    // message names the exact view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
