/*
 * Reports whether the device has an active network that is connected, by asking the system
 * connectivity service through the application instance.
 */
package video.poster.maker.designer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import video.poster.maker.designer.MyApplication;

/**
 * Tells whether the device has a connected network, through the system's ConnectivityManager.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        MyApplication app = MyApplication.getInstance();
        // A missing application instance or connectivity service counts as offline instead of
        // causing a failure.
        if (app == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
