/*
 * Declares the view fields of the poster search results binding as an abstract ViewDataBinding.
 * ProgressListBindingImpl inflates the layout and passes in the five views, which the constructor
 * stores once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the poster search results: the list, its progress bar and the header texts.
 */
public abstract class ProgressListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The root view is not among the parameters, so a subclass must keep it itself, and the
     * parameter order must match the slots the subclass reads.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emptyIcon, ProgressBar progressBar, RecyclerView recyclerView, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
