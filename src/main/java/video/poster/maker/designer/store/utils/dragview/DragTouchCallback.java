/*
 * Turns ItemTouchHelper gestures into DragListener calls: each drag step goes to onMove, the
 * finished drag goes to onSwap once the item is dropped, and a swipe goes to onRemove. dragFromPos
 * and dragToPos hold the first source and the latest target across one drag, and -1 means nothing
 * is recorded. Swipes fade and slide the row directly, and clearView undoes the fade.
 */
package video.poster.maker.designer.store.utils.dragview;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragTouchCallback extends ItemTouchHelper.Callback {
    private DragListener listener;

    /**
     * Set by the first onMove of a drag and reset to -1 after onSwap reports the drag.
     */
    private int dragFromPos = -1;
    private int dragToPos = -1;

    private boolean swipeEnabled = true;
    private boolean dragEnabled = true;

    DragTouchCallback(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // The whole drag is reported once, from the first source to the last target, so steps
            // 1→2 then 2→3 give onSwap(1, 3). Both positions must be set, so picking an item up
            // and dropping it without moving reports nothing.
            if (dragFromPos != -1 && dragToPos != -1) {
                listener.onSwap(dragFromPos, dragToPos);
                dragFromPos = dragToPos = -1;
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onRemove(viewHolder.getAdapterPosition());
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public void clearView(RecyclerView view, RecyclerView.ViewHolder viewHolder) {
        super.clearView(view, viewHolder);
        // Restores full opacity after the swipe fade applied in onChildDraw.
        viewHolder.itemView.setAlpha(1.0f);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid items can be dragged in all four directions; list items can only be dragged up and
        // down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Swiping is horizontal only, so vertical scrolling is not taken as a swipe.
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() { return dragEnabled; }

    @Override
    public boolean isItemViewSwipeEnabled() { return swipeEnabled; }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance: a dX of 270 on a row 1080 pixels wide
            // gives 1 - 0.25 = 0.75, and it reaches 0 at full width in either direction.
            viewHolder.itemView.setAlpha(1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth());
            viewHolder.itemView.setTranslationX(dX);
        }
        else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A target of another view type is refused, so no move happens and the listener gets no
        // call.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        int fromPos = viewHolder.getAdapterPosition();

        // Only the first step of a drag sets the source; later steps keep it.
        if (dragFromPos == -1) {
            dragFromPos = fromPos;
        }

        dragToPos = target.getAdapterPosition();
        // fromPos is passed rather than dragFromPos, because each step moves the item from its
        // current slot.
        listener.onMove(fromPos, dragToPos);

        return true;
    }
}
