/*
 * Moves the view under one finger by raw screen deltas and reports each phase to the callback; the
 * setters return this so they can be chained, and setEnabled(false) stops the moving while the
 * gesture detector still sees every event.
 */
package video.poster.maker.designer.text;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags a poster layer (text or sticker) with one finger, feeds every event to the layer's
 * gesture detector and tells the layer when a touch starts, moves and ends.
 */
public class TouchDetector implements View.OnTouchListener {
    private boolean enabled = true;
    private TouchCallback callback;
    private GestureDetector gestureDetector;
    private float lastRawX;
    private float lastRawY;

    public TouchDetector setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public TouchDetector setCallback(TouchCallback callback) {
        this.callback = callback;
        return this;
    }

    public TouchDetector setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Runs before the enabled check, so taps and other gestures are still detected on a
        // disabled layer.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (!enabled) {
            // Events are still consumed when disabled, so they do not fall through to views
            // beneath.
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based and do not shift as the view moves, unlike the
                // event's own x and y, which are relative to the view being dragged.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // Raises the touched layer above its siblings in the parent's drawing order.
                view.bringToFront();
                if (callback != null) {
                    callback.onTouchDown(view);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move applies only the change since the previous event: from raw x 100 to
                // 130 the view moves 30 pixels right.
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                view.setX(view.getX() + dx);
                view.setY(view.getY() + dy);
                if (callback != null) {
                    callback.onTouchMove(view);
                }
                break;
            // A cancel is handled like a lift, so the callback's end handling runs for both.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback != null) {
                    callback.onTouchUp(view);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface TouchCallback {
        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }
}
