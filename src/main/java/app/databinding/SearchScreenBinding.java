/*
 * Holds the public views of a search screen layout: header and filter panels, three relative
 * panels, a results RecyclerView, five icons, a retry button, status and empty texts, an
 * AutoCompleteSearchView and a ShimmerFrameLayout. A subclass locates the views and passes all
 * sixteen to the constructor, which first initialises ViewDataBinding and then stores each one in
 * a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import video.poster.maker.designer.backgroundsearch.AutoCompleteSearchView;

public abstract class SearchScreenBinding extends ViewDataBinding {
  public final LinearLayout headerLayout;

  public final TextView emptyText;

  public final Button retryButton;

  public final RecyclerView resultsList;

  public final ImageView backIcon;

  public final RelativeLayout searchBar;

  public final RelativeLayout suggestionsPanel;

  public final RelativeLayout emptyPanel;

  public final ImageView clearIcon;

  public final ImageView micIcon;

  public final ImageView closeIcon;

  public final ImageView filterIcon;

  public final LinearLayout filterPanel;

  public final AutoCompleteSearchView searchView;

  public final ShimmerFrameLayout loadingShimmer;

  public final TextView statusText;

  /**
   * Parameter order matches field declaration order; SearchScreenBindingImpl relies on it when it
   * passes array slots by position.
   */
  protected SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TextView emptyText, Button retryButton, RecyclerView resultsList,
      ImageView backIcon, RelativeLayout searchBar, RelativeLayout suggestionsPanel,
      RelativeLayout emptyPanel, ImageView clearIcon, ImageView micIcon, ImageView closeIcon,
      ImageView filterIcon, LinearLayout filterPanel, AutoCompleteSearchView searchView,
      ShimmerFrameLayout loadingShimmer, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
    this.resultsList = resultsList;
    this.backIcon = backIcon;
    this.searchBar = searchBar;
    this.suggestionsPanel = suggestionsPanel;
    this.emptyPanel = emptyPanel;
    this.clearIcon = clearIcon;
    this.micIcon = micIcon;
    this.closeIcon = closeIcon;
    this.filterIcon = filterIcon;
    this.filterPanel = filterPanel;
    this.searchView = searchView;
    this.loadingShimmer = loadingShimmer;
    this.statusText = statusText;
  }
}
