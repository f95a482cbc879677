/*
 * Keeps one text view of a bound layout in a final field, set by the protected constructor after
 * ViewDataBinding has been given the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CaptionBinding extends ViewDataBinding {

    @NonNull
    public final TextView captionText;

    protected CaptionBinding(Object obj, View view, int i, @NonNull TextView captionText) {
        super(obj, view, i);
        this.captionText = captionText;
    }
}
