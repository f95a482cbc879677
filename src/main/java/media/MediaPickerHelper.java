package media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import video.poster.maker.R;

/**
 * The dialog shown when a permission the screen needs was refused: it explains why and opens
 * the app's page in Settings, where the user can allow it.
 */
public final class MediaPickerHelper {
    private MediaPickerHelper() {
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
