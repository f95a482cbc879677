/*
 * Holds references to the see-all screen's views, including a nested binding for the included app
 * bar. A subclass fills them once from the mapped view tree. The static inflate builds the whole
 * binding from the see-all layout with no parent, so the caller must attach the returned root view
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import video.poster.maker.R;

/**
 * Base binding of the see-all screen: header, list and banner slots.
 */
public abstract class MainScreenBinding2 extends ViewDataBinding {
    /**
     * A nested binding rather than a raw view, so its own child references are reachable through
     * it.
     */
    @NonNull
    public final ShimmerLoadingBinding appBar;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The local field count is passed to ViewDataBinding unchanged. The seven references are
     * stored in parameter order, which a subclass must follow.
     */
    protected MainScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, ShimmerLoadingBinding appBar, FrameLayout bottomContainer, LinearLayout contentContainer, ImageView headerImage, RecyclerView recyclerView, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomContainer = bottomContainer;
        this.contentContainer = contentContainer;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Passing a null parent with attachToRoot false yields a detached root without parent layout
     * params. The returned type is inferred from the declared return, so a layout mapped to an
     * unrelated binding class would fail with ClassCastException.
     */
    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_see_all, null, false);
    }
}
