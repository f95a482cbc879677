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

import com.google.gson.Gson;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.main.FragmentTemplateActivity;
import video.poster.maker.designer.main.SearchPosterActivity;
import video.poster.maker.designer.model.PMPosterModel;
import video.poster.maker.designer.model.PMTemplateModel;
import video.poster.maker.premium.InAppPurchaseActivity;

/** Search, poster taps and the template list, fed by the content server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    private Context app;

    @Before
    public void pointAtServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new AdHelper(app).putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private SearchPosterActivity search(String query) throws InterruptedException {
        Intent intent = new Intent(app, SearchPosterActivity.class).setAction(Intent.ACTION_SEARCH).putExtra("query", query);
        SearchPosterActivity activity = Robolectric.buildActivity(SearchPosterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View empty = activity.findViewById(R.id.titleText);
        waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static PosterListAdapter.PosterViewHolder holderOf(SearchPosterActivity activity, boolean pro) {
        RecyclerView list = ((RecyclerView) activity.findViewById(R.id.recyclerView));
        PosterListAdapter adapter = (PosterListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.items.get(i);
            if (adapter.getItemViewType(i) == 0 && ((PMPosterModel) item).getIs_pro() == (pro ? 1 : 0)) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return (PosterListAdapter.PosterViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no such poster");
    }

    @Test
    public void searchListsMatchesWithAdSlotsAndEmptyResultShowsEmptyState() throws Exception {
        SearchPosterActivity activity = search("party");
        PosterListAdapter adapter = (PosterListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals("party", ((TextView) activity.findViewById(R.id.subtitleText)).getText().toString());
        // The server's pages of matches, an ad slot before the fourth poster (non-premium user);
        // a short list asks for the next page at once, until the last page is in.
        waitFor(() -> adapter.getItemViewType(adapter.getItemCount() - 1) != 3);
        assertEquals(2, adapter.getItemViewType(3));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i == 3) continue;
            PMPosterModel poster = (PMPosterModel) adapter.items.get(i);
            assertTrue((poster.getPosterName() + poster.getKeywords()).toLowerCase().contains("party"));
        }
        assertTrue(adapter.getItemCount() > 5);
        assertEquals(View.GONE, activity.findViewById(R.id.titleText).getVisibility());
        assertNotNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0));

        SearchPosterActivity none = search("qzxwv");
        assertEquals(View.VISIBLE, none.findViewById(R.id.titleText).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void freePosterOpensItsTemplatesAndATemplateOpensTheEditor() throws Exception {
        SearchPosterActivity activity = search("party");
        holderOf(activity, false).posterImage.performClick();
        Intent toTemplates = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentTemplateActivity.class.getName(), toTemplates.getComponent().getClassName());
        assertEquals("FREE_TEMP", toTemplates.getStringExtra("categoryName"));
        PMTemplateModel[] templates = new Gson().fromJson(toTemplates.getStringExtra("TEMPLATES_DATA"), PMTemplateModel[].class);
        assertTrue(templates.length > 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FragmentTemplateActivity templatesScreen = Robolectric.buildActivity(FragmentTemplateActivity.class, toTemplates).setup().get();
        RecyclerView list = templatesScreen.findViewById(R.id.l9);
        assertEquals(templates.length, list.getAdapter().getItemCount());
        assertEquals(toTemplates.getStringExtra("TITLE"), ((TextView) templatesScreen.findViewById(R.id.qe)).getText().toString());
        // Taps within two seconds of the clock's start are taken as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toEditor = shadowOf(templatesScreen).getNextStartedActivity();
        assertEquals("video.poster.maker.designer.main.PMPosterActivity", toEditor.getComponent().getClassName());
        assertEquals(0, toEditor.getIntExtra("position", -1));
        assertEquals("FREE_TEMP", toEditor.getStringExtra("Temp_Type"));
        assertEquals(toTemplates.getIntExtra("POSTER_ID", -1), toEditor.getIntExtra("poster_id", -2));
        assertEquals(toTemplates.getStringExtra("TEMPLATES_DATA"), toEditor.getStringExtra("TEMPLATE_DATA"));
        assertFalse(toEditor.getBooleanExtra("loadUserFrame", true));
    }

    @Test
    public void proPosterShowsThePreviewForANonPremiumUser() throws Exception {
        new AdHelper(app).putBoolean("watch_video_flag", true);
        SearchPosterActivity activity = search("party");
        holderOf(activity, true).posterImage.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals(app.getString(R.string.unlock_video_message), ((TextView) preview.findViewById(R.id.Td)).getText().toString());

        // Watch video: the reward-ad stand-in gives no reward, so the info dialog comes up.
        preview.findViewById(R.id.V0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.info_title), ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        // Unlock: the paywall.
        info.findViewById(R.id.btn_ok).performClick();
        holderOf(activity, true).posterImage.performClick();
        // The slider's page also holds an R.id.c0, so the button is looked up among the card's rows.
        ViewGroup card = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.Td).getParent();
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i).getId() == R.id.c0) {
                card.getChildAt(i).performClick();
            }
        }
        assertEquals(InAppPurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
