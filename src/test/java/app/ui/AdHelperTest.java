/*
 * Checks that AdHelper reads a missing string as "" and a missing int as the given default, and
 * that values written through one instance are read by a second one built over the same
 * application, so nothing is held per instance.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdHelperTest {

    @Test
    public void missingStringReadsEmptyAndValuesAreShared() {
        AdHelper writer = new AdHelper(RuntimeEnvironment.getApplication());
        // Callers append paths to the base URL and test isEmpty() without a null check.
        assertEquals("", writer.getString("main_url"));
        writer.putString("main_url", "http://127.0.0.1:1/");
        writer.putBoolean("LANGUAGE_SELECTED", true);
        AdHelper reader = new AdHelper(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:1/", reader.getString("main_url"));
        assertTrue(reader.getBoolean("LANGUAGE_SELECTED", false));
        assertEquals(7, reader.getInt("missing", 7));
    }
}
