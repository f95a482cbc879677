package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing the title text view; the Impl supplies the view from the inflated layout.
 */
public abstract class TitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    protected TitleBinding(Object obj, View view, int i, @NonNull TextView titleText) {
        super(obj, view, i);
        this.titleText = titleText;
    }
}
