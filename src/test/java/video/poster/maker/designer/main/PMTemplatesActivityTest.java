/*
 * Checks that tapping the tab with id U6 on the templates screen puts a TemplateListFragment into
 * container Y1 with its categoryName argument set to FREE_TEMP.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.poster.ui.TemplateListFragment;
import video.poster.maker.R;

@RunWith(RobolectricTestRunner.class)
public class PMTemplatesActivityTest {

    @Test
    public void secondTabShowsItsTemplateList() {
        PMTemplatesActivity activity = Robolectric.buildActivity(PMTemplatesActivity.class).setup().get();
        activity.findViewById(R.id.U6).performClick();
        // Idling the main looper runs the fragment transaction started by the click before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.Y1);
        assertTrue(shown instanceof TemplateListFragment);
        assertEquals("FREE_TEMP", shown.getArguments().getString("categoryName"));
    }
}
