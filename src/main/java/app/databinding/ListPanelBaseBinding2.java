/*
 * Abstract data-binding base holding four view references supplied by ListPanelBinding: a
 * LinearLayout, a RecyclerView and two TextViews. It only stores them in final fields and forwards
 * the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView itemList;

    /**
     * The two TextView parameters share a type, so swapping them in the subclass call would
     * compile but exchange emptyText and countText.
     */
    protected ListPanelBaseBinding2(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final LinearLayout listContainer,
        final RecyclerView itemList,
        final TextView emptyText,
        final TextView countText
    ) {
        // localFieldCount is how many observable fields ViewDataBinding tracks; ListPanelBinding
        // passes 0.
        super(bindingComponent, root, localFieldCount);

        this.listContainer = listContainer;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.countText = countText;
    }

}
