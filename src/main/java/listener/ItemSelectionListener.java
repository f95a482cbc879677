package listener;

import android.view.View;

/** A tap on an image of the picker grid; true lets the image's selection change. */
public interface ItemSelectionListener {
    boolean onSelect(View imageView, int position, boolean isSelected);
}
