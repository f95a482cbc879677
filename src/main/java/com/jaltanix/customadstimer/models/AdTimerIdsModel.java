package com.jaltanix.customadstimer.models;

/**
 * One entry of the "ad_data_ids" array: a placement type with up to three ad unit ids, tried in
 * order, and the interstitial cooldown in seconds.
 */
public class AdTimerIdsModel {

    private String placementType;
    private String adId1;
    private String adId2;
    private String adId3;
    private int timer;

    public String getPlacementType() {
        return placementType;
    }

    public String getAdId1() {
        return adId1;
    }

    public String getAdId2() {
        return adId2;
    }

    public String getAdId3() {
        return adId3;
    }

    public int getTimer() {
        return timer;
    }
}
