/*
 * Covers the sticker store: the collection pager's folder and latest lists, the chooser that
 * downloads single stickers, the "my stickers" tab built from saved files, and the paywall for a
 * pro folder. The chooser is opened directly through the chooser helper with a folder name and a
 * sticker count. Downloads are compared byte for byte with the served files, using the await,
 * count, row and served helpers from FontStoreTest.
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

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import storage.FontStoragePaths;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.store.activities.stickers.StickerChooserActivity;
import video.poster.maker.designer.store.activities.stickers.StickerCollectionActivity;
import video.poster.maker.premium.InAppPurchaseActivity;

/** The sticker store against the content server replacement: folders, download, pick, paywall. */
@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {

    /**
     * Only the server address is set here, with no permissions granted and no sticker directory
     * cleared. The "my stickers" count of 2 therefore relies on that directory holding only what
     * the second test saves.
     */
    @Before
    public void pointAtServer() throws Exception {
        new AdHelper(RuntimeEnvironment.getApplication()).putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
    }

    /**
     * FOLDER_PATH and FOLDER_NAME both get the folder name, and TOTAL_COUNT gives the number of
     * stickers. The tests count the list without waiting, so it is filled during setup.
     */
    static StickerChooserActivity chooser(String folder, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerChooserActivity.class)
                .putExtra("FOLDER_PATH", folder).putExtra("FOLDER_NAME", folder).putExtra("TOTAL_COUNT", count);
        return Robolectric.buildActivity(StickerChooserActivity.class, intent).setup().get();
    }

    /**
     * The pager has three tabs and, with nothing saved, opens on index 1. The store list shows
     * three folders and latest shows two. Tapping folder 0 (Emoji) must start the chooser with
     * FOLDER_PATH "Emoji" and TOTAL_COUNT 3.
     */
    @Test
    public void storeListsFoldersAndOpensOne() throws Exception {
        StickerCollectionActivity activity = Robolectric.buildActivity(StickerCollectionActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        RecyclerView store = activity.findViewById(R.id.xa);
        RecyclerView latest = activity.findViewById(R.id.wa);
        await(() -> count(store) == 3 && count(latest) == 2);

        row(store, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerChooserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Emoji", next.getStringExtra("FOLDER_PATH"));
        assertEquals(3, next.getIntExtra("TOTAL_COUNT", 0));
    }

    @Test
    public void aDownloadedStickerIsHandedOnAndASavedOneIsListed() throws Exception {
        StickerChooserActivity activity = chooser("Emoji", 3);
        RecyclerView stickers = activity.findViewById(R.id.sticker_list);
        assertEquals(3, count(stickers));

        // The status icon saves the sticker to "my stickers" and stays.
        row(stickers, 0).findViewById(R.id.V4).performClick();
        // Saved stickers are named Folder_N.png with N starting at 1, so position 0 in Emoji
        // becomes Emoji_1.png.
        File saved = new File(FontStoragePaths.extraStickersDir, "Emoji_1.png");
        await(saved::exists);
        assertArrayEquals(served("Sticker/Emoji/1.png"), Files.readAllBytes(saved.toPath()));
        assertTrue(!activity.isFinishing());

        // A tap downloads the sticker and returns it.
        row(stickers, 1).performClick();
        // isFinishing turning true marks the end of the download and return, so the result is read
        // only after this.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File picked = new File(shadowOf(activity).getResultIntent().getStringExtra("finalPath"));
        assertArrayEquals(served("Sticker/Emoji/2.png"), Files.readAllBytes(picked.toPath()));

        // Both are in "my stickers" now, which the store opens on; a tap hands the file on.
        StickerCollectionActivity store = Robolectric.buildActivity(StickerCollectionActivity.class).setup().get();
        assertEquals(0, ((ViewPager) store.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView mine = store.findViewById(R.id.oa);
        // Two rows, one from the status-icon save and one from the tap, so both paths leave their
        // file where the "my stickers" tab reads.
        assertEquals(2, count(mine));
        row(mine, 0).findViewById(R.id.Y4).performClick();
        assertTrue(store.isFinishing());
        String path = shadowOf(store).getResultIntent().getStringExtra("finalPath");
        // Either saved path is accepted, since this test does not fix the order of the two files
        // in the list.
        assertTrue(path.equals(saved.getPath()) || path.equals(picked.getPath()));
    }

    /**
     * Store folder 2 carries the PRO label in Rd. Tapping it must open the paywall and keep the
     * store open instead of starting the chooser.
     */
    @Test
    public void aProFolderSendsAFreeUserToThePaywall() throws Exception {
        StickerCollectionActivity activity = Robolectric.buildActivity(StickerCollectionActivity.class).setup().get();
        RecyclerView store = activity.findViewById(R.id.xa);
        await(() -> count(store) == 3);
        assertEquals("PRO", ((TextView) row(store, 2).findViewById(R.id.Rd)).getText().toString());

        row(store, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!activity.isFinishing());
    }
}
