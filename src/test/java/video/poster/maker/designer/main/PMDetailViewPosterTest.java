/*
 * Tests the screen that shows saved posters in a ViewPager, with buttons to share, share to a
 * named app, delete and go back. The poster files come from PMMyPosterActivityTest.poster in
 * FontStoragePaths.POSTERS_DIR. Setup points external storage back at that folder's root and
 * clears FileProvider's cached roots, so share URIs resolve for each test. open passes the
 * selected path and the full list, then moves the clock past the tap guard.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import storage.FontStoragePaths;
import video.poster.maker.R;

@RunWith(RobolectricTestRunner.class)
public class PMDetailViewPosterTest {

    @Before
    public void storageUnderThePostersFolder() throws Exception {
        // The posters folder is fixed when FontStoragePaths is first loaded; each test gets a new
        // external storage folder, so it is pointed back at the one the folder lies in, and the
        // FileProvider's remembered roots are dropped.
        File external = new File(FontStoragePaths.POSTERS_DIR).getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        // FileProvider keeps its path strategies per authority in the private static map sCache.
        // Reflection clears it so roots built for an earlier test's storage folder are not reused.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static PMDetailViewPoster open(File selected, File... all) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PMDetailViewPoster.class);
        intent.putExtra("SELECTED_POSTER", selected.getAbsolutePath());
        intent.putExtra("LIST_POSTER", new ArrayList<>(Arrays.asList(all)));
        PMDetailViewPoster activity = Robolectric.buildActivity(PMDetailViewPoster.class, intent).setup().get();
        // taps within a second of the last one are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void sharesThroughTheFileProviderChooser() throws Exception {
        // Opening the second of two posters, with the list in that order, must put the pager at
        // index 1.
        File first = PMMyPosterActivityTest.poster("detail_a.jpg", 2_000_000_000L);
        File second = PMMyPosterActivityTest.poster("detail_b.jpg", 1_000_000_000L);
        PMDetailViewPoster activity = open(second, first, second);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.wf)).getCurrentItem());

        // The share button must wrap an ACTION_SEND inside an ACTION_CHOOSER. Its stream is a
        // content URI from the app's provider whose path ends with the selected file's name.
        activity.findViewById(R.id.D0).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("video.poster.maker.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/detail_b.jpg"));
    }

    @Test
    public void namedAppThatIsMissingSaysSo() throws Exception {
        File file = PMMyPosterActivityTest.poster("detail_c.jpg", 1_000_000_000L);
        PMDetailViewPoster activity = open(file, file);
        // No app handles this share in the test environment, so the screen shows the not-installed
        // string as a toast.
        activity.findViewById(R.id.H0).performClick();
        assertEquals(activity.getString(R.string.whatsapp_not_installed),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesThePoster() throws Exception {
        File file = PMMyPosterActivityTest.poster("detail_d.jpg", 1_000_000_000L);
        // The flag is cleared first so that the later assertion proves the delete set it.
        PMMyPosterActivity.needsRefresh = false;
        PMDetailViewPoster activity = open(file, file);

        activity.findViewById(R.id.O4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this confirm dialog the negativeButton is the one that deletes. The file is removed,
        // the list is marked for refresh, and the screen finishes.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(file.exists());
        assertTrue(PMMyPosterActivity.needsRefresh);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAnImagePosterClosesTheScreen() throws Exception {
        File file = PMMyPosterActivityTest.poster("detail_e.jpg", 1_000_000_000L);
        PMDetailViewPoster activity = open(file, file);
        activity.findViewById(R.id.X0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletesThePosterSwipedTo() throws Exception {
        File first = PMMyPosterActivityTest.poster("detail_f.jpg", 2_000_000_000L);
        File second = PMMyPosterActivityTest.poster("detail_g.jpg", 1_000_000_000L);
        // The screen opens on the first poster and the pager is moved to the second; the delete
        // must remove the page shown, not the one passed as selected.
        PMDetailViewPoster activity = open(first, first, second);
        ((ViewPager) activity.findViewById(R.id.wf)).setCurrentItem(1);

        activity.findViewById(R.id.O4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertFalse(second.exists());
        assertTrue(first.exists());
    }
}
