// Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform, not
// served by Maven Central).
package com.google.android.ump;

public class ConsentRequestParameters {

    private final boolean tagForUnderAgeOfConsent;
    private final String adMobAppId;

    ConsentRequestParameters(boolean tagForUnderAgeOfConsent, String adMobAppId) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.adMobAppId = adMobAppId;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    /**
     * The UMP builder also offers setConsentDebugSettings, which is not declared here.
     */
    public static class Builder {
        private boolean tagForUnderAgeOfConsent;
        private String adMobAppId;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public Builder setAdMobAppId(String adMobAppId) {
            this.adMobAppId = adMobAppId;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent, adMobAppId);
        }
    }
}
