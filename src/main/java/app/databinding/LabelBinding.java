/*
 * Keeps one text view of a bound layout in a final field, stored by the protected constructor once
 * ViewDataBinding has the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;

    protected LabelBinding(Object obj, View view, int i, TextView labelText) {
        super(obj, view, i);
        this.labelText = labelText;
    }

}
