package media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import video.poster.maker.R;

/**
 * The dialog shown when a permission the screen needs was refused: it explains why and opens
 * the app's page in Settings, where the user can allow it; and the state of a permission before a
 * request (granted, to be explained, not asked yet, refused for good).
 */
public final class MediaPickerHelper {
    private MediaPickerHelper() {
    }

    public interface PermissionCallback {
        void onNeverAskAgain();

        void onRationale();

        void onGranted();

        void onDenied();
    }

    /** Tells the callback the permission's state; the first time it is not held is onDenied. */
    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        SharedPreferences asked = activity.getSharedPreferences("asked_permissions", Activity.MODE_PRIVATE);
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onRationale();
        } else if (asked.getBoolean(permission, false)) {
            callback.onNeverAskAgain();
        } else {
            asked.edit().putBoolean(permission, true).apply();
            callback.onDenied();
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean isGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** type 0: the photos permission (READ_MEDIA_IMAGES); 1: storage (before Android 13). */
    public static void showSettingsDialog(final Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_settings_title)
                .setMessage(type == 0 ? R.string.permission_settings_media : R.string.permission_settings_storage)
                .setPositiveButton(R.string.permission_settings_open, (dialog, which) -> {
                    dialog.dismiss();
                    openAppSettings(activity);
                })
                .setNegativeButton(R.string.permission_settings_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
