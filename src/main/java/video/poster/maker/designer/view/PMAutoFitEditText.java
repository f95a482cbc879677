/*
 * An AppCompatEditText that adds nothing beyond the two standard view constructors, so it can be
 * built from code or from an XML layout.
 */
package video.poster.maker.designer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text entry of the editor's text panel.
 */
public class PMAutoFitEditText extends AppCompatEditText {
    public PMAutoFitEditText(Context context) {
        super(context);
    }

    public PMAutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
