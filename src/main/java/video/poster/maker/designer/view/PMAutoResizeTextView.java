/*
 * Refits the font on every layout with a binary search, so the wrapped text fits the view's
 * content box, and paints the text in several passes on each draw: one per outer shadow, then an
 * optional stroke outline, then the fill, which may use a tiled bitmap texture. maxTextSize and
 * minTextSize bound the search in pixels. The stroke pass recolours the text with setTextColor,
 * which would normally ask for a redraw from inside onDraw, so the frozen flag swallows invalidate
 * and requestLayout while it runs. The setters only store state and invalidate; the fitting itself
 * happens in onLayout.
 */
package video.poster.maker.designer.view;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of a poster text layer: shrinks its font until the text fits the view, and draws an
 * optional stroke (plain or dashed), shadows and an image fill (the theme font's texture).
 */
public class PMAutoResizeTextView extends AppCompatTextView {
    /**
     * Ceiling of the fit search in pixels; set from getTextSize at construction and from
     * setTextSize, and never lowered by the fit, which calls the two-argument overload.
     */
    private float maxTextSize;
    /**
     * Floor of the fit search, used as pixels; the default 0 is raised to a 1 px floor in fitText.
     */
    private float minTextSize;
    /**
     * Zero or less means onDraw skips the stroke pass.
     */
    private float strokeWidth;
    private int strokeColor;
    /**
     * Null means a solid outline.
     */
    private DashPathEffect dashEffect;
    /**
     * Each entry holds radius, dx, dy and colour, in that order, and becomes one extra draw pass;
     * entries accumulate until clearOuterShadows.
     */
    private final List<float[]> outerShadows = new ArrayList<>();
    /**
     * Used only when it is a BitmapDrawable holding a bitmap.
     */
    private Drawable foregroundDrawable;
    /**
     * True only while onDraw runs the stroke pass; a nested onDraw then does only the plain draw.
     */
    private boolean drawingStroke;
    // set while onDraw swaps the text colour for the stroke pass, so that swap asks for no redraw
    private boolean frozen;

    public PMAutoResizeTextView(Context context) {
        this(context, null);
    }

    public PMAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from XML or the theme, in pixels, becomes the first ceiling.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float size) {
        // The float overload takes scaled pixels, so the ceiling is converted to the pixel units
        // fitText uses: 20 sp at a scale of 2 gives a 40 px ceiling.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        super.setTextSize(size);
        // Makes onLayout run fitText again under the new ceiling.
        requestLayout();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
    }

    public void setStroke(float width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        // A plain stroke drops any dash set before.
        this.dashEffect = null;
        invalidate();
    }

    public void setDashedStroke(float dash, float gap, float phase, int color, int width) {
        this.strokeWidth = width;
        this.strokeColor = color;
        // A gap of zero or less gives a solid stroke; dash 10 and gap 5 give 10 px drawn, 5 px
        // skipped, shifted along the path by phase.
        this.dashEffect = gap > 0 ? new DashPathEffect(new float[]{dash, gap}, phase) : null;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        invalidate();
    }

    public void clearStroke() {
        this.strokeWidth = 0;
        // The stroke colour is kept, so a later setStrokeWidth draws in it again.
        this.dashEffect = null;
        invalidate();
    }

    /**
     * The radius is the shadow seek value; dx and dy are the offsets of the chosen direction.
     */
    public void setTextShadow(int radius, float dx, float dy, int color) {
        // All zero removes the shadow layer; any offset with a radius of 0 or less has its radius
        // raised to 1, since a zero radius would remove the shadow: radius 0 with dx 3 draws with
        // radius 1.
        if (radius <= 0 && dx == 0 && dy == 0) {
            setShadowLayer(0, 0, 0, 0);
        } else {
            setShadowLayer(Math.max(radius, 1), dx, dy, color);
        }
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {
        // The new pass is drawn under the stroke and the fill.
        outerShadows.add(new float[]{radius, dx, dy, color});
        invalidate();
    }

    public void clearOuterShadows() {
        outerShadows.clear();
        invalidate();
    }

    public void setForegroundDrawable(Drawable drawable) {
        this.foregroundDrawable = drawable;
        invalidate();
    }

    @Override
    public void invalidate() {
        // While frozen, redraw requests made during onDraw's colour swap are dropped.
        if (!frozen) {
            super.invalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!frozen) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each new size of the view refits the text to it.
        fitText(right - left, bottom - top);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Asking for layout makes every text edit refit through onLayout.
        requestLayout();
    }

    /**
     * Binary search on the pixel size: a size that fits becomes the new low, one that does not the
     * new high, until they are within 0.5 px; low ends as the largest size tried that fits, or the
     * floor if none fits. With floor 1 and ceiling 40, mid 20.5 fits and 30.25 does not, and so
     * on. The ceiling itself is never measured, so text that fits at full size ends up to 0.5 px
     * below it.
     */
    private void fitText(int width, int height) {
        int availableWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int availableHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        // Before the view has a size, or with no text, the current size is left unchanged.
        if (availableWidth <= 0 || availableHeight <= 0 || text == null || text.length() == 0) {
            return;
        }
        // A copy, so measuring never changes the paint used for drawing.
        TextPaint paint = new TextPaint(getPaint());
        float low = Math.max(minTextSize, 1);
        float high = Math.max(maxTextSize, low);
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            paint.setTextSize(mid);
            // The layout copies the view's line spacing and font padding so that its measured
            // height matches what is drawn.
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
            // A size fits only when the wrapped height fits the box and no line is wider than it.
            if (layout.getHeight() <= availableHeight && maxLineWidth(layout) <= availableWidth) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // A larger current size is always shrunk, but a grow is applied only above 0.5 px;
        // applying a size lays the view out and refits, so the threshold ends that cycle: current
        // 20.0 with low 20.3 is kept, current 20.3 with low 20.0 is changed.
        if (getTextSize() > low || low - getTextSize() > 0.5f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
        }
    }

    /**
     * Widest line of the layout, or 0 when it has no lines.
     */
    private static float maxLineWidth(StaticLayout layout) {
        float max = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            max = Math.max(max, layout.getLineWidth(i));
        }
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawingStroke) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Saved so the fill pass gets the text colour back after the stroke pass recolours it.
        int textColor = getCurrentTextColor();
        Shader shader = paint.getShader();
        // Each outer shadow draws the whole text once with its own shadow; later passes paint over
        // it.
        for (float[] shadow : outerShadows) {
            paint.setShadowLayer(shadow[0], shadow[1], shadow[2], (int) shadow[3]);
            super.onDraw(canvas);
        }
        if (!outerShadows.isEmpty()) {
            // Puts back the shadow set through setTextShadow for the stroke and fill passes, but
            // only when outer passes replaced it.
            paint.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
        }
        if (strokeWidth > 0) {
            drawingStroke = true;
            // Frozen must be set before setTextColor, or both colour swaps would ask for a redraw
            // from inside onDraw and the view would keep redrawing.
            frozen = true;
            // Saved so the fill pass draws in the original style.
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setPathEffect(dashEffect);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(style);
            paint.setPathEffect(null);
            // The colour is put back while still frozen, before both flags are cleared.
            setTextColor(textColor);
            frozen = false;
            drawingStroke = false;
        }
        if (foregroundDrawable instanceof BitmapDrawable && ((BitmapDrawable) foregroundDrawable).getBitmap() != null) {
            // A repeating shader tiles the bitmap across the glyphs in place of the text colour.
            paint.setShader(new BitmapShader(((BitmapDrawable) foregroundDrawable).getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        super.onDraw(canvas);
        // Restoring the shader keeps the texture out of the shadow and stroke passes of the next
        // draw.
        paint.setShader(shader);
    }
}
