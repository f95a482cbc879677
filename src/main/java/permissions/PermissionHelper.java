package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Decides whether asking for a permission again is pointless, so the user is sent to Settings. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * True when the permission is not held and the user has already turned it down once (the
     * system then wants a rationale, and after a second refusal stops showing its dialog). The
     * screens answer true with MediaPickerHelper.showSettingsDialog instead of a new request.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
