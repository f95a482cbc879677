package app.timeline;

import android.view.View;

/**
 * One layer of the poster (a text or sticker view on the canvas) as a row of the layers and
 * timeline lists, with a stable id for the drag list.
 */
public class TimelineItem {
    public Long id;
    public View view;

    public TimelineItem(Long id, View view) {
        this.id = id;
        this.view = view;
    }
}
