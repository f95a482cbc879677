package video.poster.maker.designer.text;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.poster.ui.AppConstants;

/**
 * Drags a layer's bar along the timeline with one finger: only the x position moves, never left of
 * the bar's start column. Every event goes to the row's gesture detector first; the callback hears
 * when a drag starts (playback stops), while it moves and when it is released.
 */
public class TextTouchHelper implements View.OnTouchListener {
    private boolean enabled = true;
    private TouchCallback callback;
    private GestureDetector gestureDetector;
    private float lastRawX;
    private float minX;

    public TextTouchHelper setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public TextTouchHelper setCallback(TouchCallback callback) {
        this.callback = callback;
        return this;
    }

    public TextTouchHelper setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (!enabled) {
            return true;
        }
        ViewParent parent = view.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                // the bar never starts before the time origin of its row
                minX = AppConstants.halfScreenWidth;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (callback != null) {
                    callback.resetPlayState(view);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                lastRawX = event.getRawX();
                view.setX(Math.max(minX, view.getX() + dx));
                if (callback != null) {
                    callback.onViewDragged(view);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                if (callback != null) {
                    callback.onViewTapped(view);
                    callback.onViewReleased(view);
                    callback.onTimelineChanged();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface TouchCallback {
        /** A drag starts: playback stops. */
        void resetPlayState(View view);

        /** The finger left the bar after a tap or a drag: the bar's place is committed. */
        void onViewTapped(View view);

        void onViewReleased(View view);

        /** The bar moved under the finger. */
        default void onViewDragged(View view) {
        }

        /** The layers' times changed: the timeline is laid out again. */
        void onTimelineChanged();
    }
}
