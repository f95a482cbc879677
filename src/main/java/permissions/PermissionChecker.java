package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the camera can be used: the device has one. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isCameraReady(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
