// Stand-in for the CutOut library's drawing canvas (DrawView in its eraser layout
// activity_photo_edit, bound by app.databinding.CropEditorBinding). The CutOut stand-in opens no
// eraser screen, so this is a plain view with the layout constructors only.
package video.poster.maker.backgroundcrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DrawView extends View {

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
