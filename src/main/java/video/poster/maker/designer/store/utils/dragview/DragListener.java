/*
 * Callbacks that DragTouchCallback fires for each drag step, for a finished drag and for a swipe.
 */
package video.poster.maker.designer.store.utils.dragview;

public interface DragListener {
    void onSwap(int start, int end);
    void onRemove(int index);
    void onMove(int start, int end);
}
