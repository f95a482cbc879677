package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Decides whether asking for a permission again is pointless, so the user is sent to Settings. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * True when the permission is not held and the user has already turned it down: once (the
     * system then wants a rationale), or for good (no rationale, but it was asked for before, and
     * the system no longer shows its dialog). The screens answer true with
     * MediaPickerHelper.showSettingsDialog instead of a new request, and ask on a false answer.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return true;
        }
        SharedPreferences requested = activity.getSharedPreferences("permission_requests", Context.MODE_PRIVATE);
        boolean askedBefore = requested.getBoolean(permission, false);
        requested.edit().putBoolean(permission, true).apply();
        return askedBefore;
    }
}
