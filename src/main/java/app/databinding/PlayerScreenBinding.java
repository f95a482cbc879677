/*
 * Gives typed access to the views of a player screen: a ConstraintLayout, twelve images, several
 * panels, a title, an ExoPlayer PlayerView, a ViewPager and a nested ShimmerCardBinding. The
 * protected constructor receives every view already found and stores each once in a final field
 * after handing the root to ViewDataBinding. Only layoutFooter lacks @NonNull; it holds the nested
 * binding rather than a view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerScreenBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout activitySplash;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnShare;
    @NonNull
    public final ImageView btnSkipNext;
    @NonNull
    public final ImageView btnSkipPrevious;
    @NonNull
    public final ImageView btnStart;
    @NonNull
    public final ImageView btnStop;
    @NonNull
    public final ImageView btnUnmute;
    @NonNull
    public final ImageView exoFullscreen;
    @NonNull
    public final ImageView exoSettings;
    @NonNull
    public final ImageView imgRefresh;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivShow;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutBottomPanel;
    @NonNull
    public final LinearLayout layoutControls;
    /**
     * PlayerScreenBindingImpl passes null here when slot 2 of its bindings array is empty, so
     * check before use.
     */
    public final ShimmerCardBinding layoutFooter;
    @NonNull
    public final LinearLayout layoutPlayer;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final TextView playerSlideTitle;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Parameter names and fields do not line up one to one near the end: the ShimmerCardBinding
     * arrives as inLayout and goes into layoutFooter, while the LinearLayout parameter called
     * layoutFooter is the view stored in layoutPlayer.
     */
    protected PlayerScreenBinding(Object obj, View view, int i, ConstraintLayout activitySplash, ImageView btnBack, ImageView btnShare, ImageView btnSkipNext, ImageView btnSkipPrevious, ImageView btnStart, ImageView btnStop, ImageView btnUnmute, ImageView exoFullscreen, ImageView exoSettings, ImageView imgRefresh, ImageView ivClose, ImageView ivShow, LinearLayout layoutBottom, LinearLayout layoutBottomPanel, LinearLayout layoutControls, ShimmerCardBinding inLayout, LinearLayout layoutFooter, RelativeLayout layoutTop, TextView playerSlideTitle, PlayerView playerView, ViewPager viewpager) {
        super(obj, view, i);
        this.activitySplash = activitySplash;
        this.btnBack = btnBack;
        this.btnShare = btnShare;
        this.btnSkipNext = btnSkipNext;
        this.btnSkipPrevious = btnSkipPrevious;
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.btnUnmute = btnUnmute;
        this.exoFullscreen = exoFullscreen;
        this.exoSettings = exoSettings;
        this.imgRefresh = imgRefresh;
        this.ivClose = ivClose;
        this.ivShow = ivShow;
        this.layoutBottom = layoutBottom;
        this.layoutBottomPanel = layoutBottomPanel;
        this.layoutControls = layoutControls;
        this.layoutFooter = inLayout;
        this.layoutPlayer = layoutFooter;
        this.layoutTop = layoutTop;
        this.playerSlideTitle = playerSlideTitle;
        this.playerView = playerView;
        this.viewpager = viewpager;
    }

}
