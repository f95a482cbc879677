/*
 * Abstract data-binding base that stores three view references, an ImageView, a LinearLayout and a
 * TextView, passed in by a subclass. It forwards the component, root and observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final LinearLayout rowContainer;

    @NonNull
    public final TextView captionText;

    /**
     * Positional parameters; a subclass must pass views in this order. Two views of different
     * types cannot be swapped without a compile error.
     */
    protected ItemHeaderBaseBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final ImageView thumbImage,
        final LinearLayout rowContainer,
        final TextView captionText
    ) {
        // localFieldCount is the number of observable fields ViewDataBinding should track.
        super(bindingComponent, root, localFieldCount);

        this.thumbImage = thumbImage;
        this.rowContainer = rowContainer;
        this.captionText = captionText;
    }

}
