// Stand-in for the ShiftColorPicker library (uz.shift.colorpicker, not served by Maven Central):
// a row of colour cells; a tap selects one and tells the listener. Only the members the app calls.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private int[] colors = new int[]{0xFF000000, 0xFFFFFFFF};
    private int selectedColor = 0xFF000000;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint();

    public LineColorPicker(Context context) {
        super(context);
    }

    /**
     * Layout attributes such as orientation are ignored in this stub, whereas the library's picker
     * reads them.
     */
    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0 || getWidth() == 0) {
            return;
        }
        // Every cell is drawn alike, so this stub does not mark the selected colour the way the
        // library's picker does.
        float cell = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0 && getWidth() > 0) {
            int index = (int) (event.getX() / ((float) getWidth() / colors.length));
            index = Math.max(0, Math.min(colors.length - 1, index));
            selectedColor = colors[index];
            invalidate();
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        return true;
    }
}
