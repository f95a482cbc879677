// Stand-in for com.anythink.nativead.api.ATNativeImageView (TopOn ad SDK, not served by Maven
// Central). An empty image view: the stand-in fetches no ad images.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
    }
}
