/*
 * Extends HorizontalScrollView to report a three-value scroll state and every change of the
 * horizontal offset to one optional ScrollListener. Touch handling moves the state to 0 on down or
 * move. On release the state becomes 2 at once, or 1 when a fling was started. After a fling, a
 * Runnable posted on a Handler samples getScrollX every 100 ms and reports state 2 once two
 * samples are equal.
 */
package video.poster.maker;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ResponsiveFeatureHorizontalScrollView extends HorizontalScrollView {
    private String className = getClass().getName();
    // 0: touch scrolling, 1: flinging, 2: idle
    public int scrollState = 2;
    /**
     * Set by fling and cleared by each down or move event; it is read on release to choose between
     * state 1 and state 2.
     */
    private boolean flinging = false;
    public int settleTargetX = 0;
    private final long settleDelayMs = 100L; // duration to wait to confirm settle
    private Handler handler;
    private Runnable settleRunnable;

    public ResponsiveFeatureHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void handleTouchAction(MotionEvent event) {
        switch (event.getAction()) {
            // A new touch cancels a pending settle check, so state 2 is not reported while a
            // finger is down.
            case MotionEvent.ACTION_DOWN: {
                cancelSettle();
                if (scrollState != 0) {
                    scrollState = 0;
                    notifyScrollState();
                }
                flinging = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Only a release that ends touch scrolling changes the state; any other release is
                // ignored.
                if (scrollState != 0) {
                    break;
                }
                if (flinging) {
                    scrollState = 1;
                    notifyScrollState();
                    startSettle();
                } else {
                    scrollState = 2;
                    notifyScrollState();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                cancelSettle();
                if (scrollState != 0) {
                    scrollState = 0;
                    notifyScrollState();
                }
                flinging = false;
                break;
            }
        }
    }

    private void cancelSettle() {
        if (handler != null && settleRunnable != null) {
            handler.removeCallbacks(settleRunnable);
        }
    }

    public void notifyScrollState() {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(this, scrollState);
        }
    }

    public void startSettle() {
        if (handler == null) {
            handler = new Handler();
        }
        if (settleRunnable == null) {
            settleRunnable = new Runnable() {
                @Override
                public void run() {
                    // Compares the offset saved when this run was posted with the current one. For
                    // example, saved 300 and now 420 means the view is still moving, so it posts
                    // again with 420 as the new target. A later run that finds 420 again reports
                    // the idle state.
                    if (ResponsiveFeatureHorizontalScrollView.this.settleTargetX - ResponsiveFeatureHorizontalScrollView.this.getScrollX() != 0) {
                        startSettle();
                        return;
                    }
                    if (scrollState != 2) {
                        scrollState = 2;
                        notifyScrollState();
                    }
                }
            };
        }
        settleTargetX = getScrollX();
        handler.postDelayed(settleRunnable, settleDelayMs);
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX);
        flinging = true;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, oldl);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The superclass runs first, so a fling it starts on ACTION_UP has already set flinging by
        // the time handleTouchAction reads it.
        boolean result = super.onTouchEvent(ev);
        handleTouchAction(ev);
        return result;
    }

    private ResponsiveFeatureHorizontalScrollView.ScrollListener scrollListener;

    public void setScrollListener(ResponsiveFeatureHorizontalScrollView.ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScrollStateChanged(ResponsiveFeatureHorizontalScrollView view, int scrollState);

        void onScrolled(ResponsiveFeatureHorizontalScrollView view, int scrollX, int oldScrollX);
    }
}
