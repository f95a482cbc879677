/*
 * Wraps a progress layout as a view binding rather than a data binding: inflate creates the view
 * tree, bind looks up each required child by ID and throws if one is missing, and the private
 * constructor stores the views it found. The root must be a RelativeLayout; it is both returned by
 * getRoot and exposed as container. Every field is final, so nothing changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;
import video.poster.maker.R;

public final class ProgressViewBinding {
  /**
   * Kept private so that getRoot is the only way to reach it; it holds the same object as
   * container.
   */
  private final RelativeLayout rootView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView messageText;

  public final LinearProgressIndicator progressIndicator;

  public final LinearLayoutCompat buttonBar;

  public final RelativeLayout container;

  public final LottieAnimationView animationView;

  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  private ProgressViewBinding(RelativeLayout rootView,
      AppCompatTextView titleText, AppCompatTextView messageText,
      LinearProgressIndicator progressIndicator,
      LinearLayoutCompat buttonBar, RelativeLayout container,
      LottieAnimationView animationView,
      AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
    this.buttonBar = buttonBar;
    this.container = container;
    this.animationView = animationView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is not attached anywhere, and the caller must add it
   * to a view hierarchy.
   */
  public static ProgressViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent, and bind receives that root.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs every listed child under rootView. For example, if R.id.a3 has no match, the block is
   * left with id still set to R.id.a3, and that ID's resource name goes into the exception
   * message.
   */
  public static ProgressViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the shared
    // error path, with id still holding the ID that failed.
    missingId: {
      id = R.id.e;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.L0;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.a3;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.R7;
      LinearLayoutCompat buttonBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // The root itself, not a child, serves as container, so this cast throws ClassCastException
      // when rootView is some other view type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.zb;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.Td;
      AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.he;
      AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ProgressViewBinding((RelativeLayout) rootView, titleText, messageText,
          progressIndicator, buttonBar, container, animationView, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
