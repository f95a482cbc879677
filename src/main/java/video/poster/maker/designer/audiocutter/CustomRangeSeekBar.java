/*
 * A horizontal range slider drawn on an image view: two thumbs (or one in single-thumb mode)
 * select a sub-range between absolute min and max bounds of a supported Number type. Thumb
 * positions are kept as normalized doubles in 0..1, and every conversion goes through them.
 * Touches become fractions through screenToNormalized, drawing maps fractions back to pixels with
 * normalizedToScreenX, and the getters turn them into typed values with normalizedToValue.
 * onTouchEvent picks the grabbed thumb on down, moves it while dragging and notifies the listener
 * on up, or on every move when notifyWhileDragging is set. horizontalPadding is only assigned in
 * onDraw, so touch mapping uses zero padding until the first draw.
 */
package video.poster.maker.designer.audiocutter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import java.math.BigDecimal;

import util.DimensionUtils;
import video.poster.maker.R;

/**
 * T is the type the public getters return, through an unchecked cast; the selected values are
 * built in the type of the min bound, so T should match that type.
 */
public class CustomRangeSeekBar<T extends Number> extends AppCompatImageView {
    public static final Integer DEFAULT_MAX = 100;
    public static final Integer DEFAULT_MIN = 0;
    /**
     * Fill for the selected segment whenever the selection is narrower than the full range.
     */
    public static final int DEFAULT_COLOR = Color.argb(255, 81, 150, 243);
    private final Bitmap thumbActiveImage;
    private Number absoluteMaxValue;
    /**
     * Cached doubleValue() of each bound, refreshed by updateRangeValues; all arithmetic uses
     * these rather than the boxed values.
     */
    private double absoluteMaxDouble;
    private Number absoluteMinValue;
    private double absoluteMinDouble;
    private RectF barRect;
    private int bottomPadding;
    private boolean dragging;
    private final float halfThumbHeight;
    private final float halfThumbWidth;
    /**
     * Thumb positions as fractions of the track; the two setters keep both in 0..1 with
     * normalizedMin never above normalizedMax.
     */
    private double normalizedMax;
    private double normalizedMin;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener listener;
    private final Paint paint;
    private float padding;
    /**
     * Thumb grabbed by the current gesture, or null when the down missed both; reset to null on
     * up.
     */
    private Thumb pressedThumb;
    private final Bitmap thumbImage;
    private final Bitmap thumbPressedImage;
    private boolean singleThumb;
    private int textSize;
    private final int thumbCount;
    private final float thumbWidth;
    private int thumbY;
    private NumberType numberType;
    private float touchX;
    private int touchSlop;
    private int activePointerId;
    /**
     * Inset from each edge to the track ends: padding plus half a thumb width, so a thumb at 0 or
     * 1 stays fully inside the view.
     */
    private float horizontalPadding;

    public interface OnRangeSeekBarChangeListener {
        /**
         * Receives the selected min and max as boxed values of the range's number type.
         */
        void onRangeSeekBarValuesChanged(CustomRangeSeekBar customRangeSeekBar, Object obj, Object obj2);
    }

    private enum Thumb {
        MIN,
        MAX
    }

    private enum NumberType {
        LONG,
        DOUBLE,
        INTEGER,
        FLOAT,
        SHORT,
        BYTE,
        BIG_DECIMAL;

        /**
         * Any other Number subclass, such as AtomicInteger or BigInteger, throws here, which makes
         * setRangeValues fail for such a min bound.
         */
        public static NumberType fromNumber(Number number) {
            if (number instanceof Long) {
                return LONG;
            }
            if (number instanceof Double) {
                return DOUBLE;
            }
            if (number instanceof Integer) {
                return INTEGER;
            }
            if (number instanceof Float) {
                return FLOAT;
            }
            if (number instanceof Short) {
                return SHORT;
            }
            if (number instanceof Byte) {
                return BYTE;
            }
            if (number instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            throw new IllegalArgumentException("Number class '" + number.getClass().getName() + "' is not supported");
        }

        /**
         * Narrows by a plain Java cast, so fractions are cut toward zero (33.7 becomes 33 for
         * INTEGER and LONG), and values outside SHORT or BYTE range wrap around.
         */
        public Number convertToNumber(double value) {
            switch (this) {
                case LONG:
                    return Long.valueOf((long) value);
                case DOUBLE:
                    return Double.valueOf(value);
                case FLOAT:
                    return Float.valueOf((float) value);
                case INTEGER:
                    return Integer.valueOf((int) value);
                case SHORT:
                    return Short.valueOf((short) value);
                case BYTE:
                    return Byte.valueOf((byte) value);
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
                default:
                    throw new InstantiationError("can't convert " + this + " to a Number object");
            }
        }
    }

    /**
     * Keeps scrolling parents from taking over the gesture once a thumb is grabbed.
     */
    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * The full-range image wins over the pressed image; the bitmap is shifted left by half its
     * width so it centers on screenCoord, with its top at thumbY.
     */
    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas, boolean areOthersPressed) {
        canvas.drawBitmap(areOthersPressed ? this.thumbActiveImage : pressed ? this.thumbPressedImage : this.thumbImage, screenCoord - this.halfThumbWidth, this.thumbY, this.paint);
    }

    /**
     * Hit-tests by horizontal distance only; returns null when the touch is more than half a thumb
     * width from both thumbs.
     */
    private Thumb getPressedThumb(float touchX) {
        boolean minThumbPressed = isInThumbRange(touchX, this.normalizedMin);
        boolean maxThumbPressed = isInThumbRange(touchX, this.normalizedMax);
        // Example: in a 400 px wide view a touch at x = 300 (0.75 of the width) selects MIN, and
        // one at x = 100 (0.25) selects MAX.
        if (minThumbPressed && maxThumbPressed) {
            // Both thumbs overlap: pick the one that can still move toward the touch side
            return (touchX / ((float) getWidth())) > 0.5f ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            return Thumb.MIN;
        } else {
            if (maxThumbPressed) {
                return Thumb.MAX;
            }
            return null;
        }
    }

    /**
     * Accepts the attribute written as a float or an integer; type 4 is TypedValue.TYPE_FLOAT. A
     * missing attribute yields the Integer default, so the bound's class, and with it numberType,
     * depends on how the attribute is written.
     */
    private Number readNumberAttribute(TypedArray attributes, int id, int defaultValue) {
        TypedValue tv = attributes.peekValue(id);
        if (tv == null) {
            return Integer.valueOf(defaultValue);
        }
        return tv.type == 4 ? Float.valueOf(attributes.getFloat(id, defaultValue)) : Integer.valueOf(attributes.getInteger(id, defaultValue));
    }

    /**
     * Example with bounds 0 and 10 and normalized 0.3456: v = 3.456, rounded to 3.46, which
     * becomes 3 for an Integer range and 3.46 for a Float range.
     */
    private Number normalizedToValue(double normalized) {
        double v = this.absoluteMinDouble + ((this.absoluteMaxDouble - this.absoluteMinDouble) * normalized);
        // Rounded to two decimals, then converted to the type of the range values
        return this.numberType.convertToNumber(Math.round(v * 100.0d) / 100.0d);
    }

    /**
     * When the tracked finger lifts, tracking passes to another pointer: index 1 if the lifted one
     * was index 0, else index 0; touchX is reset so the slop check measures from the new finger.
     */
    private final void onSecondaryPointerUp(MotionEvent event) {
        // The pointer index is stored in bits 8-15 of the action
        int pointerIndex = (event.getAction() & 65280) >> 8;
        if (event.getPointerId(pointerIndex) == this.activePointerId) {
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            this.touchX = event.getX(newPointerIndex);
            this.activePointerId = event.getPointerId(newPointerIndex);
        }
    }

    /**
     * Inverse of normalizedToScreenX, clamped to 0..1. Example: width 500 and padding 30 leave a
     * 440 px track, so x = 250 maps to 220 / 440 = 0.5 and x = 10 maps to 0.
     */
    private double screenToNormalized(float screenCoord) {
        int width = getWidth();
        if (width <= this.horizontalPadding * 2.0f) {
            return 0.0d;
        }
        return Math.min(1.0d, Math.max(0.0d, (screenCoord - this.horizontalPadding) / (width - (this.horizontalPadding * 2.0f))));
    }

    /**
     * Moves the grabbed thumb to the tracked pointer's x, and the setters clamp it against the
     * other thumb; in single-thumb mode a grab on MIN moves nothing.
     */
    private final void trackTouchEvent(MotionEvent event) {
        float touchX = event.getX(event.findPointerIndex(this.activePointerId));
        if (Thumb.MIN.equals(this.pressedThumb) && !this.singleThumb) {
            setNormalizedMinValue(screenToNormalized(touchX));
        } else if (Thumb.MAX.equals(this.pressedThumb)) {
            setNormalizedMaxValue(screenToNormalized(touchX));
        }
    }

    /**
     * Not clamped here; the normalized setters bring out-of-range results into 0..1. Example:
     * bounds 10..50 and value 20 give 10 / 40 = 0.25.
     */
    private double valueToNormalized(Number value) {
        if (0.0d == this.absoluteMaxDouble - this.absoluteMinDouble) {
            return 0.0d;
        }
        return (value.doubleValue() - this.absoluteMinDouble) / (this.absoluteMaxDouble - this.absoluteMinDouble);
    }

    /**
     * The thumb bitmaps are loaded before init because halfThumbHeight places the bar that init
     * builds; paint flag 1 is ANTI_ALIAS_FLAG.
     */
    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thumbCount = 1;
        this.normalizedMin = 0.0d;
        this.normalizedMax = 1.0d;
        this.pressedThumb = null;
        this.notifyWhileDragging = false;
        this.paint = new Paint(1);
        this.thumbImage = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb);
        this.thumbPressedImage = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb);
        this.thumbActiveImage = BitmapFactory.decodeResource(getResources(), R.drawable.seek_thumb);
        this.thumbWidth = this.thumbImage.getWidth();
        this.halfThumbWidth = this.thumbWidth * 0.5f;
        this.halfThumbHeight = this.thumbImage.getHeight() * 0.5f;
        this.activePointerId = 255;
        init(context, attrs);
    }

    /**
     * Bounds come back exactly as passed in, in their own boxed class, which may differ from the
     * class of the selected values.
     */
    public T getAbsoluteMaxValue() {
        return (T) this.absoluteMaxValue;
    }

    public T getAbsoluteMinValue() {
        return (T) this.absoluteMinValue;
    }

    /**
     * Recomputed from the normalized position on each call, so the result follows the current
     * bounds and number type.
     */
    public T getSelectedMaxValue() {
        return (T) normalizedToValue(this.normalizedMax);
    }

    public T getSelectedMinValue() {
        return (T) normalizedToValue(this.normalizedMin);
    }

    void startDragging() {
        this.dragging = true;
    }

    void stopDragging() {
        this.dragging = false;
    }

    /**
     * Allows half a thumb width on each side of the thumb's center; the vertical position of the
     * touch is not checked.
     */
    private boolean isInThumbRange(float touchX, double normalizedThumbValue) {
        return Math.abs(touchX - normalizedToScreenX(normalizedThumbValue)) <= this.halfThumbWidth;
    }

    private float normalizedToScreenX(double normalizedCoord) {
        return (float) (this.horizontalPadding + (normalizedCoord * (getWidth() - (2.0f * this.horizontalPadding))));
    }

    /**
     * Draws in three layers: the whole track in the default color, the selected segment between
     * the thumbs, then the thumbs. barRect keeps the top and bottom set in init; only its left and
     * right are rewritten here.
     */
    @Override // android.view.View
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTextSize(this.textSize);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(getResources().getColor(R.color.range_bar_default));
        this.paint.setAntiAlias(true);
        this.horizontalPadding = this.padding + this.halfThumbWidth;
        this.barRect.left = this.horizontalPadding;
        this.barRect.right = getWidth() - this.horizontalPadding;
        canvas.drawRect(this.barRect, this.paint);
        // True when the selection spans the whole range, which switches the segment and both
        // thumbs to the default look. Number.equals also compares the boxed class, not just the
        // value.
        boolean areOthersPressed = getSelectedMinValue().equals(getAbsoluteMinValue()) && getSelectedMaxValue().equals(getAbsoluteMaxValue());
        int color = areOthersPressed ? getResources().getColor(R.color.range_bar_default) : DEFAULT_COLOR;
        this.barRect.left = normalizedToScreenX(this.normalizedMin);
        this.barRect.right = normalizedToScreenX(this.normalizedMax);
        this.paint.setColor(color);
        canvas.drawRect(this.barRect, this.paint);
        if (!this.singleThumb) {
            drawThumb(normalizedToScreenX(this.normalizedMin), Thumb.MIN.equals(this.pressedThumb), canvas, areOthersPressed);
        }
        drawThumb(normalizedToScreenX(this.normalizedMax), Thumb.MAX.equals(this.pressedThumb), canvas, areOthersPressed);
        if (!areOthersPressed) {
            this.paint.setTextSize(this.textSize);
            this.paint.setColor(getResources().getColor(R.color.range_bar_default));
        }
    }

    /**
     * Mode 0 is MeasureSpec.UNSPECIFIED: width then falls back to 200 px, and height to the thumb
     * height plus 30 dp. Otherwise width takes the spec size and height is capped by it; e.g. a 60
     * px thumb plus 60 px for the 30 dp wants 120 px, and a 100 px limit gives 100.
     */
    @Override // android.view.View
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 0) {
            width = 200;
        } else {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }
        int h = this.thumbImage.getHeight() + DimensionUtils.dpToPx(getContext(), 30);
        int height = h;
        if (View.MeasureSpec.getMode(heightMeasureSpec) != 0) {
            height = Math.min(h, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Expects the Bundle built by onSaveInstanceState; only the thumb fractions come back, while
     * the bounds come from attributes or setRangeValues.
     */
    @Override // android.view.View
    protected void onRestoreInstanceState(Parcelable parcelable) {
        Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        this.normalizedMin = bundle.getDouble("MIN");
        this.normalizedMax = bundle.getDouble("MAX");
    }

    /**
     * Saves fractions rather than values, so they are restored relative to whatever range is set
     * at that time.
     */
    @Override // android.view.View
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", this.normalizedMin);
        bundle.putDouble("MAX", this.normalizedMax);
        return bundle;
    }

    /**
     * Consumes every event while enabled, except a down that misses both thumbs, which goes to the
     * superclass.
     */
    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Masking with 255 drops the pointer-index bits and leaves the action code.
        switch (event.getAction() & 255) {
            case 0: // down
                // The last pointer in the event becomes the tracked one.
                this.activePointerId = event.getPointerId(event.getPointerCount() - 1);
                this.touchX = event.getX(event.findPointerIndex(this.activePointerId));
                this.pressedThumb = getPressedThumb(this.touchX);
                if (this.pressedThumb != null) {
                    setPressed(true);
                    invalidate();
                    startDragging();
                    trackTouchEvent(event);
                    disallowParentIntercept();
                    break;
                } else {
                    return super.onTouchEvent(event);
                }
            case 1: // up
                // A down on a thumb already sets dragging; the else branch runs one tracking pass
                // with pressedThumb as it stands, which moves nothing when it is null.
                if (this.dragging) {
                    trackTouchEvent(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    startDragging();
                    trackTouchEvent(event);
                    stopDragging();
                }
                this.pressedThumb = null;
                invalidate();
                // The listener hears about every up, whether or not a thumb moved.
                OnRangeSeekBarChangeListener onRangeSeekBarChangeListener = this.listener;
                if (onRangeSeekBarChangeListener != null) {
                    onRangeSeekBarChangeListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    break;
                }
                break;
            case 2: // move
                if (this.pressedThumb != null) {
                    if (this.dragging) {
                        trackTouchEvent(event);
                    } else if (Math.abs(event.getX(event.findPointerIndex(this.activePointerId)) - this.touchX) > this.touchSlop) {
                        setPressed(true);
                        invalidate();
                        startDragging();
                        trackTouchEvent(event);
                        disallowParentIntercept();
                    }
                    // Sent on each move while a thumb is held, even when its position did not
                    // change.
                    if (this.notifyWhileDragging && this.listener != null) {
                        this.listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                        break;
                    }
                }
                break;
            case 3: // cancel
                // Cancel keeps the thumb positions where the drag left them and does not call the
                // listener.
                if (this.dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
            case 5: // pointer down
                // A new finger takes over tracking, so the held thumb follows the latest pointer.
                int index = event.getPointerCount() - 1;
                this.touchX = event.getX(index);
                this.activePointerId = event.getPointerId(index);
                invalidate();
                break;
            case 6: // pointer up
                onSecondaryPointerUp(event);
                invalidate();
                break;
        }
        return true;
    }

    /**
     * With no attributes the range is 0..100 and singleThumb keeps its default of false.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            initDefaultRange();
        } else {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CustomRangeSeekBar, 0, 0);
            setRangeValues(readNumberAttribute(attributes, R.styleable.CustomRangeSeekBar_absoluteMinValue, DEFAULT_MIN.intValue()), readNumberAttribute(attributes, R.styleable.CustomRangeSeekBar_absoluteMaxValue, DEFAULT_MAX.intValue()));
            this.singleThumb = attributes.getBoolean(R.styleable.CustomRangeSeekBar_singleThumb, false);
            attributes.recycle();
        }
        updateRangeValues();
        this.padding = DimensionUtils.dpToPx(context, 8);
        this.textSize = DimensionUtils.dpToPx(context, 7);
        this.bottomPadding = DimensionUtils.dpToPx(context, 0);
        // thumbY is the top edge of the thumb bitmaps: text size plus 8 dp plus the bottom
        // padding.
        this.thumbY = this.textSize + DimensionUtils.dpToPx(context, 8) + this.bottomPadding;
        float px = DimensionUtils.dpToPx(context, 1);
        // The bar is 1 dp tall and centered on the thumbs' vertical middle; onDraw replaces its
        // left and right on every frame.
        this.barRect = new RectF(this.horizontalPadding, (this.thumbY + this.halfThumbHeight) - (px / 2.0f), getWidth() - this.horizontalPadding, (this.thumbY + this.halfThumbHeight) + (px / 2.0f));
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void initDefaultRange() {
        this.absoluteMinValue = DEFAULT_MIN;
        this.absoluteMaxValue = DEFAULT_MAX;
        updateRangeValues();
    }

    /**
     * Keeps the normalized selection, so the selected values rescale: a thumb at 0.5 reads 50 on
     * 0..100 and 100 after a change to 0..200. No redraw is requested here.
     */
    public void setRangeValues(Number minValue, Number maxValue) {
        this.absoluteMinValue = minValue;
        this.absoluteMaxValue = maxValue;
        updateRangeValues();
    }

    /**
     * numberType follows the min bound only: with an Integer min and a Float max, the selected
     * values come back as Integers.
     */
    private void updateRangeValues() {
        this.absoluteMinDouble = this.absoluteMinValue.doubleValue();
        this.absoluteMaxDouble = this.absoluteMaxValue.doubleValue();
        this.numberType = NumberType.fromNumber(this.absoluteMinValue);
    }

    /**
     * When true, the listener is also called on move events; otherwise only on up.
     */
    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * With equal bounds the max thumb goes to the end of the track. Programmatic changes never
     * call the listener.
     */
    public void setSelectedMaxValue(T value) {
        if (0.0d == this.absoluteMaxDouble - this.absoluteMinDouble) {
            setNormalizedMaxValue(1.0d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    public void setSelectedMinValue(T value) {
        if (0.0d == this.absoluteMaxDouble - this.absoluteMinDouble) {
            setNormalizedMinValue(0.0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    /**
     * Each thumb is clamped against the other, so the order of calls matters: from 0.2..0.4,
     * setting min to 0.6 first pins it at 0.4, and setting max to 0.8 afterwards leaves 0.4..0.8;
     * set max first when moving the range up.
     */
    private void setNormalizedMinValue(double value) {
        this.normalizedMin = Math.max(0.0d, Math.min(1.0d, Math.min(value, this.normalizedMax)));
        invalidate();
    }

    private void setNormalizedMaxValue(double value) {
        this.normalizedMax = Math.max(0.0d, Math.min(1.0d, Math.max(value, this.normalizedMin)));
        invalidate();
    }
}
