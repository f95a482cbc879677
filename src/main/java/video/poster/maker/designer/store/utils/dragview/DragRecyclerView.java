/*
 * Wires drag-and-swipe support to whatever adapter is set, replacing the touch helper each time
 * the adapter changes; the getters expose the current helper and callback, both null while the
 * adapter is not a DragListener.
 */
package video.poster.maker.designer.store.utils.dragview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose adapter (a BaseDragAdapter) gets drag-to-reorder and swipe-to-remove: on
 * setAdapter the adapter is attached to this view and an ItemTouchHelper with a DragTouchCallback
 * reporting to the adapter is attached.
 */
public class DragRecyclerView extends RecyclerView {
    private ItemTouchHelper itemTouchHelper;
    private DragTouchCallback touchHelperCallback;

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The new adapter is set first, so the attach call below finds this view already holding
        // it.
        super.setAdapter(adapter);
        if (itemTouchHelper != null) {
            // Detaching the old helper stops it from handling gestures for the previous adapter;
            // without this, swapping adapters would stack helpers on the view.
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
            touchHelperCallback = null;
        }
        if (adapter instanceof DragListener) {
            touchHelperCallback = new DragTouchCallback((DragListener) adapter);
            itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
            itemTouchHelper.attachToRecyclerView(this);
        }
        // Separate from the DragListener check: an adapter can receive the view without getting a
        // touch helper.
        if (adapter instanceof DragAttachable) {
            ((DragAttachable) adapter).attachRecyclerView(this);
        }
    }

    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    public DragTouchCallback getTouchHelperCallback() {
        return touchHelperCallback;
    }
}
