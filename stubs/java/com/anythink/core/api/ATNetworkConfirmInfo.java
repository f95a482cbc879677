// Stand-in for com.anythink.core.api.ATNetworkConfirmInfo (TopOn ad SDK, not served by Maven Central).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
