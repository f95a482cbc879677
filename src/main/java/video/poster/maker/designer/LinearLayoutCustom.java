/*
 * A LinearLayout whose measuring first runs the normal pass, so that its children get measured,
 * and then replaces its own measured size with a width taken from the height value.
 */
package video.poster.maker.designer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutCustom extends LinearLayout {
   public LinearLayoutCustom(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // Width follows the height at a 9:16 ratio.
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      this.setMeasuredDimension(heightMeasureSpec * 9 / 16, heightMeasureSpec);
   }
}
