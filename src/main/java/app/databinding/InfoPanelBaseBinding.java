/*
 * Keeps seven views of one panel layout as public final fields, set once by the protected
 * constructor after ViewDataBinding stores the component, root and local field count.
 * InfoPanelBinding supplies them from its mapped view array, for example rightColumn from slot 0
 * and rootRow from slot 4.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBaseBinding extends ViewDataBinding {

    public final LinearLayout rootRow;

    public final TextView titleText;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final TextView valueText;

    public final TextView subtitleText;

    public final TextView footerText;

    /**
     * Arguments are positional: the three LinearLayouts can be swapped among themselves without a
     * compile error, and so can the four TextViews.
     */
    protected InfoPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootRow, TextView titleText, LinearLayout leftColumn,
        LinearLayout rightColumn, TextView valueText, TextView subtitleText,
        TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootRow = rootRow;
        this.titleText = titleText;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
