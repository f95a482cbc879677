/*
 * Abstract data-binding base that stores four view references supplied by ItemSideBinding: an
 * ImageView, two LinearLayouts and a TextView. It does no lookup itself; it forwards the binding
 * component, root and field count to ViewDataBinding and keeps the views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSideBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout leftPanel;

    /**
     * In ItemSideBinding this is slot 0 of the bindings array, that is, the layout root itself.
     */
    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final TextView labelText;

    /**
     * The two LinearLayout parameters share a type, so swapping them at the call site would
     * compile but exchange leftPanel and rightPanel.
     */
    protected ItemSideBaseBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final ImageView iconView,
        final LinearLayout leftPanel,
        final LinearLayout rightPanel,
        final TextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.labelText = labelText;
    }

}
