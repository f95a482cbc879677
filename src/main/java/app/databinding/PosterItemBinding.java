/*
 * Binds a poster item layout by id lookups alone, without ViewDataBinding. bind searches the given
 * root for eleven child views in a fixed order and builds an instance that holds them together
 * with the root. The first lookup that fails stops the search, and bind throws with the resource
 * name of that id. Every field is final and set once by the private constructor, so an instance
 * always has all eleven views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;
import video.poster.maker.R;

public final class PosterItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView moreIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView shimmerLayout;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ShimmerFrameLayout subtitleText;

  @NonNull
  public final TextView thumbnailImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private PosterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView countText,
      @NonNull TextView dateText, @NonNull TextView durationText, @NonNull TextView moreIcon,
      @NonNull TextView priceText, @NonNull ImageView shareIcon,
      @NonNull ImageView shimmerLayout, @NonNull ImageView starIcon,
      @NonNull ShimmerFrameLayout subtitleText, @NonNull TextView thumbnailImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.moreIcon = moreIcon;
    this.priceText = priceText;
    this.shareIcon = shareIcon;
    this.shimmerLayout = shimmerLayout;
    this.starIcon = starIcon;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @NonNull
  public static PosterItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched and is assigned before each lookup, so after a break it still
    // names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = R.id.q;
      // findChildViewById returns null when no view with this id is found under the root, which
      // triggers the break.
      ImageView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.r;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.s;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.t;
      TextView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.u;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.M4;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.N4;
      ImageView shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.P4;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.ob;
      ShimmerFrameLayout subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ef;
      TextView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.ff;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new PosterItemBinding((RelativeLayout) rootView, countText, dateText, durationText,
          moreIcon, priceText, shareIcon, shimmerLayout, starIcon, subtitleText, thumbnailImage,
          titleText);
    }
    // Example: if R.id.s is absent, id still holds R.id.s and the message carries its resource
    // name; getResourceName itself throws if the id has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
