/*
 * Holds typed references to six views of a slider card: two images, two LinearLayouts, a
 * SliderView and a caption text view. The protected constructor stores each view once in a final
 * field after passing the root view to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;

public abstract class SliderCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bg;
    @NonNull
    public final LinearLayout frame;
    @NonNull
    public final LinearLayout frame1;
    @NonNull
    public final ImageView img;
    @NonNull
    public final SliderView imageSlider;
    @NonNull
    public final TextView txtCaption;

    protected SliderCardBinding(Object obj, View view, int i, ImageView bg, LinearLayout frame, LinearLayout frame1, ImageView img, SliderView imageSlider, TextView txtCaption) {
        super(obj, view, i);
        this.bg = bg;
        this.frame = frame;
        this.frame1 = frame1;
        this.img = img;
        this.imageSlider = imageSlider;
        this.txtCaption = txtCaption;
    }

}
