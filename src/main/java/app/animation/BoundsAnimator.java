/*
 * Animates a RangeValue's start and end as two integer animations chained in one AnimatorSet,
 * reporting every frame through the listener inherited from AdViewHelper. animateTo stores the
 * target x, y, offset and direction, resets the range to x ± offset, and builds two
 * ValueAnimators, each taking half of animationDuration. Every frame goes through onFrame, which
 * writes the animated value into the start or the end, depending on reverse and on which animator
 * fired. setProgress seeks the chained animators by spending one play-time budget on them in
 * order. An animateTo call with unchanged arguments keeps the existing animator.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.controller.ValueController;
import app.values.RangeValue;

public class BoundsAnimator extends AdViewHelper {
    /**
     * The one range instance that both animators write into and that every listener callback
     * receives, so listeners see the same object mutate frame by frame.
     */
    private RangeValue state;

    /**
     * Copied from fromInside in animateTo; it swaps which side of the range each animator drives
     * in onFrame, and isChanged compares it.
     */
    boolean reverse;

    /**
     * Last target passed to animateTo; isChanged compares against these and createBounds derives
     * the animation endpoints from them.
     */
    int x;
    int y;
    int offset;

    /**
     * Set in animateTo to x - offset and x + offset, the same pair written into state before the
     * animation.
     */
    int left ;
    int right;


    public BoundsAnimator(ValueController.UpdateListener onFrameCallback) {
        super(onFrameCallback);
        this.state = new RangeValue();
    }

    /**
     * With reverse false, the first animator (isEndAnim false) moves the start and the second
     * moves the end; with reverse true the roles swap, so the end moves first.
     */
    private void onFrame(RangeValue state, ValueAnimator animator, boolean isEndAnim) {
        // The cast holds because every animator here is built with ValueAnimator.ofInt, so the
        // animated value is an Integer.
        int value = (int) animator.getAnimatedValue();
        if (reverse) {
            if (!isEndAnim) {
                state.setEnd(value);
            } else {
                state.setStart(value);
            }
        } else {
            if (!isEndAnim) {
                state.setStart( value);
            } else {
                state.setEnd( value);
            }
        }
        // The range is updated even when no listener is set, so a listener added later still sees
        // the current values.
        if (listener != null) {
            listener.onValueUpdated(state);
        }
    }


    @Override
    public AnimatorSet createAnimatorSet() {
        // Returns a new set on each call; animateTo replaces the previous animator with it before
        // adding the children.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Immutable endpoints for the two chained animators: the left pair feeds the first one and the
     * right pair feeds the second.
     */
    class Bounds {
        final int leftFrom;
        final int leftTo;
        final int rightFrom;
        final int rightTo;

        Bounds(final int leftFrom, final int leftTo, final int rightFrom, final int rightTo) {
            this.leftFrom = leftFrom;
            this.leftTo = leftTo;
            this.rightFrom = rightFrom;
            this.rightTo = rightTo;
        }
    }

    /**
     * Example with x=100, y=200, offset=10: fromInside gives left 110→210 and right 90→190,
     * otherwise left 90→190 and right 110→210. Either way the range finishes at 190..210, which is
     * y ± offset.
     */
    Bounds createBounds(boolean fromInside) {
        int leftFrom, leftTo, rightFrom, rightTo;
        if (fromInside) {
            leftFrom = x + offset;
            leftTo = y + offset;
            rightFrom = x - offset;
            rightTo = y - offset;
        } else {
            leftFrom = x - offset;
            leftTo = y - offset;
            rightFrom = x + offset;
            rightTo = y + offset;
        }
        return new Bounds(leftFrom, leftTo, rightFrom, rightTo);
    }

    /**
     * The update listener captures isEndAnim and state, so each animator always writes to its own
     * side of the same range.
     */
    ValueAnimator createAnimator(int from, int to, long duration, final boolean isEndAnim, final RangeValue state) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onFrame(state, animation, isEndAnim);
            }
        });
        return animator;
    }

    /**
     * animateTo reads animationDuration when it builds the animators, so a new duration takes
     * effect on the next rebuild.
     */
    public BoundsAnimator setDuration(long duration) {
        super.applyDuration( duration);
        return this;
    }

    /**
     * fromInside is compared with the stored reverse flag, so a change of direction alone also
     * forces a rebuild.
     */
    boolean isChanged(final int x, final int y, final int offset, final boolean fromInside) {
        if (this.x != x) return true;
        if (this.y != y) return true;
        if (this.offset != offset) {
            return true;
        }
        if (this.reverse != fromInside) {
            return true;
        }
        return false;
    }

    @Override
    public BoundsAnimator setProgress(float fraction) {
        if (animator == null) {
            return this;
        }
        // Example: animationDuration 400 gives two 200 ms children, and fraction 0.75 gives 300
        // ms, which becomes 200 for the first child and 100 for the second.
        long playTime = (long) (animationDuration * fraction);
        // the child animators run one after another, so the play time is spent on them in turn
        AnimatorSet set = (AnimatorSet) animator;
        for (Animator anim : set.getChildAnimations()) {
            ValueAnimator valueAnimator = (ValueAnimator) anim;
            // Clamps to the child's length, so a seek past the first child finishes it and passes
            // the rest to the next.
            long time = playTime <= valueAnimator.getDuration() ? playTime : valueAnimator.getDuration();
            valueAnimator.setCurrentPlayTime(time);
            playTime -= time;
        }
        return this;
    }

    public BoundsAnimator animateTo(final int x, final int y, final int offset, final boolean fromInside) {
        if (!isChanged(x, y, offset, fromInside)) {
            return this;
        }
        // A new set is built only when something changed; the early return above keeps the current
        // animator and its progress.
        animator = createAnimatorSet();
        this.x = x;
        this.y = y;
        this.offset = offset;
        this.reverse = fromInside;
        left = x - offset;
        right = x + offset;

        // Starts the range centred on x, so, with fromInside true and x=100, offset=10, the first
        // frame keeps the end at 110 and the start at 90.
        this.state.setStart( left);
        this.state.setEnd( right);
        Bounds bounds = createBounds(fromInside);
        // Integer division: an odd duration such as 401 gives two 200 ms halves.
        long duration = animationDuration / 2;

        ValueAnimator animator1 = createAnimator(bounds.leftFrom, bounds.leftTo, duration, false, this.state);
        // The second animator runs only after the first ends, because the set plays them
        // sequentially.
        ValueAnimator animator2 = createAnimator(bounds.rightFrom, bounds.rightTo, duration, true, this.state);
        ((AnimatorSet) animator).playSequentially(animator1, animator2);
        return this;
    }


}
