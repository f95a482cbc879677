// Stand-in for com.anythink.core.api.AdError (TopOn ad SDK, not served by Maven Central).
// The stand-in SDK reports every request as "no fill" with one of these.
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static AdError noFill() {
        return new AdError("4001", "No fill, no ad source returned an ad (stand-in SDK).");
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ], desc[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
