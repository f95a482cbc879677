/*
 * Keeps eight views of one list panel layout as public final fields, each assigned once by the
 * protected constructor after the ViewDataBinding constructor has stored the component, root and
 * local field count. The class is abstract, so a subclass provides the binding behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBaseBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final LinearLayout headerRow;

    public final TextView titleView;

    /**
     * itemList shows nothing until a caller gives it a LayoutManager and an adapter, because this
     * class sets neither.
     */
    public final RecyclerView itemList;

    public final RelativeLayout contentContainer;

    public final LinearLayout footerRow;

    public final RelativeLayout emptyState;

    public final TextView countView;

    protected ListPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, LinearLayout headerRow, TextView titleView,
        RecyclerView itemList, RelativeLayout contentContainer,
        LinearLayout footerRow, RelativeLayout emptyState, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.headerRow = headerRow;
        this.titleView = titleView;
        this.itemList = itemList;
        this.contentContainer = contentContainer;
        this.footerRow = footerRow;
        this.emptyState = emptyState;
        this.countView = countView;
    }
}
