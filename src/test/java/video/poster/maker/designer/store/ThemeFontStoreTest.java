/*
 * Tests the theme-font store, where a style is a font plus a style image, a mask image and two
 * colours. The tabs are fragments, so list() finds each tab's theme_font_list by fragment class,
 * and chooser() opens ThemeFontChooserActivity for a folder id and name. The tests cover the
 * collection, downloading a style and returning its paths, saving a style to the database, a
 * failed download, a style whose font is already on disk, search and the paywall. Several tests
 * wait for the DownloadCompleted preference to read false as the sign that a download attempt has
 * ended.
 */
package video.poster.maker.designer.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.poster.maker.designer.store.FontStoreTest.await;
import static video.poster.maker.designer.store.FontStoreTest.count;
import static video.poster.maker.designer.store.FontStoreTest.row;
import static video.poster.maker.designer.store.FontStoreTest.served;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import storage.FontStoragePaths;
import themefont.LatestThemeFontFragment;
import themefont.ThemeFontLibraryFragment;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.store.activities.SearchThemeFontActivity;
import video.poster.maker.designer.store.activities.ThemeFonts.ThemeFontChooserActivity;
import video.poster.maker.designer.store.activities.ThemeFonts.ThemeFontCollectionActivity;
import video.poster.maker.designer.store.models.ThemeFontFileModel;
import video.poster.maker.premium.InAppPurchaseActivity;

/** The theme-font (styled text) store against the content server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ThemeFontStoreTest {

    /**
     * Points the app at the content server and grants the storage permissions before each test, as
     * in FontStoreTest.
     */
    @Before
    public void pointAtServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AdHelper(app).putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Scans the fragments the activity's fragment manager holds and returns the list of the one
     * whose class is exactly tab. A subclass does not match, and a tab that is not found fails
     * with an AssertionError naming the class.
     */
    static RecyclerView list(ThemeFontCollectionActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return f.getView().findViewById(R.id.theme_font_list);
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Opens the chooser directly for one folder, skipping the collection screen.
     */
    static ThemeFontChooserActivity chooser(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeFontChooserActivity.class)
                .putExtra("FOLDER_ID", id).putExtra("FOLDER_NAME", name);
        return Robolectric.buildActivity(ThemeFontChooserActivity.class, intent).setup().get();
    }

    /**
     * The pager has three tabs and opens on the library (index 1). The library lists two folders
     * and latest lists one. Tapping library row 1 (Retro) must start the chooser with FOLDER_ID 2.
     */
    @Test
    public void collectionListsLibraryAndLatestAndOpensAFolder() throws Exception {
        ThemeFontCollectionActivity activity = Robolectric.buildActivity(ThemeFontCollectionActivity.class).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Nothing saved yet: the store opens on the library.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView library = list(activity, ThemeFontLibraryFragment.class);
        RecyclerView latest = list(activity, LatestThemeFontFragment.class);
        await(() -> count(library) == 2 && count(latest) == 1);
        // A positive height shows the content area was laid out rather than collapsed.
        assertTrue(activity.findViewById(R.id.content_layout).getHeight() > 0);

        row(library, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeFontChooserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("FOLDER_ID", 0));
        assertEquals("Retro", next.getStringExtra("FOLDER_NAME"));
    }

    /**
     * Neon (folder 1) lists two styles. Tapping the first downloads its parts and finishes with
     * RESULT_OK. The extras must hold the font with Strong.ttf's bytes, the style image under
     * finalThemePath, the mask under finalThemeThumbPath, and the two colours under the border and
     * shadow keys.
     */
    @Test
    public void chooserDownloadsAStyleAndReturnsItsPaths() throws Exception {
        ThemeFontChooserActivity activity = chooser(1, "Neon");
        RecyclerView styles = activity.findViewById(R.id.recyclerThemeFonts);
        await(() -> count(styles) == 2);

        row(styles, 0).performClick();
        await(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(served("Font/Strong.ttf"), Files.readAllBytes(Path.of(result.getStringExtra("finalPath"))));
        // The style image comes back as the image and the mask as the mask (the catalogue names
        // them in the order the adapter and the chooser pass them on).
        assertArrayEquals(served("ThemeFont/Neon/1.png"), Files.readAllBytes(Path.of(result.getStringExtra("finalThemePath"))));
        assertArrayEquals(served("ThemeFont/Neon/1_mask.png"), Files.readAllBytes(Path.of(result.getStringExtra("finalThemeThumbPath"))));
        // The border and shadow extras carry colour strings as given, whatever their key names
        // suggest.
        assertEquals("#FF2D95", result.getStringExtra("finalBorderThemeThumbPath"));
        assertEquals("#000000", result.getStringExtra("finalShadowThemeThumbPath"));
    }

    /**
     * A row named Other is inserted first. Saving NeonBlue (style 1) through its download icon
     * must then put a new row at index 0, keep Other at index 1, store Clean.ttf's bytes as the
     * font and leave the chooser open. Next the three saved files are deleted and the style saved
     * again: the files return, but the row count stays 2.
     */
    @Test
    public void savingAStylePutsItFirstAndKeepsTheOthers() throws Exception {
        VideoPosterDatabaseHelper db = new VideoPosterDatabaseHelper(RuntimeEnvironment.getApplication());
        ThemeFontFileModel other = new ThemeFontFileModel();
        other.setName("Other");
        // Seeds the table so the test can see that a new style goes in front without replacing
        // existing rows.
        db.insertThemeFont(other);
        ThemeFontChooserActivity activity = chooser(1, "Neon");
        RecyclerView styles = activity.findViewById(R.id.recyclerThemeFonts);
        await(() -> count(styles) == 2);

        row(styles, 1).findViewById(R.id.iv_font_download).performClick();
        // Waits on the row count rather than on files, since the table is what this part checks.
        await(() -> db.getThemeFonts().size() == 2);
        ArrayList rows = db.getThemeFonts();
        ThemeFontFileModel saved = (ThemeFontFileModel) rows.get(0);
        assertEquals("NeonBlue", saved.getName());
        assertEquals("Other", ((ThemeFontFileModel) rows.get(1)).getName());
        assertArrayEquals(served("Font/Clean.ttf"), Files.readAllBytes(Path.of(saved.getFont())));
        assertTrue(!activity.isFinishing());

        // Saving a style whose name is already in the table (its files gone) keeps the table.
        for (String file : new String[]{saved.getFont(), saved.getImage(), saved.getMaskingImage()}) {
            Files.delete(Path.of(file));
        }
        row(styles, 1).findViewById(R.id.iv_font_download).performClick();
        // The files reappear at the paths the first save recorded, so the second save writes to
        // the same names.
        await(() -> Files.exists(Path.of(saved.getMaskingImage())) && Files.exists(Path.of(saved.getFont())));
        // Waits for the attempt to end before counting, so an insert made late in the save would
        // still be counted.
        await(() -> !new AdHelper(activity).getBoolean("DownloadCompleted", true));
        assertEquals(2, db.getThemeFonts().size());
    }

    /**
     * With BASE_URL pointed at a "gone/" subpath, each part fails, and the test waits for
     * DownloadCompleted to read false. It then restores the address and taps the same style again,
     * which must now finish the chooser; a row left unselectable would make the last await time
     * out.
     */
    @Test
    public void aFailedDownloadLeavesTheStylesSelectable() throws Exception {
        ThemeFontChooserActivity activity = chooser(1, "Neon");
        RecyclerView styles = activity.findViewById(R.id.recyclerThemeFonts);
        await(() -> count(styles) == 2);
        // Writing BASE_URL through AdHelper here changes the address the next tap downloads from,
        // as the setup's write did.
        AdHelper prefs = new AdHelper(activity);
        // The server has none of the style's files under this address, so each part fails.
        prefs.putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl() + "gone/");
        row(styles, 0).performClick();
        await(() -> !prefs.getBoolean("DownloadCompleted", true));

        prefs.putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
        row(styles, 0).performClick();
        await(activity::isFinishing);
    }

    /**
     * NeonPink.ttf is placed in FontStoragePaths.FONT_DIR_PRIVATE before the chooser opens.
     * Tapping style 0 must still finish, return that file's absolute path as finalPath, supply the
     * mask, and leave DownloadCompleted false.
     */
    @Test
    public void aStyleWithOnePartOnDiskStillReturns() throws Exception {
        File font = new File(FontStoragePaths.FONT_DIR_PRIVATE, "NeonPink.ttf");
        font.getParentFile().mkdirs();
        Files.write(font.toPath(), served("Font/Strong.ttf"));
        ThemeFontChooserActivity activity = chooser(1, "Neon");
        RecyclerView styles = activity.findViewById(R.id.recyclerThemeFonts);
        await(() -> count(styles) == 2);

        row(styles, 0).performClick();
        await(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        // Equality with the absolute path shows the file already on disk is the one handed back.
        assertEquals(font.getAbsolutePath(), result.getStringExtra("finalPath"));
        assertArrayEquals(served("ThemeFont/Neon/1_mask.png"), Files.readAllBytes(Path.of(result.getStringExtra("finalThemeThumbPath"))));
        assertTrue(!new AdHelper(activity).getBoolean("DownloadCompleted", true));
    }

    /**
     * Searching type ThemeFont for "vintage" finds one folder. Unlike the font search, a tap
     * finishes at once and returns the folder's id (2) and name (Retro) instead of downloading.
     */
    @Test
    public void searchFindsAFolder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchThemeFontActivity.class)
                .putExtra("type", "ThemeFont").putExtra("SEARCH_WORD", "vintage");
        SearchThemeFontActivity activity = Robolectric.buildActivity(SearchThemeFontActivity.class, intent).setup().get();
        RecyclerView found = activity.findViewById(R.id.za);
        await(() -> count(found) == 1);

        row(found, 0).performClick();
        // No await is needed, because returning a folder involves no download.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("FOLDER_ID", 0));
        assertEquals("Retro", result.getStringExtra("FOLDER_NAME"));
    }

    /**
     * Retro (folder 2) holds a single pro style. A free user's tap must open the paywall and keep
     * the chooser open.
     */
    @Test
    public void aProStyleSendsAFreeUserToThePaywall() throws Exception {
        ThemeFontChooserActivity activity = chooser(2, "Retro");
        RecyclerView styles = activity.findViewById(R.id.recyclerThemeFonts);
        await(() -> count(styles) == 1);

        row(styles, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!activity.isFinishing());
    }
}
