/*
 * Binds a shimmer header layout whose root also serves as contentLayout. bind casts the root,
 * finds two children by id, and returns an instance that holds all three views plus the root. A
 * missing child makes bind throw with the resource name of that id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;
import video.poster.maker.R;

public final class ShimmerHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout listLayout,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ShimmerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before the id checks run.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.H7;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.fb;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ShimmerHeaderBinding((RelativeLayout) rootView, contentLayout, listLayout,
          shimmerLayout);
    }
    // id names the lookup that failed, either R.id.H7 or R.id.fb, whichever was searched last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
