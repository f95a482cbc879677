// Stand-in for com.anythink.nativead.api.ATNativePrepareExInfo (TopOn ad SDK, not served by Maven
// Central).
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {

    List<View> creativeClickViewList;

    public void setCreativeClickViewList(List<View> views) {
        creativeClickViewList = views;
    }
}
