/*
 * Declares the public references of a video player layout: a ConstraintLayout root, an ExoPlayer
 * PlayerView, a RelativeLayout container, many ImageView controls, linear panels, a time label and
 * one nested ShimmerCardBinding. A subclass finds the views and hands all twenty-two to the
 * constructor. The constructor initialises ViewDataBinding first and stores each argument in a
 * final field, so the references never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView previewImage;

  public final ImageView playButton;

  public final ImageView pauseButton;

  public final ImageView forwardButton;

  public final ImageView rewindButton;

  public final ImageView nextButton;

  public final ImageView previousButton;

  public final ImageView muteButton;

  public final ImageView fullscreenButton;

  public final ImageView captionsButton;

  public final ImageView imageView;

  public final LinearLayout controlsBar;

  public final ImageView thumbnailView;

  public final LinearLayout timelinePanel;

  public final LinearLayout bottomPanel;

  public final LinearLayout topPanel;

  /**
   * Holds a binding object for an included layout rather than a view; VideoPlayerBindingImpl
   * passes null here when the included root is not found, so callers must check it before use.
   */
  public final ShimmerCardBinding overlayControls;

  public final LinearLayout errorPanel;

  public final RelativeLayout playerContainer;

  public final TextView timeLabel;

  public final PlayerView playerView;

  /**
   * Arguments are assigned by name, so a subclass must supply them in exactly this order; the
   * ImageView parameters share one type and can be transposed without a compile error.
   */
  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView previewImage, ImageView playButton,
      ImageView pauseButton, ImageView forwardButton, ImageView rewindButton, ImageView nextButton,
      ImageView previousButton, ImageView muteButton, ImageView fullscreenButton,
      ImageView captionsButton, ImageView imageView, LinearLayout controlsBar,
      ImageView thumbnailView, LinearLayout timelinePanel, LinearLayout bottomPanel,
      LinearLayout topPanel, ShimmerCardBinding overlayControls, LinearLayout errorPanel,
      RelativeLayout playerContainer, TextView timeLabel, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.previewImage = previewImage;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.forwardButton = forwardButton;
    this.rewindButton = rewindButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.muteButton = muteButton;
    this.fullscreenButton = fullscreenButton;
    this.captionsButton = captionsButton;
    this.imageView = imageView;
    this.controlsBar = controlsBar;
    this.thumbnailView = thumbnailView;
    this.timelinePanel = timelinePanel;
    this.bottomPanel = bottomPanel;
    this.topPanel = topPanel;
    this.overlayControls = overlayControls;
    this.errorPanel = errorPanel;
    this.playerContainer = playerContainer;
    this.timeLabel = timeLabel;
    this.playerView = playerView;
  }
}
