/*
 * Base holder that finds its drag handle through the shared static id and registers itself as the
 * click and long-click listener of the whole item.
 */
package video.poster.maker.designer.store.utils.dragview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DragViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public static int dragHandleId;
    private ImageView imageView;

    public DragViewHolder(View itemView) {
        super(itemView);

        // setHandleViewId must run before any holder is made; if the id is not found, imageView
        // stays null and bindDragTouch skips this holder.
        imageView = (ImageView) itemView.findViewById(dragHandleId);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public View getImageView() { return imageView; }

    @Override
    public void onClick(View view) { }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
