/*
 * Declares sixteen typed references for a crop editor layout as public final fields of a
 * ViewDataBinding, among them a CropImageView and a ShimmerHeaderBinding for an included layout.
 * Instances come only through the protected constructor: a subclass finds the views, and the
 * constructor forwards binding component, root and observed-field count to the base class before
 * storing each reference unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import video.poster.maker.crop.CropImageView;

public abstract class CropEditorBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  /**
   * Holds the binding object of an included layout rather than a View, so that layout's views are
   * reached through this object.
   */
  @NonNull
  public final ShimmerHeaderBinding includedBinding;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  protected CropEditorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, ImageView imageView, RecyclerView recyclerView,
      CropImageView cropImageView, ImageView imageView2, RelativeLayout relativeLayout,
      ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout,
      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4,
      ShimmerHeaderBinding includedBinding, TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.cropImageView = cropImageView;
    this.imageView2 = imageView2;
    this.relativeLayout = relativeLayout;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.linearLayout = linearLayout;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.includedBinding = includedBinding;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}
