package com.jaltanix.customadstimer.models;

/**
 * One entry of the "show_key_of_ads" array: whether ads are shown at a named placement.
 */
public class AdsShowModel {

    private String placementName;
    private boolean showAd;

    public String getPlacementName() {
        return placementName;
    }

    public boolean isShowAd() {
        return showAd;
    }
}
