/*
 * Lets a drag adapter receive its DragRecyclerView and its drag-handle view id.
 */
package video.poster.maker.designer.store.utils.dragview;

public interface DragAttachable {
    void attachRecyclerView(DragRecyclerView recyclerView);
    void setHandleViewId(int handleId);
}
