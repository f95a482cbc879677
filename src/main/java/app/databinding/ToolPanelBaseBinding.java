/*
 * Abstract data-binding base that stores nine view references supplied by ToolPanelBinding: two
 * Buttons, five CheckBoxes, an EditText and a TextView. It performs no lookup; it keeps the views
 * in final fields and forwards the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolPanelBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final CheckBox checkFirst;

    @NonNull
    public final CheckBox checkSecond;

    @NonNull
    public final CheckBox checkThird;

    @NonNull
    public final CheckBox checkFourth;

    @NonNull
    public final CheckBox checkFifth;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView titleText;

    /**
     * The five CheckBox parameters and the two Button parameters share types, so a caller that
     * reorders them compiles but stores the views in the wrong fields.
     */
    protected ToolPanelBaseBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final Button cancelButton,
        final Button saveButton,
        final CheckBox checkFirst,
        final CheckBox checkSecond,
        final CheckBox checkThird,
        final CheckBox checkFourth,
        final CheckBox checkFifth,
        final EditText inputText,
        final TextView titleText
    ) {
        // localFieldCount sets how many observable fields ViewDataBinding tracks; ToolPanelBinding
        // passes 0.
        super(bindingComponent, root, localFieldCount);

        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.checkFifth = checkFifth;
        this.inputText = inputText;
        this.titleText = titleText;
    }

}
