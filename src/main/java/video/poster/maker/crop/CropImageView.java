/*
 * Lets the user pick a region of a bitmap by dragging a crop window drawn over it. The window is
 * stored in bitmap pixels in cropRect. updateImageRect fits the bitmap into the padded view and
 * builds imageMatrix and scale, which onDraw and findHandle use to map the window into view
 * coordinates. A touch down picks a handle, and each move turns the pointer position back into
 * bitmap pixels and passes it to moveWindow, resizeFree or resizeFixed, each of which keeps the
 * window inside the bitmap. getCroppedImage cuts cropRect out of the bitmap and, for CUSTOM_SHAPE,
 * multiplies in the alpha of the shared shape bitmap.
 */
package video.poster.maker.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.poster.ui.AppConstants;

/**
 * Shows a bitmap fitted in the view with a crop window over it. The window can be moved by
 * dragging inside it and resized by its corners and edges; with a fixed aspect ratio it keeps that
 * ratio. The crop shape RECTANGLE crops the window as it is; CUSTOM_SHAPE draws the shape bitmap
 * held in AppConstants over the window and uses its alpha as the mask of the cropped image.
 */
public class CropImageView extends View {

    /**
     * Public so callers can choose the shape through setCropShape, where a null falls back to
     * RECTANGLE.
     */
    public enum CropShape {
        RECTANGLE,
        CUSTOM_SHAPE
    }

    /**
     * What the current touch drags: NONE when no gesture is active, MOVE for the interior,
     * otherwise one edge or one corner of the window.
     */
    private enum Handle {
        NONE, MOVE, LEFT, TOP, RIGHT, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    /**
     * Translucent black laid over the parts of the drawn bitmap that lie outside the window.
     */
    private static final int OVERLAY_COLOR = 0x99000000;
    /**
     * Smallest window side in dp; minSide turns it into bitmap pixels so the limit looks the same
     * on screen whatever the fit scale.
     */
    private static final float MIN_WINDOW_DP = 40f;
    /**
     * How far from an edge, in dp, a touch still grabs it; findHandle multiplies it by density to
     * get view pixels.
     */
    private static final float TOUCH_RADIUS_DP = 24f;

    /** The bitmap being cropped, or null before setImageBitmap. */
    public Bitmap bitmap;

    /**
     * When true, resizeFixed keeps width / height equal to aspectRatioX / aspectRatioY; both start
     * at 1, a square.
     */
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private CropShape cropShape = CropShape.RECTANGLE;

    /** The crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    /** Where the bitmap is drawn in the view. */
    private final RectF imageRect = new RectF();
    /**
     * Maps bitmap pixels to view pixels: scale by scale, then shift to the top-left corner of
     * imageRect. It is reset to identity when there is no bitmap or no room.
     */
    private final Matrix imageMatrix = new Matrix();
    /** The crop window in view coordinates, mapped from cropRect. */
    private final RectF window = new RectF();
    /**
     * View pixels per bitmap pixel. It is left at 1 while the view has no size, so the divisions
     * by it stay defined.
     */
    private float scale = 1f;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; onDraw shows the thirds guides
     * only while it is not NONE.
     */
    private Handle activeHandle = Handle.NONE;
    /**
     * Pointer position of the previous event in view pixels; MOVE drags use the difference between
     * it and the current position.
     */
    private float lastX;
    private float lastY;
    /** Pointer offset from the dragged corner or edge at touch down, in bitmap pixels. */
    private float grabOffsetX;
    /**
     * Like the x offset, subtracted from every later pointer position so the grabbed edge follows
     * the finger's movement instead of jumping under the finger.
     */
    private float grabOffsetY;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Drawn at half alpha over the window so the image under the custom shape stays visible.
     */
    private final Paint shapePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * Stroke widths are given in dp through density: a 2 dp border, 4 dp corner marks and 1 dp
     * guides.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        overlayPaint.setColor(OVERLAY_COLOR);
        shapePaint.setAlpha(0x80);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(4 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x80FFFFFF);
        guidePaint.setStrokeWidth(density);
    }

    /**
     * The window is reset for the new bitmap. updateImageRect may find the view not yet laid out;
     * in that case onSizeChanged fills in imageRect later.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        updateImageRect();
        invalidate();
    }

    /**
     * Switching on resets the window to the largest one at the ratio; switching off keeps the
     * current window, which then resizes freely.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        if (this.fixedAspectRatio != fixedAspectRatio) {
            this.fixedAspectRatio = fixedAspectRatio;
            if (fixedAspectRatio) {
                resetCropRect();
            }
            invalidate();
        }
    }

    /** Sets the ratio kept while the aspect ratio is fixed; values below 1 are ignored. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return;
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        // The window is reset only while the ratio is in force; otherwise the new ratio takes
        // effect when setFixedAspectRatio(true) resets the window.
        if (fixedAspectRatio) {
            resetCropRect();
            invalidate();
        }
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape != null ? cropShape : CropShape.RECTANGLE;
        invalidate();
    }

    /** The part of the bitmap under the crop window, masked by the shape for CUSTOM_SHAPE. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return applyShape(cropBitmap());
    }

    /**
     * The cropped image scaled to fit inside reqWidth x reqHeight with its own aspect ratio kept,
     * masked by the shape for CUSTOM_SHAPE. Sizes below 1 give the crop at its own size.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (bitmap == null) {
            return null;
        }
        // Scaling happens before applyShape, so the mask is built at the final size. Example: an
        // 800 x 400 crop asked for 300 x 300 gets fit = min(0.375, 0.75) = 0.375 and becomes 300 x
        // 150.
        Bitmap cropped = cropBitmap();
        if (reqWidth > 0 && reqHeight > 0) {
            float fit = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
            int width = Math.max(1, Math.round(cropped.getWidth() * fit));
            int height = Math.max(1, Math.round(cropped.getHeight() * fit));
            // No scaled copy is made when the fitted size equals the crop's own size.
            if (width != cropped.getWidth() || height != cropped.getHeight()) {
                cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
            }
        }
        return applyShape(cropped);
    }

    private Bitmap cropBitmap() {
        // Width and height are rounded on their own, so the crop keeps the window's ratio.
        int width = clamp(Math.round(cropRect.width()), 1, bitmap.getWidth());
        int height = clamp(Math.round(cropRect.height()), 1, bitmap.getHeight());
        // Left and top are clamped against the already clamped size, so left + width and top +
        // height stay within the bitmap, as Bitmap.createBitmap requires.
        int left = clamp(Math.round(cropRect.left), 0, bitmap.getWidth() - width);
        int top = clamp(Math.round(cropRect.top), 0, bitmap.getHeight() - height);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * Returns the crop unchanged unless the shape is CUSTOM_SHAPE and AppConstants.shapeBitmap is
     * set.
     */
    private Bitmap applyShape(Bitmap cropped) {
        Bitmap shape = AppConstants.shapeBitmap;
        if (cropShape != CropShape.CUSTOM_SHAPE || shape == null) {
            return cropped;
        }
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        // The shape is stretched to the crop's size, so it covers the whole crop whatever its own
        // proportions.
        Bitmap mask = Bitmap.createScaledBitmap(shape, width, height, true);
        int[] pixels = new int[width * height];
        int[] maskPixels = new int[width * height];
        cropped.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Multiplies the two alphas and keeps the crop's colour. An opaque pixel under a mask
            // alpha of 128 gets alpha 255 * 128 / 255 = 128, and a mask alpha of 0 makes the pixel
            // fully transparent.
            int alpha = Color.alpha(pixels[i]) * Color.alpha(maskPixels[i]) / 255;
            pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** The largest window at the fixed ratio centred on the bitmap, or the whole bitmap. */
    private void resetCropRect() {
        // Without a bitmap the window is empty.
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        if (!fixedAspectRatio) {
            cropRect.set(0, 0, bw, bh);
            return;
        }
        // Takes the full width unless that would make the window taller than the bitmap. Example:
        // a 1000 x 1000 bitmap at 16:9 gives width min(1000, 1777.8) = 1000, height 562.5 and top
        // 218.75.
        float ratio = aspectRatioX / (float) aspectRatioY;
        float width = Math.min(bw, bh * ratio);
        float height = width / ratio;
        float left = (bw - width) / 2f;
        float top = (bh - height) / 2f;
        cropRect.set(left, top, left + width, top + height);
    }

    private void updateImageRect() {
        imageMatrix.reset();
        imageRect.setEmpty();
        if (bitmap == null) {
            return;
        }
        // The room inside the padding. It is zero or less before layout, which leaves imageRect
        // empty, so drawing and touches wait.
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availableWidth <= 0 || availableHeight <= 0) {
            scale = 1f;
            return;
        }
        // Fits the whole bitmap and centres it. Example: a 2000 x 1000 bitmap in a 1080 x 1080
        // view without padding gets scale min(0.54, 1.08) = 0.54, is drawn at 1080 x 540, and sits
        // 270 pixels from the top.
        scale = Math.min(availableWidth / bitmap.getWidth(), availableHeight / bitmap.getHeight());
        float left = getPaddingLeft() + (availableWidth - bitmap.getWidth() * scale) / 2f;
        float top = getPaddingTop() + (availableHeight - bitmap.getHeight() * scale) / 2f;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(left, top);
    }

    /**
     * Recomputes the fit on every size change; cropRect is in bitmap pixels and needs no update.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);

        // The window is mapped afresh from cropRect each frame, since touches change only
        // cropRect.
        imageMatrix.mapRect(window, cropRect);
        // Four bands dim the bitmap outside the window. The bands above and below are full width,
        // and the side bands are only as tall as the window, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, overlayPaint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, overlayPaint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, overlayPaint);

        Bitmap shape = AppConstants.shapeBitmap;
        if (cropShape == CropShape.CUSTOM_SHAPE && shape != null) {
            canvas.drawBitmap(shape, null, window, shapePaint);
        }

        // Rule-of-thirds guides appear only while the window is being dragged.
        if (activeHandle != Handle.NONE) {
            float thirdWidth = window.width() / 3f;
            float thirdHeight = window.height() / 3f;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(window.left + thirdWidth * i, window.top, window.left + thirdWidth * i, window.bottom, guidePaint);
                canvas.drawLine(window.left, window.top + thirdHeight * i, window.right, window.top + thirdHeight * i, guidePaint);
            }
        }
        canvas.drawRect(window, borderPaint);

        // Corner marks are 16 dp long but at most half the shorter window side, so marks from
        // opposite corners do not overlap.
        float length = Math.min(16 * getResources().getDisplayMetrics().density, Math.min(window.width(), window.height()) / 2f);
        drawCorner(canvas, window.left, window.top, length, length);
        drawCorner(canvas, window.right, window.top, -length, length);
        drawCorner(canvas, window.left, window.bottom, length, -length);
        drawCorner(canvas, window.right, window.bottom, -length, -length);
    }

    /**
     * Draws an L shape from (x, y) with arms of length dx and dy; the signs of dx and dy point the
     * arms into the window.
     */
    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, handlePaint);
        canvas.drawLine(x, y, x, y + dy, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignores touches until a bitmap is laid out in the view, so scale and imageRect are valid
        // in the code below.
        if (!isEnabled() || bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeHandle = findHandle(x, y);
                // Returning false for a touch outside the window leaves the gesture to other
                // views, and this view receives no further events from it.
                if (activeHandle == Handle.NONE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                // Records where the finger is relative to the grabbed edge, so the first move does
                // not make the edge jump to the finger.
                grabOffsetX = toBitmapX(x) - handleX(activeHandle);
                grabOffsetY = toBitmapY(y) - handleY(activeHandle);
                // Keeps a scrolling parent from taking over the drag; the request is released
                // again on up or cancel.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activeHandle == Handle.MOVE) {
                    // Moves use the pointer change since the last event, divided by scale to get
                    // bitmap pixels. For example, 30 view pixels at scale 0.5 shift the window 60
                    // bitmap pixels.
                    moveWindow((x - lastX) / scale, (y - lastY) / scale);
                } else if (activeHandle != Handle.NONE) {
                    // Resizes place the edge at the pointer's bitmap position minus the grab
                    // offset.
                    float px = toBitmapX(x) - grabOffsetX;
                    float py = toBitmapY(y) - grabOffsetY;
                    if (fixedAspectRatio) {
                        resizeFixed(px, py);
                    } else {
                        resizeFree(px, py);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activeHandle = Handle.NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is active.
                return activeHandle != Handle.NONE;
        }
    }

    /**
     * Inverse of imageMatrix along x. For example, with imageRect.left at 40 and scale 0.5, view x
     * 140 maps to bitmap x 200.
     */
    private float toBitmapX(float viewX) {
        return (viewX - imageRect.left) / scale;
    }

    private float toBitmapY(float viewY) {
        return (viewY - imageRect.top) / scale;
    }

    /**
     * Maps the window to view coordinates, as onDraw does, because touches are tested in view
     * pixels.
     */
    private Handle findHandle(float x, float y) {
        imageMatrix.mapRect(window, cropRect);
        float radius = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        boolean nearLeft = Math.abs(x - window.left) <= radius;
        boolean nearRight = Math.abs(x - window.right) <= radius;
        boolean nearTop = Math.abs(y - window.top) <= radius;
        boolean nearBottom = Math.abs(y - window.bottom) <= radius;
        // Edges count only alongside the window, extended by the radius, so a touch level with an
        // edge but far past the window grabs nothing.
        boolean withinX = x >= window.left - radius && x <= window.right + radius;
        boolean withinY = y >= window.top - radius && y <= window.bottom + radius;
        // Corners are tested before edges, and edges before the interior. On a small window, where
        // every zone overlaps, a corner therefore wins.
        if (nearLeft && nearTop) {
            return Handle.TOP_LEFT;
        } else if (nearRight && nearTop) {
            return Handle.TOP_RIGHT;
        } else if (nearLeft && nearBottom) {
            return Handle.BOTTOM_LEFT;
        } else if (nearRight && nearBottom) {
            return Handle.BOTTOM_RIGHT;
        } else if (nearLeft && withinY) {
            return Handle.LEFT;
        } else if (nearRight && withinY) {
            return Handle.RIGHT;
        } else if (nearTop && withinX) {
            return Handle.TOP;
        } else if (nearBottom && withinX) {
            return Handle.BOTTOM;
        } else if (window.contains(x, y)) {
            return Handle.MOVE;
        }
        return Handle.NONE;
    }

    /** The bitmap x of the dragged corner or edge (the centre for a horizontal edge). */
    private float handleX(Handle handle) {
        switch (handle) {
            case LEFT:
            case TOP_LEFT:
            case BOTTOM_LEFT:
                return cropRect.left;
            case RIGHT:
            case TOP_RIGHT:
            case BOTTOM_RIGHT:
                return cropRect.right;
            // TOP, BOTTOM and MOVE fall through to the centre; MOVE drags work from deltas and do
            // not read the offset.
            default:
                return cropRect.centerX();
        }
    }

    private float handleY(Handle handle) {
        switch (handle) {
            case TOP:
            case TOP_LEFT:
            case TOP_RIGHT:
                return cropRect.top;
            case BOTTOM:
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                return cropRect.bottom;
            // LEFT, RIGHT and MOVE fall through to the centre.
            default:
                return cropRect.centerY();
        }
    }

    private void moveWindow(float dx, float dy) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // Clamps the shift so the window stays inside the bitmap. With left at 50, a shift of -80
        // becomes -50 and the window stops at the left border.
        dx = Math.max(-cropRect.left, Math.min(dx, bw - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bh - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /** The smallest window side in bitmap pixels, never more than the bitmap allows. */
    private float minSide() {
        // At density 2 and scale 0.5, 40 dp gives 160 bitmap pixels. The cap to the shorter bitmap
        // side keeps a minimum-sized window possible on small bitmaps.
        float min = MIN_WINDOW_DP * getResources().getDisplayMetrics().density / scale;
        return Math.min(min, Math.min(bitmap.getWidth(), bitmap.getHeight()));
    }

    private void resizeFree(float px, float py) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float min = minSide();
        // Corner handles pass through both switches, one per axis, and edge handles pass through
        // one. Each moved side stays at least min away from the opposite side and within the
        // bitmap.
        switch (activeHandle) {
            case LEFT:
            case TOP_LEFT:
            case BOTTOM_LEFT:
                cropRect.left = clampF(px, 0, cropRect.right - min);
                break;
            case RIGHT:
            case TOP_RIGHT:
            case BOTTOM_RIGHT:
                cropRect.right = clampF(px, cropRect.left + min, bw);
                break;
            default:
                break;
        }
        switch (activeHandle) {
            case TOP:
            case TOP_LEFT:
            case TOP_RIGHT:
                cropRect.top = clampF(py, 0, cropRect.bottom - min);
                break;
            case BOTTOM:
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                cropRect.bottom = clampF(py, cropRect.top + min, bh);
                break;
            default:
                break;
        }
    }

    private void resizeFixed(float px, float py) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float ratio = aspectRatioX / (float) aspectRatioY;
        // Height is width / ratio, so the width must be at least min * ratio for the height to
        // reach min as well. At ratio 2 and min 100 this gives max(100, 200) = 200, so the height
        // is 100.
        float minWidth = Math.max(minSide(), minSide() * ratio);
        switch (activeHandle) {
            case TOP_LEFT:
            case TOP_RIGHT:
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT: {
                // Corners hold the opposite corner fixed and take the larger of the two pointer
                // extents, with the height converted to a width. Example: at ratio 2, window
                // (100,100)-(500,300) in a 1000 x 600 bitmap with the bottom-right corner dragged
                // to (700, 250) gives width max(600, 300) = 600. That is capped by min(900, 1000),
                // so the window becomes (100,100)-(700,400).
                boolean right = activeHandle == Handle.TOP_RIGHT || activeHandle == Handle.BOTTOM_RIGHT;
                boolean bottom = activeHandle == Handle.BOTTOM_LEFT || activeHandle == Handle.BOTTOM_RIGHT;
                float anchorX = right ? cropRect.left : cropRect.right;
                float anchorY = bottom ? cropRect.top : cropRect.bottom;
                float width = Math.max((right ? px - anchorX : anchorX - px), (bottom ? py - anchorY : anchorY - py) * ratio);
                float maxWidth = Math.min(right ? bw - anchorX : anchorX, (bottom ? bh - anchorY : anchorY) * ratio);
                // Where the minimum and the room in the bitmap conflict, maxWidth wins, which
                // keeps the window inside the bitmap.
                width = Math.min(Math.max(width, minWidth), maxWidth);
                float height = width / ratio;
                float left = right ? anchorX : anchorX - width;
                float top = bottom ? anchorY : anchorY - height;
                cropRect.set(left, top, left + width, top + height);
                break;
            }
            case LEFT:
            case RIGHT: {
                boolean right = activeHandle == Handle.RIGHT;
                float anchorX = right ? cropRect.left : cropRect.right;
                float centerY = cropRect.centerY();
                float width = right ? px - anchorX : anchorX - px;
                // Side edges keep the vertical centre fixed, so the height may grow only to twice
                // the distance from the centre to the nearer border. For example, a centre at 100
                // in a 600-pixel-tall bitmap caps the height at 200, and at ratio 2 the width at
                // 400.
                float maxWidth = Math.min(right ? bw - anchorX : anchorX, 2 * Math.min(centerY, bh - centerY) * ratio);
                width = Math.min(Math.max(width, minWidth), maxWidth);
                float height = width / ratio;
                float left = right ? anchorX : anchorX - width;
                cropRect.set(left, centerY - height / 2f, left + width, centerY + height / 2f);
                break;
            }
            case TOP:
            case BOTTOM: {
                boolean bottom = activeHandle == Handle.BOTTOM;
                float anchorY = bottom ? cropRect.top : cropRect.bottom;
                float centerX = cropRect.centerX();
                float height = bottom ? py - anchorY : anchorY - py;
                // Same as for the side edges with the axes swapped: the horizontal centre stays
                // fixed, and the width is limited to twice its distance to the nearer side.
                float maxHeight = Math.min(bottom ? bh - anchorY : anchorY, 2 * Math.min(centerX, bw - centerX) / ratio);
                // minWidth / ratio is the smallest height at which both width and height reach the
                // minimum.
                height = Math.min(Math.max(height, minWidth / ratio), maxHeight);
                float width = height * ratio;
                float top = bottom ? anchorY : anchorY - height;
                cropRect.set(centerX - width / 2f, top, centerX + width / 2f, top + height);
                break;
            }
            default:
                break;
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static float clampF(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
