/*
 * Stores typed references to a settings layout's two cards, close icon, image views, two radio
 * buttons, seek bar and three labels, so callers need no view lookups. Because the class is
 * abstract, it is used through a subclass that resolves the views and supplies them to the
 * protected constructor. That constructor passes the root and field count to ViewDataBinding and
 * then assigns every final field once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewSmall;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imgGoogle;

  @NonNull
  public final ImageView imgService;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RadioButton tvRadio1;

  @NonNull
  public final RadioButton tvRadio2;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Twenty-one views follow the three base arguments, and eleven of them are ImageViews, so
   * swapping two ImageView arguments still compiles but binds the wrong views.
   */
  protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CardView cardView, @NonNull CardView cardViewSmall, @NonNull ImageView btnClose,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView imgGoogle, @NonNull ImageView imgService, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull ImageView image7,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull RadioButton tvRadio1, @NonNull RadioButton tvRadio2, @NonNull ImageView image8,
      @NonNull SeekBar seekbar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    // This must come first, because Java requires the superclass constructor to run before any
    // field of this class is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cardViewSmall = cardViewSmall;
    this.btnClose = btnClose;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imgGoogle = imgGoogle;
    this.imgService = imgService;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.tvRadio1 = tvRadio1;
    this.tvRadio2 = tvRadio2;
    this.image8 = image8;
    this.seekbar = seekbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }
}
