/*
 * Reads the install referrer once the client connects and pulls out the utm_source, utm_medium and
 * utm_campaign parameters plus the click and install-begin times. These are logged as an
 * "install_referrer" analytics event. Only an OK response read without RemoteException stores
 * "success_referrer" and ends the connection, which stops AppDataUtils.fetchInstallReferrer from
 * asking again. Other outcomes leave the flag unset, so a later start retries.
 */
package com.jaltanix.customadstimer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import logging.Logger;

class InstallReferrerListener implements InstallReferrerStateListener {
    final InstallReferrerClient client;
    final Context context;

    InstallReferrerListener(InstallReferrerClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails response = client.getInstallReferrer();

                String installReferrer = response.getInstallReferrer();
                long clickTime = response.getReferrerClickTimestampSeconds();
                long installBeginTimestamp =  response.getInstallBeginTimestampSeconds();

                // Parse campaign parameters
                Uri referrerUri = Uri.parse("https://dummy?" + installReferrer);

                String utmSource = referrerUri.getQueryParameter("utm_source");
                String utmMedium = referrerUri.getQueryParameter("utm_medium");
                String utmCampaign = referrerUri.getQueryParameter("utm_campaign");

                Bundle bundle = new Bundle();
                bundle.putString("utm_source", utmSource);
                bundle.putString("utm_medium", utmMedium);
                bundle.putString("utm_campaign", utmCampaign);
                bundle.putLong("click_timestamp", clickTime);
                bundle.putLong("install_timestamp", installBeginTimestamp);

                AnalyticsTracker.logEvent(context,"install_referrer", bundle);
                PrefsStore.putBoolean("success_referrer", true);
                client.endConnection();
            } catch (RemoteException e) {
                Logger.log("", "");
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {}
}
