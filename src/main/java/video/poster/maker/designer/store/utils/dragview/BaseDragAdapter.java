/*
 * Backs a RecyclerView list whose items are reordered by dragging and removed by swiping. Used as
 * the DragListener of a DragTouchCallback, it animates each drag step in onMove and reorders its
 * list once in onSwap, and each call is forwarded to an optional outside DragListener.
 * bindDragTouch gives each holder's handle view a touch listener that starts a drag.
 */
package video.poster.maker.designer.store.utils.dragview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseDragAdapter<T> extends RecyclerView.Adapter implements DragAttachable, DragListener {
    private final Context context;
    private List<T> items;
    private DragListener listener;
    private DragRecyclerView recyclerView;
    private boolean dragEnabled = true;

    public BaseDragAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    // Pressing the drag handle starts dragging the item right away.
    private boolean onItemTouch(DragViewHolder viewHolder, final View view, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            recyclerView.getItemTouchHelper().startDrag(viewHolder);
        }

        // Returns false so the touch is not consumed and the handle view's other touch handling
        // still runs.
        return false;
    }

    @Override
    public void onSwap(int start, int end) {
        List<T> itemList = getItems();
        // Moves the item in one step: for [A,B,C,D], onSwap(0,2) removes A to give [B,C,D], then
        // inserts it to give [B,C,A,D]. No notify is sent, because onMove already moved the rows
        // through notifyItemMoved.
        itemList.add(end, itemList.remove(start));

        if (listener != null) { listener.onSwap(start, end); }
    }

    @Override
    public void onRemove(int index) {
        items.remove(index);
        notifyItemRemoved(index);

        if (listener != null) { listener.onRemove(index); }
    }

    @Override
    public void attachRecyclerView(DragRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void setHandleViewId(int handleId) {
        // The id is static, so it applies to every DragViewHolder built after this call, in any
        // adapter.
        DragViewHolder.dragHandleId = handleId;
    }

    public Context getContext() { return context; }

    public List<T> getItems() { return items; }

    public void bindDragTouch(DragViewHolder viewHolder, int position) {
        View imageView = viewHolder.getImageView();

        if (imageView != null && dragEnabled) {
            imageView.setOnTouchListener((view, event) -> onItemTouch(viewHolder, view, event));
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        // attachRecyclerView must have run first, because recyclerView is null until then.
        recyclerView.getTouchHelperCallback().setSwipeEnabled(swipeEnabled);
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        recyclerView.getTouchHelperCallback().setDragEnabled(dragEnabled);
    }

    @Override
    public void onMove(int start, int end) {
        if (listener != null) { listener.onMove(start, end); }

        // Only animates the move; the list itself is reordered later, in onSwap.
        notifyItemMoved(start, end);
    }
}
