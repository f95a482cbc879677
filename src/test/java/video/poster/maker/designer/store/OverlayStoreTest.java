/*
 * Exercises the overlay-effect store: the collection screen's collected, library and latest lists,
 * the chooser that downloads an effect, the paywall for pro packs and the hand-off to search. An
 * effect on the device is a pair of files named Folder_N.png and Folder_N.zip in
 * FontStoragePaths.OVERLAY_DIR. The tests write such pairs, open the store through openStore and
 * check which pairs are listed and which path is returned. Downloads are compared byte for byte
 * with the served files. The chain from chooser result to collection result is replayed by hand
 * with receiveResult. Polling comes from FontStoreTest.await, while count, row and served are
 * local copies.
 */
package video.poster.maker.designer.store;

import static video.poster.maker.designer.store.FontStoreTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import storage.FontStoragePaths;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.store.activities.SearchActivity;
import video.poster.maker.designer.store.activities.overlayEffects.OverlayEffectChooserActivity;
import video.poster.maker.designer.store.activities.overlayEffects.OverlayEffectCollectionActivity;
import video.poster.maker.premium.InAppPurchaseActivity;

/** The overlay-effect store against the content server replacement: tabs, download chain, paywall. */
@RunWith(RobolectricTestRunner.class)
public class OverlayStoreTest {

    /**
     * Besides setting the server address and granting storage permissions, this empties both
     * overlay directories before each test. The collected list is read from them, so files left by
     * an earlier test would change its count.
     */
    @Before
    public void pointAtServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AdHelper(app).putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String dir : new String[]{FontStoragePaths.OVERLAY_DIR, FontStoragePaths.OVERLAY_SAVED_DIR}) {
            File[] files = new File(dir).listFiles();
            // listFiles returns null when the directory does not exist yet, so a first run with no
            // overlay directories skips the cleanup.
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The item view exists only after the list is laid out at the fixed size, as in
     * FontStoreTest.row.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static byte[] served(String relative) throws Exception {
        return Files.readAllBytes(Path.of("stubs/server/files", relative));
    }

    /**
     * Every test opens the collection with CHOOSE_TYPE "Overlays". setup() drives the activity
     * through create, start, resume and visible, so the collected list is already filled on return
     * while the server lists may still be loading.
     */
    static OverlayEffectCollectionActivity openStore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverlayEffectCollectionActivity.class)
                .putExtra("CHOOSE_TYPE", "Overlays");
        return Robolectric.buildActivity(OverlayEffectCollectionActivity.class, intent).setup().get();
    }

    /**
     * One Light_1 png/zip pair on disk gives exactly one collected row, and the server supplies
     * three library packs and two latest. Tapping latest row 0 (Light) must start the chooser with
     * the folder name and an OVERLAY_IMAGES string naming Overlay/Light/2.zip.
     */
    @Test
    public void collectionListsLatestAndLibraryFromTheServerAndTheDevicePairs() throws Exception {
        File dir = new File(FontStoragePaths.OVERLAY_DIR);
        dir.mkdirs();
        Files.write(new File(dir, "Light_1.png").toPath(), served("Overlay/Light/1.png"));
        File zip = new File(dir, "Light_1.zip");
        Files.write(zip.toPath(), served("Overlay/Light/1.zip"));

        OverlayEffectCollectionActivity store = openStore();
        RecyclerView collected = store.findViewById(R.id.recyCollectCat);
        RecyclerView library = store.findViewById(R.id.recyLibraryCat);
        RecyclerView latest = store.findViewById(R.id.recyLatestCat);
        // Checked without await, since the device pairs are read while the activity starts, unlike
        // the server lists below.
        assertEquals(1, count(collected));
        // Library: every pack; latest: the trending ones (Light, Snow).
        await(() -> count(library) == 3 && count(latest) == 2);

        row(latest, 0).performClick();
        Intent chooser = shadowOf(store).getNextStartedActivity();
        assertEquals(OverlayEffectChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("Light", chooser.getStringExtra("OVERLAY_FOLDER_NAME"));
        // Only the presence of the server path in OVERLAY_IMAGES is checked, not the string's
        // format.
        assertTrue(chooser.getStringExtra("OVERLAY_IMAGES").contains("Overlay/Light/2.zip"));

        // A pair already on the device goes straight back to the editor.
        row(collected, 0).findViewById(R.id.Y4).performClick();
        // A collected row returns at once with no download, and the path handed back is the zip of
        // the pair, not the png.
        assertTrue(store.isFinishing());
        assertEquals(zip.getPath(), shadowOf(store).getResultIntent().getStringExtra("finalOverlayEffectPath"));
    }

    /**
     * Five files are written, and Light_1 and Light_2 each get both a png and a zip. Bokeh_1.png
     * has no Bokeh_1.zip, so exactly two rows appear. Read newest first, the newest complete file
     * is Light_1.png at 20 s old (Bokeh_1.png at 10 s is dropped), so Light_1 is row 0 and its Y4
     * tap must return Light_1.zip.
     */
    @Test
    public void deviceEffectsPairByTheirWholeNameAndAnImageWithoutItsZipIsLeftOut() throws Exception {
        File dir = new File(FontStoragePaths.OVERLAY_DIR);
        dir.mkdirs();
        // Oldest first; the lists are read newest first.
        String[] names = {"Light_1.zip", "Light_2.png", "Light_2.zip", "Light_1.png", "Bokeh_1.png"};
        long now = System.currentTimeMillis();
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            // Every zip gets the bytes of Light/1.zip and every png those of Light/1.png. Only the
            // names and times matter here.
            Files.write(file.toPath(), served(names[i].endsWith(".zip") ? "Overlay/Light/1.zip" : "Overlay/Light/1.png"));
            // Ages run by array position: index 0 (Light_1.zip) gets now − 50 000 ms, index 4
            // (Bokeh_1.png) now − 10 000 ms.
            file.setLastModified(now - (names.length - i) * 10000L);
        }

        OverlayEffectCollectionActivity store = openStore();
        RecyclerView collected = store.findViewById(R.id.recyCollectCat);
        assertEquals(2, count(collected));
        row(collected, 0).findViewById(R.id.Y4).performClick();
        assertEquals(new File(dir, "Light_1.zip").getPath(),
                shadowOf(store).getResultIntent().getStringExtra("finalOverlayEffectPath"));
    }

    /**
     * Walks the whole download chain. Library row 1 (Bokeh) starts the chooser for a result, and
     * the chooser is built from that same intent. Its single effect is tapped and downloaded, and
     * the chooser's result is fed back to the store, which must then finish with the zip path. The
     * returned zip and the Bokeh_1.png beside it must both match the served files.
     */
    @Test
    public void choosingAnEffectDownloadsBothFilesAndReturnsItsPath() throws Exception {
        OverlayEffectCollectionActivity store = openStore();
        RecyclerView library = store.findViewById(R.id.recyLibraryCat);
        await(() -> count(library) == 3);
        row(library, 1).performClick();
        // getNextStartedActivityForResult keeps the request, so receiveResult below can match the
        // intent to its request code.
        Intent toChooser = shadowOf(store).getNextStartedActivityForResult().intent;
        assertEquals("Bokeh", toChooser.getStringExtra("OVERLAY_FOLDER_NAME"));

        OverlayEffectChooserActivity chooser = Robolectric.buildActivity(OverlayEffectChooserActivity.class, toChooser).setup().get();
        RecyclerView effects = chooser.findViewById(R.id.na);
        // Counted without waiting, so the chooser fills this list during setup.
        assertEquals(1, count(effects));
        row(effects, 0).performClick();
        await(chooser::isFinishing);
        ShadowActivity chosen = shadowOf(chooser);
        assertEquals(Activity.RESULT_OK, chosen.getResultCode());

        // Robolectric delivers no result between activities on its own, so this hands the
        // chooser's code and data to the store's onActivityResult.
        shadowOf(store).receiveResult(toChooser, chosen.getResultCode(), chosen.getResultIntent());
        // Lets anything the store posted while handling the result run before its finishing state
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        File effect = new File(shadowOf(store).getResultIntent().getStringExtra("finalOverlayEffectPath"));
        assertTrue(effect.exists());
        assertArrayEquals(served("Overlay/Bokeh/1.zip"), Files.readAllBytes(effect.toPath()));
        // The png is looked up next to the returned zip, so both downloads must land in the same
        // directory under the Folder_N naming.
        assertArrayEquals(served("Overlay/Bokeh/1.png"),
                Files.readAllBytes(new File(effect.getParentFile(), "Bokeh_1.png").toPath()));
    }

    /**
     * Library row 2 is the Snow pack, which is pro. Without a purchase, the tap must open
     * InAppPurchaseActivity instead of the chooser.
     */
    @Test
    public void aProEffectSendsAFreeUserToThePaywall() throws Exception {
        OverlayEffectCollectionActivity store = openStore();
        RecyclerView library = store.findViewById(R.id.recyLibraryCat);
        await(() -> count(library) == 3);
        // Snow is pro.
        row(library, 2).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchOpensTheDeclaredStoreSearchScreen() {
        // With checkActivities(true), starting an activity the manifest does not declare throws,
        // so the test also proves SearchActivity is declared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OverlayEffectCollectionActivity store = openStore();
        EditText input = store.findViewById(R.id.u2);
        input.setText("neon");
        // Sends the search action a keyboard would send. The listener must take "neon" from the
        // field and pass it as SEARCH_WORD.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("neon", next.getStringExtra("SEARCH_WORD"));
    }
}
