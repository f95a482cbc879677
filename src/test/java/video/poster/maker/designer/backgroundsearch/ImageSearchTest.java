/*
 * Runs the web image search screen against the local content server and checks three things:
 * search results, live suggestions, and a new search started from the results screen. Before each
 * test, the server's base URL is stored under both the image search key and the suggestion key, so
 * both requests go to that server. Each test builds SearchImageActivity with Robolectric and uses
 * await to wait for the asynchronous loads. A picked image reaches the crop screen through the
 * static AppConstants.sharedBitmap, not through the intent.
 */
package video.poster.maker.designer.backgroundsearch;

import static video.poster.maker.designer.store.FontStoreTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import image.loader.ImageSearchUtils;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.main.PMCropActivity;

/** The web image search against the content server replacement: results, suggestions, a pick to crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSearchTest {
    /**
     * Server root URL, saved by the setup so the first test can check that every result URL lies
     * under its Web/ path.
     */
    private String base;

    @Before
    public void pointAtServer() throws Exception {
        // The same base URL serves image results and suggestions, so one server answers both
        // tests.
        base = ContentServerProcess.baseUrl();
        AdHelper prefs = new AdHelper(RuntimeEnvironment.getApplication());
        // Both keys are written before any activity is built in a test.
        prefs.putString(ImageSearchUtils.SEARCH_HOST_KEY, base);
        prefs.putString(AutoCompleteSearchView.SUGGEST_HOST_KEY, base);
    }

    /**
     * Gives the whole view tree a fixed 1080 by 1920 size, so the grid has room to create its
     * cells.
     */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Fires the pre-draw listeners that a real draw pass would run, so views that wait for
        // that pass go ahead.
        root.getViewTreeObserver().dispatchOnPreDraw();
    }

    @Test
    public void searchListsTheServersImagesAndAPickGoesToCrop() throws Exception {
        // ACTION_SEARCH with QUERY "nature" makes the screen search as soon as it opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchImageActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "nature").putExtra("is_fmc", true);
        SearchImageActivity activity = Robolectric.buildActivity(SearchImageActivity.class, intent).setup().visible().get();
        GridView grid = activity.findViewById(R.id.image_grid);
        // The server returns exactly two images for "nature", so the wait ends when both are in
        // the adapter.
        await(() -> grid.getAdapter().getCount() == 2);
        // the view shown when nothing matches says so
        assertTrue(((TextView) activity.findViewById(R.id.empty_text)).length() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ImageModel image = (ImageModel) grid.getAdapter().getItem(i);
            // Each item's getOu value must start with the server base plus "Web/", which shows the
            // results were not taken from anywhere else.
            assertTrue(image.getOu().startsWith(base + "Web/"));
            titles.add(image.getPt());
        }
        // Titles are read in adapter order, so this also checks that the server's order is kept.
        assertEquals(List.of("Green mountains", "Pink flowers"), titles);

        View root = activity.getWindow().getDecorView();
        layOut(root);
        // The layout is repeated on each poll because cells may be created only after the adapter
        // fills. The wait ends once the second cell exists and its grid_item_progress view is
        // INVISIBLE.
        await(() -> {
            layOut(root);
            View cell = grid.getChildAt(1);
            return cell != null && cell.findViewById(R.id.grid_item_progress).getVisibility() == View.INVISIBLE;
        });
        // Clicks position 1, the "Pink flowers" item.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Moves the main looper clock on by 150 ms so delayed posts from the click handler run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent toCrop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PMCropActivity.class.getName(), toCrop.getComponent().getClassName());
        // The "value" extra is "image" in this flow, the same as for the colour and gallery picks.
        assertEquals("image", toCrop.getStringExtra("value"));
        Bitmap picked = AppConstants.sharedBitmap;
        // The picked bitmap must be 180 by 320 pixels, so a wrong image or a missing decode fails
        // here.
        assertEquals(180, picked.getWidth());
        assertEquals(320, picked.getHeight());
    }

    @Test
    public void suggestionsComeFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchImageActivity.class);
        // No search action or query is given, so the screen opens without searching and only the
        // suggestions are exercised.
        SearchImageActivity activity = Robolectric.buildActivity(SearchImageActivity.class, intent).setup().get();
        AutoCompleteSearchView searchView = activity.findViewById(R.id.search_view);
        // search_src_text is the SearchView's inner text field, which owns the suggestion adapter.
        SearchView.SearchAutoComplete text = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        text.setText("natu");
        // The adapter may be set or filled after the typing, so the test waits until it has at
        // least one entry.
        await(() -> text.getAdapter() != null && text.getAdapter().getCount() > 0);
        ListAdapter suggestions = text.getAdapter();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            words.add((String) suggestions.getItem(i));
            // Every suggestion must contain the typed prefix "natu".
            assertTrue(words.get(i).contains("natu"));
        }
        assertTrue(words.contains("nature"));
    }

    /** What SearchManager.getSearchableInfo reads from the manifest on a device (Robolectric's answers null). */
    private static SearchableInfo searchableInfo(Class<?> screen) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, screen);
        ActivityInfo info = app.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
        XmlResourceParser xml = info.loadXmlMetaData(app.getPackageManager(), "android.app.searchable");
        return xml == null ? null : ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, app), ClassParameter.from(XmlPullParser.class, xml),
                ClassParameter.from(ComponentName.class, component));
    }

    @Test
    public void theSearchBoxOnTheResultsScreenSearchesAgain() throws Exception {
        // The background search screen must also declare searchable meta-data in the manifest.
        assertNotNull(searchableInfo(SearchBackgroundActivity.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchImageActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "nature");
        SearchImageActivity activity = Robolectric.buildActivity(SearchImageActivity.class, intent).setup().get();
        SearchView searchView = activity.findViewById(R.id.search_view);
        // The SearchView needs this info to know which component should get the search intent when
        // a query is submitted.
        searchView.setSearchableInfo(searchableInfo(SearchImageActivity.class));
        // Submit is true, so setting the query starts a new ACTION_SEARCH at once.
        searchView.setQuery("flowers", true);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, again.getAction());
        assertEquals(SearchImageActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("flowers", again.getStringExtra(SearchManager.QUERY));
        // Exactly one activity must resolve ACTION_SEARCH for that component, which shows the
        // manifest intent filter accepts the re-search.
        assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_SEARCH).setComponent(again.getComponent()), 0).size());
    }
}
