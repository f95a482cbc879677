/*
 * Hosts MyPostersFragment in a bare FragmentActivity, committed with commitNow so its view exists
 * at once. One test clicks two views and reads back the activity each click starts. The other
 * removes the fragment right after adding it and lets simulated time pass, checking that no dialog
 * appears.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import video.poster.maker.R;
import video.poster.maker.designer.main.DraftActivity;
import video.poster.maker.designer.main.PMMyPosterActivity;

@RunWith(RobolectricTestRunner.class)
public class MyPostersFragmentTest {

    @Test
    public void creationTabButtonsOpenDraftsAndMyPosters() {
        Application app = RuntimeEnvironment.getApplication();
        // The media and storage permissions are granted before the fragment is added, so it starts
        // as it would with access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyPostersFragment fragment = new MyPostersFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs work the fragment posted to the main thread while starting, before any click.
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getView().findViewById(R.id.ue).performClick();
        // getNextStartedActivity takes intents off the host's queue in order, so each click is
        // checked against the intent it started.
        Intent drafts = shadowOf(host).getNextStartedActivity();
        assertEquals(DraftActivity.class.getName(), drafts.getComponent().getClassName());

        fragment.getView().findViewById(R.id.ve).performClick();
        Intent posters = shadowOf(host).getNextStartedActivity();
        assertEquals(PMMyPosterActivity.class.getName(), posters.getComponent().getClassName());
    }

    @Test
    public void leavingWithinTheFirstSecondCancelsThePermissionCheck() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyPostersFragment fragment = new MyPostersFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Removed in the same instant it was added, well inside the first second named by the
        // test.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        // Without access the check would open its dialog from the detached fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of simulated time covers that delay, so a check that still ran would have
        // left a dialog here.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
