/*
 * Robolectric tests that drive the poster editor into the crop screen and its panels, then check
 * what comes back: the editor's background bitmap, a saved PNG, or a new layer. Each test opens
 * the editor with a 90x160 hand-off bitmap in AppConstants.sharedBitmap and taps buttons through
 * its binding. It catches the started intent with the activity's shadow, builds the next activity
 * from that intent, and runs the main looper so posted work completes. The static fields on
 * PMPosterActivity (backgroundImageView, posterView, stickerBitmap) carry state between the
 * screens, so the checks read them directly. Some tests point the app at ContentServerProcess's
 * base URL so content is fetched from it.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.poster.maker.designer.store.FontStoreTest.await;
import static video.poster.maker.designer.store.FontStoreTest.row;
import static video.poster.maker.designer.store.FontStoreTest.served;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.poster.ui.AppConstants;
import app.sticker.ResizableStickerView;
import app.ui.AdHelper;
import image.loader.ImageSearchUtils;
import picker.ImagePicker;
import picker.ImagePickerActivity;
import video.poster.maker.ContentServerProcess;
import video.poster.maker.R;
import video.poster.maker.designer.backgroundsearch.AutoCompleteSearchView;
import video.poster.maker.designer.backgroundsearch.ImageSearchTest;
import video.poster.maker.designer.backgroundsearch.SearchBackgroundActivity;
import video.poster.maker.imagepicker.model.Image;
import video.poster.maker.designer.activity.MainActivity;

/** The editor's crop screen (image and sticker) and its background panel. */
@RunWith(RobolectricTestRunner.class)
public class EditorCropAndPanelsTest {

    /**
     * Folder stored as the APP_FOLDER preference; the crop saves under its "tempimage" subfolder,
     * and panel items are read from "sticker" and "bg".
     */
    private File appFolder;

    @Before
    public void setUp() {
        // Before each test the preference is set to a folder inside the app's files directory, so
        // the files the tests list and read sit under a path they know.
        appFolder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app");
        new AdHelper(RuntimeEnvironment.getApplication()).putString(AppConstants.APP_FOLDER, appFolder.getPath());
    }

    /**
     * The shared bitmap is set before the build because an editor opened with loadUserFrame true
     * and a 9:16 ratio shows it as its background. setup().visible() runs the lifecycle through
     * resume and attaches the window, so views get real sizes.
     */
    private static PMPosterActivity openEditor() {
        AppConstants.sharedBitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PMPosterActivity.class)
                .putExtra("ratio", "9:16").putExtra("loadUserFrame", true);
        return Robolectric.buildActivity(PMPosterActivity.class, intent).setup().visible().get();
    }

    /**
     * The looper is idled so that work the crop posts while starting has run before the test taps
     * anything.
     */
    private static PMCropActivityTwo openCrop(Intent intent) {
        PMCropActivityTwo crop = Robolectric.buildActivity(PMCropActivityTwo.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    /**
     * Polls at most 200 times, each a 10 ms real sleep plus 10 ms of looper time, so about 2
     * seconds at most, because the crop finishes only after its save. A timeout returns quietly
     * and leaves the caller's isFinishing assertion to fail.
     */
    private static void awaitFinish(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Reads the bitmap behind the editor's static background view; the cast requires the drawable
     * to be a BitmapDrawable.
     */
    private static Bitmap editorBackground() {
        return ((BitmapDrawable) PMPosterActivity.backgroundImageView.getDrawable()).getBitmap();
    }

    @Test
    public void imageReplaceCropsAndHandsTheBitmapBackToTheEditor() {
        // The replace-image button must start the crop with value "image"; confirming it returns a
        // new background sized to the poster's width.
        PMPosterActivity editor = openEditor();
        Bitmap before = editorBackground();
        editor.binding.imageView34.performClick();
        Intent toCrop = shadowOf(editor).getNextStartedActivity();
        assertEquals(PMCropActivityTwo.class.getName(), toCrop.getComponent().getClassName());
        assertEquals("image", toCrop.getStringExtra("value"));

        PMCropActivityTwo crop = openCrop(toCrop);
        // the confirm button has a size a finger can press
        assertTrue(crop.findViewById(R.id.imageView2).getWidth() > 0);
        crop.findViewById(R.id.imageView2).performClick();
        // Idling after the confirm tap lets the hand-off back to the editor run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(crop.isFinishing());
        assertNotSame(before, editorBackground());
        // The editor shows the very object left in AppConstants.sharedBitmap, so the crop returns
        // its result through that static field and not through a result intent.
        assertSame(AppConstants.sharedBitmap, editorBackground());
        assertEquals(PMPosterActivity.posterView.getWidth(), editorBackground().getWidth());
    }

    @Test
    public void stickerCropSavesAPngAndReturnsItsPath() throws Exception {
        PMPosterActivity editor = openEditor();
        int layers = editor.getLayers().size();
        // A 120x80 green bitmap is passed through the static stickerBitmap. With the 1:1 option
        // the saved PNG comes out 80x80, the shorter side.
        Bitmap sticker = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.GREEN);
        PMPosterActivity.stickerBitmap = sticker;

        PMCropActivityTwo crop = openCrop(new Intent(editor, PMCropActivityTwo.class)
                .putExtra("value", "sticker").putExtra("ratio", ""));
        RecyclerView options = crop.findViewById(R.id.recyclerView);
        // Position 0 is the custom option and positions 1 to 7 are the ratios, which leaves 16
        // shapes in the 24 items.
        assertEquals(24, options.getAdapter().getItemCount());
        // the 1:1 option
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        crop.findViewById(R.id.imageView2).performClick();
        awaitFinish(crop);

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals("no", shadowOf(crop).getResultIntent().getStringExtra("profile"));
        // After the save the tempimage folder must hold exactly one file, named Photo_ followed by
        // digits and ".png".
        File[] saved = new File(appFolder, "tempimage").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Photo_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(80, png.getWidth());
        assertEquals(80, png.getHeight());
        // the editor got the path and added the sticker
        assertEquals(layers + 1, editor.getLayers().size());
        assertTrue(editor.getLayers().get(editor.getLayers().size() - 1) instanceof ResizableStickerView);
    }

    @Test
    public void homeFetchesThePanelsItemsAndAServedStickerJoinsThePoster() throws Exception {
        // MainActivity fetches category data from the content server and stores it under
        // CATEGORY_DATA_KEY; the editor's panels are filled from that stored JSON.
        AdHelper prefs = new AdHelper(RuntimeEnvironment.getApplication());
        prefs.putString(AppConstants.BASE_URL, ContentServerProcess.baseUrl());
        Robolectric.buildActivity(MainActivity.class).setup();
        // This waits until MainActivity has stored the fetched category JSON. Without the wait the
        // panels would open with nothing to list.
        await(() -> !prefs.getString(AppConstants.CATEGORY_DATA_KEY).isEmpty());

        PMPosterActivity editor = openEditor();
        int layers = editor.getLayers().size();
        // Three panel buttons in turn: the background panel shows 4 items, the next shows 3, and
        // the sticker panel shows 4, all in the same k8 list.
        editor.binding.imageView7.performClick();
        assertEquals(4, ((RecyclerView) editor.findViewById(R.id.k8)).getAdapter().getItemCount());
        editor.binding.imageView36.performClick();
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.k8)).getAdapter().getItemCount());
        editor.binding.imageView53.performClick();
        RecyclerView stickers = editor.findViewById(R.id.k8);
        assertEquals(4, stickers.getAdapter().getItemCount());
        // Tapping F3 on row 1 downloads that sticker to sticker/Shapes2, which must match the
        // served Sticker/Shapes/image2.png byte for byte; row 1 maps to file number 2. Tapping f6
        // on the same row then adds it as a layer.
        row(stickers, 1).findViewById(R.id.F3).performClick();
        File sticker = new File(appFolder, "sticker/Shapes2");
        await(sticker::exists);
        assertArrayEquals(served("Sticker/Shapes/image2.png"), Files.readAllBytes(sticker.toPath()));
        row(stickers, 1).findViewById(R.id.f6).performClick();
        assertEquals(layers + 1, editor.getLayers().size());
    }

    @Test
    public void backgroundFromThePanelBecomesTheEditorsBackground() throws Exception {
        // The category JSON is written directly, so no server is needed. One background category
        // with count 3 in folder "background" gives the grid its 3 items.
        new AdHelper(RuntimeEnvironment.getApplication()).putString(AppConstants.CATEGORY_DATA_KEY,
                "{\"background\":[{\"count\":3,\"name\":\"Background\",\"folder\":\"background\"}]}");
        // The image for grid position 1 is written beforehand at bg/background2, so the panel
        // finds it on disk and the crop opens without a download.
        File downloaded = new File(appFolder, "bg/background2");
        downloaded.getParentFile().mkdirs();
        Bitmap blue = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(downloaded)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PMPosterActivity editor = openEditor();
        editor.binding.imageView7.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = editor.findViewById(R.id.k8);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.b8).performClick();
        Intent toCrop = shadowOf(editor).getNextStartedActivity();
        assertEquals(PMCropActivityTwo.class.getName(), toCrop.getComponent().getClassName());

        PMCropActivityTwo crop = openCrop(toCrop);
        crop.findViewById(R.id.imageView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(crop.isFinishing());
        Bitmap background = editorBackground();
        // A blue centre pixel shows that the cropped background was made from that file.
        assertEquals(Color.BLUE, background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h800dp")
    public void aWebSearchFromTheBackgroundPanelReplacesTheBackground() throws Exception {
        AdHelper prefs = new AdHelper(RuntimeEnvironment.getApplication());
        prefs.putString(ImageSearchUtils.SEARCH_HOST_KEY, ContentServerProcess.baseUrl());
        prefs.putString(AutoCompleteSearchView.SUGGEST_HOST_KEY, ContentServerProcess.baseUrl());
        PMPosterActivity editor = openEditor();
        Bitmap before = editorBackground();
        shadowOf(Looper.getMainLooper()).idle();
        // The poster height is read once layout has run and before the panel opens, so the next
        // check compares the closed-panel size with the open-panel size.
        int posterHeight = PMPosterActivity.posterView.getHeight();
        editor.binding.imageView7.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the open panel leaves the poster (and so the crop's ratio) its size
        assertEquals(posterHeight, PMPosterActivity.posterView.getHeight());
        // drawn smaller above the panel, the poster stays centred across the screen
        View poster = PMPosterActivity.posterView;
        // The poster's top-centre point is mapped through its own transform. Adding its left edge
        // gives the screen x of its centre, which must match half the parent's width to within 1
        // px.
        float[] centre = {poster.getWidth() / 2f, 0};
        poster.getMatrix().mapPoints(centre);
        assertTrue(poster.getScaleX() > 0 && poster.getScaleX() < 1);
        assertEquals(((View) poster.getParent()).getWidth() / 2f, poster.getLeft() + centre[0], 1f);
        // Submitting the query must start SearchBackgroundActivity with ACTION_SEARCH, and that
        // intent is then used to build the search screen.
        editor.binding.autoCompleteSearchView3.setQuery("nature", true);
        Intent toSearch = shadowOf(editor).getNextStartedActivity();
        assertEquals(SearchBackgroundActivity.class.getName(), toSearch.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, toSearch.getAction());

        SearchBackgroundActivity search = Robolectric.buildActivity(SearchBackgroundActivity.class, toSearch).setup().visible().get();
        GridView grid = search.findViewById(R.id.image_grid);
        // Each poll lays out the decor view so the grid creates its cells. It stops once the first
        // cell's progress view is INVISIBLE, taken here to mean the result image has loaded.
        await(() -> {
            ImageSearchTest.layOut(search.getWindow().getDecorView());
            View cell = grid.getChildAt(0);
            return cell != null && cell.findViewById(R.id.grid_item_progress).getVisibility() == View.INVISIBLE;
        });
        // Tapping the first result starts the crop only after some delay, so the clock is advanced
        // and the test then waits for the started intent.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        PMCropActivityTwo crop = openCrop(shadowOf(search).getNextStartedActivity());
        crop.findViewById(R.id.imageView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(before, editorBackground());
        assertSame(AppConstants.sharedBitmap, editorBackground());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPhotoCroppedToAShapeIsAddedAsALayer() throws Exception {
        PMPosterActivity editor = openEditor();
        // The gallery button starts ImagePickerActivity for a result. The test answers it with a
        // 300x200 red PNG as the only picked Image, and the editor then starts the crop with value
        // "sticker".
        editor.binding.imageView14.performClick();
        Intent toPicker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), toPicker.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(photo.getPath()));
        shadowOf(editor).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, images));
        Intent toCrop = shadowOf(editor).getNextStartedActivity();
        assertEquals("sticker", toCrop.getStringExtra("value"));

        PMCropActivityTwo crop = openCrop(toCrop);
        RecyclerView options = crop.findViewById(R.id.recyclerView);
        // the first shape, after the custom option and the seven ratios
        options.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewHolderForAdapterPosition(8).itemView.performClick();
        crop.findViewById(R.id.imageView2).performClick();
        awaitFinish(crop);

        // The picked photo becomes the editor's only layer. Its saved file is red at the centre,
        // and the shape's transparent corner shows the cut.
        assertEquals(1, editor.getLayers().size());
        ResizableStickerView layer = (ResizableStickerView) editor.getLayers().get(0);
        Bitmap png = BitmapFactory.decodeFile(layer.getComponent().getSTKR_PATH());
        assertEquals(Color.RED, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // the first shape is round: its corner is cut away
        assertEquals(0, Color.alpha(png.getPixel(0, 0)));
    }
}
