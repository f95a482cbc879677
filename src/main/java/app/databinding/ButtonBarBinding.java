/*
 * Holds typed references to seven views of one layout: three choice buttons, two side panels and
 * two text views, so callers can use them without finding them by id. The views arrive through the
 * protected constructor, which first passes the root view and the int to ViewDataBinding and then
 * stores each view once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final Button btnChoice1;
    @NonNull
    public final Button btnChoice2;
    @NonNull
    public final Button btnChoice3;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView txtQuestion;

    protected ButtonBarBinding(Object obj, View view, int i, Button btnChoice1, Button btnChoice2, Button btnChoice3, LinearLayout leftPanel, LinearLayout rightPanel, TextView title, TextView txtQuestion) {
        super(obj, view, i);
        this.btnChoice1 = btnChoice1;
        this.btnChoice2 = btnChoice2;
        this.btnChoice3 = btnChoice3;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.title = title;
        this.txtQuestion = txtQuestion;
    }

}
