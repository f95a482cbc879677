// Stand-in for com.smarteist.autoimageslider.SliderView (autoimageslider, not on Maven Central): a
// frame that shows its adapter's first page; it does not slide or animate.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private int currentPage;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only page 0 is built and shown, so the view never swipes or cycles and
     * getCurrentPagePosition stays 0, unlike the library.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setSliderAdapter(SliderViewAdapter adapter) {
        removeAllViews();
        currentPage = 0;
        if (adapter != null && adapter.getCount() > 0) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, currentPage);
            addView(holder.itemView);
        }
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public int getCurrentPagePosition() {
        return currentPage;
    }
}
