/*
 * Robolectric tests that drive the home, see-all, search and template screens against the server
 * whose address ContentServerProcess.baseUrl gives, stored as the base URL before each test.
 * Screens are built with Robolectric and their main looper is idled by hand; loads finish later,
 * so waitFor polls a condition while advancing that looper. Each test checks the rows the screens
 * show (titles, ad slots, loading rows, empty state) and the intents that taps start, read back
 * with shadowOf. The helpers open the home screen, run a search and find a free or pro poster's
 * row.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.activity.MainActivity;
import video.poster.maker.designer.main.FragmentTemplateActivity;
import video.poster.maker.designer.main.SearchPosterActivity;
import video.poster.maker.designer.main.SeeAllActivity;
import video.poster.maker.designer.model.PMCatTypeModel;
import video.poster.maker.designer.model.PMPosterModel;
import video.poster.maker.designer.model.PMTemplateModel;
import video.poster.maker.designer.model.TrendingModel;
import video.poster.maker.premium.InAppPurchaseActivity;

/** Home lists, search, poster taps and the template list, fed by the content server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    /** A phone's screen: on the default smaller one the trending strip leaves the categories no room. */
    private static final String PHONE = "w360dp-h800dp";
    /**
     * The Robolectric application, set before each test and used for stored settings and intents.
     */
    private Context app;

    @Before
    public void pointAtServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each screen built afterwards reads this base URL.
        new AdHelper(app).putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
    }

    /**
     * Up to 300 rounds, each moving the main looper's clock 100 ms and sleeping 10 ms of real time
     * so work on other threads can move on: about 30 s of looper time and at least 3 s of real
     * time before failing with "timed out".
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private MainActivity home() {
        // Both stored flags are set to true before the activity is built, so this launch reads
        // them.
        new AdHelper(app).putBoolean("LANGUAGE_SELECTED", true);
        new AdHelper(app).putBoolean("IS_ON_BOARDING_SHOW", true);
        Intent intent = new Intent(app, MainActivity.class).putExtra("IS_FROM_SPLASH", true);
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The categories on the Home tab once the loading row follows them. */
    private static int categoriesShown(RecyclerView list) {
        // Counts the categories only while the last row is of view type 2; otherwise, including an
        // empty adapter, it returns -1. Five rows ending in type 2 give 4.
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        int count = adapter.getItemCount();
        return count > 0 && adapter.getItemViewType(count - 1) == 2 ? count - 1 : -1;
    }

    private SearchPosterActivity search(String query) throws InterruptedException {
        // A search intent carrying the query, as the trending tap builds it.
        Intent intent = new Intent(app, SearchPosterActivity.class).setAction(Intent.ACTION_SEARCH).putExtra("query", query);
        SearchPosterActivity activity = Robolectric.buildActivity(SearchPosterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View empty = activity.findViewById(R.id.titleText);
        // Either rows or a visible titleText ends the wait, so a search with matches and one with
        // none both return.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Takes the first row of type 0 whose is_pro is 1 for a pro poster or 0 for a free one; fails
     * when there is none.
     */
    private static PosterListAdapter.PosterViewHolder holderOf(SearchPosterActivity activity, boolean pro) {
        RecyclerView list = ((RecyclerView) activity.findViewById(R.id.recyclerView));
        PosterListAdapter adapter = (PosterListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.items.get(i);
            if (adapter.getItemViewType(i) == 0 && ((PMPosterModel) item).getIs_pro() == (pro ? 1 : 0)) {
                // A row has a view holder only once laid out, so the list scrolls to it and the
                // looper is idled before the lookup.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return (PosterListAdapter.PosterViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no such poster");
    }

    @Test
    public void trendingOnTheHomeTabOpensTheSearchForItsKey() throws Exception {
        MainActivity main = home();
        RecyclerView trending = main.findViewById(R.id.m9);
        // The wait ends only once the adapter is a TrendingAdapter that has its items.
        waitFor(() -> trending.getAdapter() instanceof TrendingAdapter && ((TrendingAdapter) trending.getAdapter()).items != null);
        TrendingAdapter adapter = (TrendingAdapter) trending.getAdapter();
        // The server's first trending items, an ad slot before the second one (non-premium user).
        assertEquals("Birthday", ((TrendingModel) adapter.items.get(0)).getTitle());
        // View type 2 at index 1 is the ad slot, which puts the second item at index 2.
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals("Party", ((TrendingModel) adapter.items.get(2)).getTitle());

        // Idled so the rows are laid out before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        trending.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity hands over, and removes, the next intent the activity started.
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchPosterActivity.class.getName(), toSearch.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, toSearch.getAction());
        // The query is the lower-cased title: "Party" searches for "party".
        assertEquals("party", toSearch.getStringExtra("query"));
    }

    @Test
    @Config(qualifiers = PHONE)
    public void categoriesComePageByPageOnScroll() throws Exception {
        MainActivity main = home();
        // The test's Config gives the phone screen, so the list has room below the trending strip.
        RecyclerView list = main.findViewById(R.id.p9);
        // Page 1: the server's first four categories, then the loading row; no more until a scroll.
        waitFor(() -> categoriesShown(list) >= 4);
        // Two more seconds of looper time with no scroll show that no second page arrives unasked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, categoriesShown(list));
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        assertEquals("Birthday", ((PMCatTypeModel) adapter.categories.get(0)).getTypeName());
        assertEquals("Festival", ((PMCatTypeModel) adapter.categories.get(3)).getTypeName());

        // Scrolled to the loading row: page 2 (the last two); scrolled again: page 3 is empty and
        // ends the list (no loading row).
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> categoriesShown(list) == 6);
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The end is six rows with a last row of type 0, so no loading row follows.
        waitFor(() -> adapter.getItemCount() == 6 && adapter.getItemViewType(5) == 0);
        assertEquals("Business", ((PMCatTypeModel) adapter.categories.get(4)).getTypeName());
        assertEquals("Travel", ((PMCatTypeModel) adapter.categories.get(5)).getTypeName());

        // Pulled to refresh (the pull's own listener): the first page again, in place of the
        // list, not after it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.Vb))).onRefresh();
        waitFor(() -> categoriesShown(list) >= 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Four again, not ten, shows the refreshed page replaced the list.
        assertEquals(4, categoriesShown(list));
    }

    @Test
    @Config(qualifiers = PHONE)
    public void seeAllOpensTheCategorysPosters() throws Exception {
        MainActivity main = home();
        RecyclerView list = main.findViewById(R.id.p9);
        waitFor(() -> categoriesShown(list) >= 4);
        // Idled so the first rows are laid out and their holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 holds the first category, Birthday.
        CategoryAdapter.CategoryViewHolder birthday = (CategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(0);
        // Five posters: the "see all" link shows; the other categories hold three.
        assertEquals(View.VISIBLE, birthday.binding.countText.getVisibility());
        assertEquals(5, birthday.binding.itemList.getAdapter().getItemCount());
        birthday.binding.countText.performClick();
        Intent toSeeAll = shadowOf(main).getNextStartedActivity();
        assertEquals(SeeAllActivity.class.getName(), toSeeAll.getComponent().getClassName());
        assertEquals("Birthday", toSeeAll.getStringExtra("CAT_NAME"));

        // Built from the intent the tap started, so it gets the same extras.
        SeeAllActivity seeAll = Robolectric.buildActivity(SeeAllActivity.class, toSeeAll).setup().get();
        RecyclerView posters = seeAll.findViewById(R.id.recyclerView);
        // One row per Birthday poster, the same five as the home row.
        assertEquals(5, posters.getAdapter().getItemCount());
        assertEquals("Birthday Party", ((PMPosterModel) ((PosterGridAdapter) posters.getAdapter()).items.get(0)).getPosterName());
    }

    @Test
    public void searchListsMatchesWithAdSlotsAndEmptyResultShowsEmptyState() throws Exception {
        SearchPosterActivity activity = search("party");
        PosterListAdapter adapter = (PosterListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // The subtitle shows the query as typed.
        assertEquals("party", ((TextView) activity.findViewById(R.id.subtitleText)).getText().toString());
        // The server's pages of matches, an ad slot before the fourth poster (non-premium user);
        // a short list asks for the next page at once, until the last page is in.
        waitFor(() -> adapter.getItemViewType(adapter.getItemCount() - 1) != 3);
        assertEquals(2, adapter.getItemViewType(3));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Index 3 is the ad slot, which holds no poster.
            if (i == 3) continue;
            PMPosterModel poster = (PMPosterModel) adapter.items.get(i);
            // A match may sit in the name or the keywords, checked together and lower-cased.
            assertTrue((poster.getPosterName() + poster.getKeywords()).toLowerCase().contains("party"));
        }
        // More than five rows, counting the ad slot.
        assertTrue(adapter.getItemCount() > 5);
        assertEquals(View.GONE, activity.findViewById(R.id.titleText).getVisibility());
        // A holder at position 0 shows that the rows were laid out, not only counted.
        assertNotNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0));

        // A query that matches nothing must show the empty state with no rows.
        SearchPosterActivity none = search("qzxwv");
        assertEquals(View.VISIBLE, none.findViewById(R.id.titleText).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void freePosterOpensItsTemplatesAndATemplateOpensTheEditor() throws Exception {
        SearchPosterActivity activity = search("party");
        // A free poster goes straight to its templates, with no preview dialog.
        holderOf(activity, false).posterImage.performClick();
        Intent toTemplates = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentTemplateActivity.class.getName(), toTemplates.getComponent().getClassName());
        assertEquals("FREE_TEMP", toTemplates.getStringExtra("categoryName"));
        // The templates travel as a JSON array, decoded here with Gson.
        PMTemplateModel[] templates = new Gson().fromJson(toTemplates.getStringExtra("TEMPLATES_DATA"), PMTemplateModel[].class);
        assertTrue(templates.length > 0);

        // The permission is granted to the application before the templates screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FragmentTemplateActivity templatesScreen = Robolectric.buildActivity(FragmentTemplateActivity.class, toTemplates).setup().get();
        RecyclerView list = templatesScreen.findViewById(R.id.l9);
        // One row per decoded template.
        assertEquals(templates.length, list.getAdapter().getItemCount());
        assertEquals(toTemplates.getStringExtra("TITLE"), ((TextView) templatesScreen.findViewById(R.id.qe)).getText().toString());
        // Taps within two seconds of the clock's start are taken as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toEditor = shadowOf(templatesScreen).getNextStartedActivity();
        // Compared by class name string.
        assertEquals("video.poster.maker.designer.main.PMPosterActivity", toEditor.getComponent().getClassName());
        assertEquals(0, toEditor.getIntExtra("position", -1));
        assertEquals("FREE_TEMP", toEditor.getStringExtra("Temp_Type"));
        // Different defaults, -1 and -2, keep two missing extras from passing as equal.
        assertEquals(toTemplates.getIntExtra("POSTER_ID", -1), toEditor.getIntExtra("poster_id", -2));
        // The same JSON string is passed on unchanged.
        assertEquals(toTemplates.getStringExtra("TEMPLATES_DATA"), toEditor.getStringExtra("TEMPLATE_DATA"));
        // Defaulting to true means the extra must be present and false.
        assertFalse(toEditor.getBooleanExtra("loadUserFrame", true));
    }

    @Test
    public void proPosterShowsThePreviewForANonPremiumUser() throws Exception {
        // Stored before the search so the preview reads it.
        new AdHelper(app).putBoolean("watch_video_flag", true);
        SearchPosterActivity activity = search("party");
        holderOf(activity, true).posterImage.performClick();
        // The most recently shown dialog, the preview the tap opened.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals(app.getString(R.string.unlock_video_message), ((TextView) preview.findViewById(R.id.Td)).getText().toString());

        // Watch video: the reward-ad stand-in gives no reward, so the info dialog comes up.
        preview.findViewById(R.id.V0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.info_title), ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        // Neither the ad nor the info dialog starts an activity.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        // Unlock: the paywall.
        info.findViewById(R.id.btn_ok).performClick();
        // The pro poster is tapped again to open a new preview.
        holderOf(activity, true).posterImage.performClick();
        // The slider's page also holds an R.id.c0, so the button is looked up among the card's rows.
        ViewGroup card = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.Td).getParent();
        // Every child of the card with that id is clicked; only the card's rows are searched.
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i).getId() == R.id.c0) {
                card.getChildAt(i).performClick();
            }
        }
        // The paywall is the first activity the whole flow started.
        assertEquals(InAppPurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
