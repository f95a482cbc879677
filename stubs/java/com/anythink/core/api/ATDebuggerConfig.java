// Stand-in for com.anythink.core.api.ATDebuggerConfig (TopOn ad SDK, not served by Maven Central).
package com.anythink.core.api;

public class ATDebuggerConfig {

    final int networkFirmId;

    ATDebuggerConfig(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public static class Builder {
        private final int networkFirmId;

        public Builder(int networkFirmId) {
            this.networkFirmId = networkFirmId;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig(networkFirmId);
        }
    }
}
