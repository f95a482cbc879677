package video.poster.maker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The poster's canvas: holds the text and sticker layers over the background, and the poster's
 * play length in milliseconds (the latest end among its animated layers).
 */
public class TemplateView extends RelativeLayout {
    private int totalTime;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
