// Stand-in for com.anythink.core.api.ATAdInfo (TopOn ad SDK, not served by Maven Central).
// The stand-in SDK shows no ad, so no instance is ever handed to the app's listeners.
package com.anythink.core.api;

public abstract class ATAdInfo {

    public abstract int getNetworkFirmId();

    public abstract String getFormat();

    public abstract String getNetworkPlacementId();

    public abstract Double getPublisherRevenue();

    public abstract String getCurrency();
}
