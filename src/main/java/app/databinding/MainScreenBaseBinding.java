/*
 * Gives a main screen layout typed access to its create button, background, gradient image, events
 * list, progress bar and labels, plus a nested ShimmerCardBinding for a placeholder card.
 * MainScreenBinding resolves the views and passes them to the constructor, which stores each in a
 * final field after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainScreenBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnCreate;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView imgGradien;

  @NonNull
  public final LinearLayout layoutEvents;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView rvEvents;

  /**
   * This is the only nullable field: it stays null when the layout has no view in its slot, so
   * callers must check it before use.
   */
  @Nullable
  public final ShimmerCardBinding shimmerCard;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvEvents;

  /**
   * Argument order must match the order in which MainScreenBinding passes slots, because two
   * TextViews sit side by side and swapping them would still compile.
   */
  protected MainScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RelativeLayout btnCreate, @NonNull ConstraintLayout clBackground,
      @NonNull ImageView imgGradien, @NonNull LinearLayout layoutEvents,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView rvEvents,
      @Nullable ShimmerCardBinding shimmerCard, @NonNull TextView tvCreate, @NonNull TextView tvEvents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.clBackground = clBackground;
    this.imgGradien = imgGradien;
    this.layoutEvents = layoutEvents;
    this.progressBar2 = progressBar2;
    this.rvEvents = rvEvents;
    this.shimmerCard = shimmerCard;
    this.tvCreate = tvCreate;
    this.tvEvents = tvEvents;
  }
}
