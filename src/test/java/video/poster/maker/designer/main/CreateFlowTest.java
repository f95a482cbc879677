/*
 * Walks the create flow under Robolectric: choosing a size, the background collection tabs, the
 * gallery picker, the library chooser and the crop screen. The setup points the app at the content
 * server and grants image-read permission, so the server lists and the media store queries can
 * run. Helpers write test images to disk, empty folders, count list items and click list items or
 * labelled views, idling the main looper after each click. Screens hand bitmaps to each other
 * through AppConstants.sharedBitmap, so tests read that static to check what was picked or
 * cropped.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static adapter.HomeListsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import poster.gradient.ImagePickerFragment;
import storage.FontStoragePaths;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.store.activities.backgrounds.BackgroundChooserActivity;
import video.poster.maker.designer.store.activities.backgrounds.BackgroundCollectionActivity;

/** The create flow: size, the background tabs, the background chooser and the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateFlowTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Server lists such as the library and latest tabs are loaded from this base URL.
        new AdHelper(app).putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
        // The gallery tab reads the media store only when READ_MEDIA_IMAGES is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * Returns 0 while the list has no adapter yet, so waitFor can poll it before loading finishes
     * without throwing.
     */
    private static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Creates the folder if it is missing and writes a blank w by h ARGB_8888 image as PNG data
     * under the given file name.
     */
    private static File savePng(String dir, String name, int w, int h) throws Exception {
        new File(dir).mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Deletes only plain files and leaves subfolders. listFiles returns null for a folder that
     * does not exist, and then nothing is done.
     */
    private static void clear(String dir) {
        File[] files = new File(dir).listFiles(File::isFile);
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Test
    public void sizeTapSetsTheRatioAndOpensTheBackgroundCollection() {
        SelectSizeActivity sizes = Robolectric.buildActivity(SelectSizeActivity.class).setup().get();
        RecyclerView grid = sizes.findViewById(R.id.k9);
        // The size grid holds 35 entries, and position 2 is the one that sets "16:9".
        assertEquals(35, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16:9", AppConstants.selectedRatio);
        Intent next = shadowOf(sizes).getNextStartedActivity();
        assertEquals(BackgroundCollectionActivity.class.getName(), next.getComponent().getClassName());
        // "Background" is the same CHOOSE_TYPE the other tests pass when they open the collection
        // screen directly.
        assertEquals("Background", next.getStringExtra("CHOOSE_TYPE"));
    }

    @Test
    public void backgroundTabsListServerCollectedAndGradient() throws Exception {
        AppConstants.selectedRatio = "1:1";
        // The collected tab lists the collection folder and the downloaded backgrounds.
        clear(FontStoragePaths.BACKGROUND_COLLECTION_DIR);
        // Both folders are emptied so the collected tab's count comes only from the single file
        // saved next.
        clear(FontStoragePaths.BACKGROUND_DIR);
        savePng(FontStoragePaths.BACKGROUND_COLLECTION_DIR, "Nature_1.webp", 20, 20);
        Intent intent = new Intent(app, BackgroundCollectionActivity.class).putExtra("CHOOSE_TYPE", "Background");
        BackgroundCollectionActivity screen = Robolectric.buildActivity(BackgroundCollectionActivity.class, intent).setup().get();
        // Waits for both server-backed lists to load before counting tabs and items.
        waitFor(() -> count(screen, R.id.ra) > 0 && count(screen, R.id.wa) > 0);
        assertEquals(5, ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.Xb)).getTabCount());
        // Library: every store folder; latest: the folders marked latest.
        assertTrue(count(screen, R.id.ra) >= count(screen, R.id.wa));
        // Collected: the file put in the collection folder.
        assertEquals(1, count(screen, R.id.la));
        // Gradient: a preview bitmap.
        ImageView preview = screen.findViewById(R.id.background_iv);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());

        // A library folder opens the chooser with its files.
        RecyclerView library = screen.findViewById(R.id.ra);
        // Clicking the first library folder must start the chooser with a positive TOTAL_COUNT.
        library.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toChooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BackgroundChooserActivity.class.getName(), toChooser.getComponent().getClassName());
        assertTrue(toChooser.getIntExtra("TOTAL_COUNT", 0) > 0);
    }

    /** The gallery tab over a media store of two albums (Beach: two images, City: one). */
    private ImagePickerFragment openGallery() throws Exception {
        // Three real PNGs, two landscape 300 by 200 in Beach and one portrait 200 by 300 in City,
        // back the fake media store rows.
        String dir = app.getCacheDir() + "/gallery";
        File beach1 = savePng(dir + "/Beach", "b1.png", 300, 200);
        File beach2 = savePng(dir + "/Beach", "b2.png", 300, 200);
        File city = savePng(dir + "/City", "c1.png", 200, 300);
        // Each row gives a file path and an album name, so the picker groups the images into two
        // albums.
        MusicTest.mediaStore(new String[]{"_data", "bucket_display_name"},
                new Object[]{beach1.getPath(), "Beach"}, new Object[]{beach2.getPath(), "Beach"}, new Object[]{city.getPath(), "City"});
        Intent intent = new Intent(app, BackgroundCollectionActivity.class).putExtra("CHOOSE_TYPE", "Background");
        BackgroundCollectionActivity screen = Robolectric.buildActivity(BackgroundCollectionActivity.class, intent).setup().visible().get();
        ImagePickerFragment gallery = null;
        // Takes the ImagePickerFragment from the screen's fragments; if more than one matched, the
        // last would be used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImagePickerFragment) gallery = (ImagePickerFragment) f;
        }
        RecyclerView grid = gallery.getView().findViewById(R.id.r9);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // Tapping the first album opens Beach, whose two images also make a count of 2, as checked
        // after the tap.
        tapItem(grid, 0);
        assertEquals(2, grid.getAdapter().getItemCount());
        return gallery;
    }

    /**
     * measure(0, 0) uses unspecified specs, and the fixed 480 by 800 layout then binds view
     * holders, so findViewHolderForAdapterPosition does not return null.
     */
    private static void tapItem(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewsWithText matches any view whose text contains the given string, ignoring case, and
     * the first match is clicked.
     */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryTabPicksAnAlbumImageForTheCrop() throws Exception {
        ImagePickerFragment gallery = openGallery();
        View tab = gallery.getView();
        RecyclerView grid = tab.findViewById(R.id.r9);
        // "Back" leaves the Beach album and returns to the album list.
        tap(tab, "Back");
        assertTrue(grid.getAdapter().getItemViewType(0) == 0);
        // Position 1 is City, which holds one image.
        tapItem(grid, 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        tapItem(grid, 0);
        // The counter reads "1/1" once the one allowed image is selected.
        assertEquals("1/1", ((TextView) tab.findViewById(R.id.dc)).getText().toString());
        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.o9)).getAdapter().getItemCount());
        // Clearing the static first makes sure the bitmap checked below was set by Done.
        AppConstants.sharedBitmap = null;
        tap(tab, "Done");
        Intent toCrop = shadowOf(gallery.getActivity()).getNextStartedActivity();
        assertEquals(PMCropActivity.class.getName(), toCrop.getComponent().getClassName());
        // Only City's 200 by 300 image is taller than wide, so this shows that image was the one
        // handed to the crop.
        assertTrue(AppConstants.sharedBitmap.getHeight() > AppConstants.sharedBitmap.getWidth());
    }

    @Test
    public void galleryTabRefusesASecondImage() throws Exception {
        ImagePickerFragment gallery = openGallery();
        RecyclerView grid = gallery.getView().findViewById(R.id.r9);
        // Inside the Beach album, the first tap selects an image and the second tries to add
        // another past the limit of one.
        tapItem(grid, 0);
        tapItem(grid, 1);
        assertEquals("You have reached selection limit", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves the selection list at one item.
        assertEquals(1, ((RecyclerView) gallery.getView().findViewById(R.id.o9)).getAdapter().getItemCount());
    }

    @Test
    public void pickingALibraryImageDownloadsItAndOpensTheCrop() throws Exception {
        Intent intent = new Intent(app, BackgroundChooserActivity.class)
                .putExtra("FOLDER_PATH", "Abstract").putExtra("FOLDER_NAME", "Abstract").putExtra("TOTAL_COUNT", 2);
        // FOLDER_PATH and FOLDER_NAME pick the server folder, and TOTAL_COUNT 2 matches the two
        // items listed.
        BackgroundChooserActivity chooser = Robolectric.buildActivity(BackgroundChooserActivity.class, intent).setup().get();
        assertEquals(2, count(chooser, R.id.ma));
        File target = new File(FontStoragePaths.BACKGROUND_DIR, "Abstract_2.webp");
        // The target is deleted first so that a non-empty file afterwards can only come from this
        // download.
        target.delete();
        ((RecyclerView) chooser.findViewById(R.id.ma)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> target.length() > 0 && shadowOf(chooser).peekNextStartedActivity() != null);
        Intent toCrop = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PMCropActivity.class.getName(), toCrop.getComponent().getClassName());
        assertNotNull(AppConstants.sharedBitmap);
    }

    @Test
    public void cropCutsToTheRatioAndOpensTheEditorWithTheHandOffBitmap() {
        AppConstants.selectedRatio = "1:1";
        // A red 800 by 400 source at ratio 1:1 must come out square, cut from the wider image.
        Bitmap source = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        AppConstants.sharedBitmap = source;
        Intent intent = new Intent(app, PMCropActivity.class).putExtra("value", "image");
        PMCropActivity crop = Robolectric.buildActivity(PMCropActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking imageView2 confirms the crop and starts the editor.
        crop.findViewById(R.id.imageView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toEditor = shadowOf(crop).getNextStartedActivity();
        assertEquals("video.poster.maker.designer.main.PMPosterActivity", toEditor.getComponent().getClassName());
        assertEquals("1:1", toEditor.getStringExtra("ratio"));
        assertTrue(toEditor.getBooleanExtra("loadUserFrame", false));
        Bitmap cropped = AppConstants.sharedBitmap;
        // The crop must leave a new bitmap in the static, not the source object.
        assertTrue(cropped != source);
        // Rounding in the crop may leave width and height one pixel apart.
        assertTrue(Math.abs(cropped.getWidth() - cropped.getHeight()) <= 1);
    }
}
