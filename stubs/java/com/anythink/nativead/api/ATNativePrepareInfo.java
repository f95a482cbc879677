// Stand-in for com.anythink.nativead.api.ATNativePrepareInfo (TopOn ad SDK, not served by Maven
// Central): the views of a self-rendered native ad, handed to NativeAd.prepare.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class ATNativePrepareInfo {

    View titleView;
    View descView;
    View ctaView;
    View iconView;
    View mainImageView;
    View adFromView;
    View adLogoView;
    FrameLayout.LayoutParams choiceViewLayoutParams;
    List<View> clickViewList;

    public void setTitleView(View view) {
        titleView = view;
    }

    public void setDescView(View view) {
        descView = view;
    }

    public void setCtaView(View view) {
        ctaView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setMainImageView(View view) {
        mainImageView = view;
    }

    public void setAdFromView(View view) {
        adFromView = view;
    }

    public void setAdLogoView(View view) {
        adLogoView = view;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
        choiceViewLayoutParams = params;
    }

    public void setClickViewList(List<View> views) {
        clickViewList = views;
    }
}
