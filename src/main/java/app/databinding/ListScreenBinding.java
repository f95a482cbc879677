/*
 * Holds direct references to the template list page's empty-state icon, RecyclerView and title. A
 * subclass constructor passes them in once after locating them in the inflated layout, and callers
 * then use the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the template list page: the list, its empty-state icon and its title.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * The local field count goes to ViewDataBinding unchanged. The three views are assigned in
     * parameter order, so a subclass must pass them as icon, list, title.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emptyIcon, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
