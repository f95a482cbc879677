/*
 * Holds sixteen view references for a data-binding class of one layout: five buttons, a DrawView,
 * two FrameLayouts, a GestureFrameLayout, two ImageViews, a LinearLayout, a ProgressBar, a SeekBar
 * and two TextViews. A subclass finds the views and passes them to the constructor; this class
 * only stores them and forwards the binding component, root and observed-field count to
 * ViewDataBinding. The fields are final, so the references stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureFrameLayout;

import video.poster.maker.backgroundcrop.DrawView;

/**
 * Abstract, so a concrete subclass supplies the views; CropEditorBinding does this from its mapped
 * bindings array.
 */
public abstract class CropEditorBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button doneButton;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button redoButton;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final Button undoButton;

    /**
     * DrawView is a project class. The subclass casts a bindings slot to it, so the layout must
     * declare that type under the mapped id.
     */
    @NonNull
    public final DrawView drawCanvas;

    @NonNull
    public final FrameLayout canvasFrame;

    @NonNull
    public final GestureFrameLayout gestureFrame;

    @NonNull
    public final ImageView sourceImage;

    @NonNull
    public final LinearLayout toolsPanel;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SeekBar strengthSeek;

    @NonNull
    public final TextView scaleLabel;

    @NonNull
    public final TextView rotateLabel;

    /**
     * Arguments are positional and must follow the order of the super call in the subclass, which
     * passes slots of its bindings array by index. Swapping two views of the same type, such as
     * two Buttons, would compile but wire each field to the wrong view.
     */
    protected CropEditorBaseBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final Button primaryButton,
        final ImageView sourceImage,
        final ImageView resultImage,
        final DrawView drawCanvas,
        final FrameLayout canvasFrame,
        final GestureFrameLayout gestureFrame,
        final FrameLayout overlayFrame,
        final ProgressBar progressBar,
        final Button undoButton,
        final LinearLayout toolsPanel,
        final Button redoButton,
        final SeekBar strengthSeek,
        final TextView rotateLabel,
        final TextView scaleLabel,
        final Button resetButton,
        final Button doneButton
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields to track;
        // CropEditorBinding passes 0, so nothing is observed.
        super(bindingComponent, root, localFieldCount);

        this.doneButton = doneButton;
        this.primaryButton = primaryButton;
        this.redoButton = redoButton;
        this.resetButton = resetButton;
        this.undoButton = undoButton;
        this.drawCanvas = drawCanvas;
        this.canvasFrame = canvasFrame;
        this.gestureFrame = gestureFrame;
        this.sourceImage = sourceImage;
        this.toolsPanel = toolsPanel;
        this.overlayFrame = overlayFrame;
        this.resultImage = resultImage;
        this.progressBar = progressBar;
        this.strengthSeek = strengthSeek;
        this.scaleLabel = scaleLabel;
        this.rotateLabel = rotateLabel;
    }

}
