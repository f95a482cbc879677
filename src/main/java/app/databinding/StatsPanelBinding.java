/*
 * Holds typed references to ten views of a stats panel: an icon, two LinearLayouts and seven text
 * views. The protected constructor stores each in a final field after giving ViewDataBinding the
 * root view, so callers can set the texts directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatsPanelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView widthLabel;
    @NonNull
    public final TextView heightLabel;
    @NonNull
    public final TextView typeLabel;
    @NonNull
    public final TextView placeLabel;
    @NonNull
    public final TextView sizeLabel;

    /**
     * The ten views must be passed in this order; the two LinearLayouts share a type and so do the
     * seven TextViews, so a swapped argument still compiles but binds the wrong view.
     */
    protected StatsPanelBinding(Object obj, View view, int i, ImageView icon, LinearLayout leftPanel, LinearLayout rightPanel, TextView title, TextView subtitle, TextView widthLabel, TextView heightLabel, TextView typeLabel, TextView placeLabel, TextView sizeLabel) {
        super(obj, view, i);
        this.icon = icon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.title = title;
        this.subtitle = subtitle;
        this.widthLabel = widthLabel;
        this.heightLabel = heightLabel;
        this.typeLabel = typeLabel;
        this.placeLabel = placeLabel;
        this.sizeLabel = sizeLabel;
    }

}
