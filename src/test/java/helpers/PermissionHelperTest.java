package helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import permissions.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionHelperTest {
    private static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";

    @Test
    public void sendsToSettingsOnlyAfterARefusal() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        // Never asked: the system dialog can still be shown.
        assertFalse(PermissionHelper.isPermanentlyDenied(activity, MEDIA));

        // Asked and refused for good: no rationale, and the system shows no dialog any more.
        assertTrue(PermissionHelper.isPermanentlyDenied(activity, MEDIA));

        // Refused before: the screens send the user to Settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(MEDIA, true);
        assertTrue(PermissionHelper.isPermanentlyDenied(activity, MEDIA));

        // Granted: nothing to do.
        shadowOf(activity.getApplication()).grantPermissions(MEDIA);
        assertFalse(PermissionHelper.isPermanentlyDenied(activity, MEDIA));
    }
}
