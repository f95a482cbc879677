/*
 * Drives the font store screens under Robolectric against the content server at
 * ContentServerProcess.baseUrl(): the collection pager, a folder chooser, the search screen and
 * the paywall. Each test builds an activity and waits with await until its RecyclerView adapter
 * reports the expected item count. It then lays the list out with row to get a real item view,
 * clicks it, and checks either the started intent or the finished activity's result. Downloaded
 * files are compared byte for byte with the files under stubs/server/files that served() reads.
 * The static helpers await, count, row and served are also imported by the sticker and theme-font
 * tests.
 */
package video.poster.maker.designer.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.model.FontModel;
import video.poster.maker.designer.store.activities.SearchFontActivity;
import video.poster.maker.designer.store.activities.fonts.FontChooserActivity;
import video.poster.maker.designer.store.activities.fonts.FontCollectionActivity;
import video.poster.maker.premium.InAppPurchaseActivity;

/** The font store against the content server replacement: list, search, download, result, paywall. */
@RunWith(RobolectricTestRunner.class)
public class FontStoreTest {

    /**
     * Runs before each test. It stores the server's base URL under AppConstants.BASE_URL through
     * AdHelper, the key the theme-font tests also rewrite to redirect downloads.
     */
    @Before
    public void pointAtServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AdHelper(app).putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
        // Grants the newer media-image permission together with the older read and write storage
        // pair, so whichever of them the screens check is held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls the condition up to 400 times, draining the main looper and sleeping 25 ms between
     * checks. That caps the wait at about 10 seconds (400 × 25 ms) plus idle time. After the loop
     * it idles once more and asserts, so a condition that never turns true fails with "timed out"
     * instead of passing silently.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            // Executes the tasks queued on the main looper, so results that background work posts
            // there reach the views before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle lets tasks posted during the final check run before the assertion reads the
        // condition.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Treats a list with no adapter yet as empty, so await can start polling before the screen has
     * attached its adapter.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Measures and lays out the list at an exact 1080×1920 size, because a RecyclerView creates
     * view holders only during layout. findViewHolderForAdapterPosition returns null for a
     * position that is not laid out, and reading itemView would then throw a NullPointerException.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the expected bytes of a served file, read from the stubs/server/files tree relative
     * to the working directory.
     */
    public static byte[] served(String relative) throws Exception {
        return Files.readAllBytes(Path.of("stubs/server/files", relative));
    }

    /**
     * The collection pager has four tabs. The library lists three folders and latest lists two.
     * Clicking library row 1 (Serif) must start the chooser with FOLDER_ID 2 and the folder name.
     */
    @Test
    public void collectionListsLibraryAndLatestFromTheServer() throws Exception {
        FontCollectionActivity activity = Robolectric.buildActivity(FontCollectionActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.tf);
        assertEquals(4, pager.getAdapter().getCount());
        // No collected fonts yet: the store opens on the library tab.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView library = activity.findViewById(R.id.ta);
        RecyclerView latest = activity.findViewById(R.id.sa);
        await(() -> count(library) == 3 && count(latest) == 2);
        // Mono is a pro folder: its cell is one row high and shows the badge.
        View mono = row(library, 2);
        assertTrue(mono.getHeight() < library.getHeight());
        assertEquals("PRO", ((TextView) mono.findViewById(R.id.pro_badge)).getText().toString());

        // performClick on the laid-out item view reaches the adapter's listener, and
        // getNextStartedActivity then returns the intent that listener started.
        row(library, 1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(FontChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(2, chooser.getIntExtra("FOLDER_ID", 0));
        assertEquals("Serif", chooser.getStringExtra("FOLDER_NAME"));
    }

    /**
     * Folder 1 (Sans) lists two fonts. Tapping the first downloads it and finishes with RESULT_OK,
     * and the finalPath extra must name a file Clean.ttf whose bytes match the served
     * Font/Clean.ttf.
     */
    @Test
    public void chooserDownloadsTheFontAndReturnsItsPath() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontChooserActivity.class)
                .putExtra("FOLDER_ID", 1).putExtra("FOLDER_NAME", "Sans");
        FontChooserActivity activity = Robolectric.buildActivity(FontChooserActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.ua);
        await(() -> count(list) == 2);

        row(list, 0).performClick();
        // Waiting on isFinishing, not on the file, covers the whole download-then-return sequence
        // before the result is read.
        await(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File font = new File(shadow.getResultIntent().getStringExtra("finalPath"));
        assertEquals("Clean.ttf", font.getName());
        assertArrayEquals(served("Font/Clean.ttf"), Files.readAllBytes(font.toPath()));
    }

    /**
     * In folder 2 (Serif), the status icon on the single row saves the font instead of returning
     * it. The test waits for a database row, then checks that the row has order 0, points at a
     * Classic.ttf path and holds the served bytes.
     */
    @Test
    public void savingToTheCollectionAddsAFontListRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontChooserActivity.class)
                .putExtra("FOLDER_ID", 2).putExtra("FOLDER_NAME", "Serif");
        FontChooserActivity activity = Robolectric.buildActivity(FontChooserActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.ua);
        await(() -> count(list) == 1);

        row(list, 0).findViewById(R.id.font_file_status).performClick();
        // Opened with the activity as context so it reads the table the save writes to.
        VideoPosterDatabaseHelper db = new VideoPosterDatabaseHelper(activity);
        await(() -> !db.getFonts().isEmpty());
        // getFonts returns a raw ArrayList, hence the cast of each element to FontModel.
        ArrayList fonts = db.getFonts();
        FontModel saved = (FontModel) fonts.get(0);
        assertEquals(0, saved.getOrder());
        assertTrue(saved.getFontPath().endsWith("/Classic.ttf"));
        assertArrayEquals(served("Font/Classic.ttf"), Files.readAllBytes(Path.of(saved.getFontPath())));
    }

    /**
     * A search of type Font for "strong" must yield exactly one hit, and tapping it must download
     * Strong.ttf and return its path.
     */
    @Test
    public void searchFindsAFontAndReturnsItsDownload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFontActivity.class)
                .putExtra("type", "Font").putExtra("SEARCH_WORD", "strong");
        SearchFontActivity activity = Robolectric.buildActivity(SearchFontActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.za);
        await(() -> count(list) == 1);

        row(list, 0).performClick();
        await(activity::isFinishing);
        File font = new File(shadowOf(activity).getResultIntent().getStringExtra("finalPath"));
        assertArrayEquals(served("Font/Strong.ttf"), Files.readAllBytes(font.toPath()));
    }

    /**
     * The search hit for "typewriter" is a pro font. Its row must show "PRO" in txtPro and, laid
     * out in the 1920-pixel list, stay shorter than the list.
     */
    @Test
    public void aProFontFoundBySearchIsBadgedInARowOfItsOwnHeight() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFontActivity.class)
                .putExtra("type", "Font").putExtra("SEARCH_WORD", "typewriter");
        SearchFontActivity activity = Robolectric.buildActivity(SearchFontActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.za);
        await(() -> count(list) == 1);

        assertEquals("PRO", ((TextView) row(list, 0).findViewById(R.id.txtPro)).getText().toString());
        assertTrue(row(list, 0).getHeight() < list.getHeight());
    }

    /**
     * Folder 3 (Mono) holds one pro font. With no purchase recorded, a tap must start
     * InAppPurchaseActivity.
     */
    @Test
    public void aProFontSendsAFreeUserToThePaywall() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontChooserActivity.class)
                .putExtra("FOLDER_ID", 3).putExtra("FOLDER_NAME", "Mono");
        FontChooserActivity activity = Robolectric.buildActivity(FontChooserActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.ua);
        await(() -> count(list) == 1);

        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(InAppPurchaseActivity.class.getName(), next.getComponent().getClassName());
        // The chooser staying open shows the tap did not also download and return the font.
        assertTrue(!activity.isFinishing());
    }
}
