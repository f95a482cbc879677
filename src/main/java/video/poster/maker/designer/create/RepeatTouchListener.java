/*
 * Turns holding a view into repeated clicks: a press fires the click listener at once, then again
 * after initialDelay ms and every repeatInterval ms after that, until the finger lifts or the
 * gesture is cancelled. One Handler and one RepeatRunnable carry the repeat loop, and a separate
 * target ImageView is shown while pressed and hidden on lift.
 */
package video.poster.maker.designer.create;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import video.poster.maker.R;
import video.poster.maker.designer.main.PMPosterActivity;

public class RepeatTouchListener implements View.OnTouchListener {
    private final View.OnClickListener clickListener;
    private Handler handler;
    private int initialDelay;
    private Runnable repeatRunnable;
    private final int repeatInterval;
    private ImageView targetView;
    private View pressedView;

    public RepeatTouchListener(int initialDelay, int repeatInterval, ImageView targetView, final View.OnClickListener clickListener) {
        this.handler = new Handler();
        this.repeatRunnable = new RepeatRunnable();
        if (clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        }
        if (initialDelay < 0 || repeatInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
        this.targetView = targetView;
    }

    @Override
    public boolean onTouch(final View pressedView, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_UP hides the target view, then falls through to the ACTION_CANCEL cleanup,
            // which stops the loop and clears the pressed state; a cancel leaves the target
            // visible, and other actions such as moves return false.
            case 1:
                this.targetView.setVisibility(View.GONE);
                // fall through
            case 3:
                this.handler.removeCallbacks(this.repeatRunnable);
                this.pressedView.setPressed(false);
                this.pressedView = null;
                return true;
            case 0:
                if (this.targetView.getVisibility() == View.GONE) {
                    this.targetView.setVisibility(View.VISIBLE);
                }
                this.handler.removeCallbacks(this.repeatRunnable);
                // Removing pending callbacks first keeps a single loop running; with initialDelay
                // 400 and repeatInterval 100, a hold of about 650 ms gives clicks near 0, 400, 500
                // and 600 ms.
                this.handler.postDelayed(this.repeatRunnable, this.initialDelay);
                this.pressedView = pressedView;
                this.pressedView.setPressed(true);
                this.pressedView.startAnimation(AnimationUtils.loadAnimation(PMPosterActivity.instance, R.anim.e));
                this.clickListener.onClick(pressedView);
                return true;
        }
        return false;
    }

    class RepeatRunnable implements Runnable
    {
        @Override
        public void run() {
            // Reposting itself before the click keeps the loop going until onTouch removes it.
            handler.postDelayed(this, repeatInterval);
            clickListener.onClick(pressedView);
        }
    }
}
