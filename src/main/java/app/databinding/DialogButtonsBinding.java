/*
 * Holds direct references to the delete dialog's two buttons and title view. A subclass fills them
 * once from views it has located in the inflated layout, and callers read them through the public
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the delete dialog: its two buttons and its title.
 */
public abstract class DialogButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final TextView titleText;

    /**
     * The local field count is handed to ViewDataBinding unchanged. Subclasses must pass the three
     * views in the same order as the parameters.
     */
    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button positiveButton, Button negativeButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
    }
}
