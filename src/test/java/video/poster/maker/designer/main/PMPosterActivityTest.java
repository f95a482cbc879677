/*
 * Tests the poster editor itself. It covers opening from a crop hand-off, a template JSON or a
 * saved draft, adding text and sticker layers, taking results from the sticker, font and
 * theme-font stores, the colour pickers, the resize handle, the layers panel, and saving as an
 * image or as a draft. Helpers answer store intents with receiveResult, draw posterView into a
 * bitmap to check pixels, and tap pickers by x position. Before each test every USER template is
 * deleted, because the database helper is shared and reopenDraft loads position 0.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.poster.ui.AppConstants;
import app.sticker.ResizableStickerView;
import storage.FontStoragePaths;
import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.store.activities.ThemeFonts.ThemeFontCollectionActivity;
import video.poster.maker.designer.store.activities.fonts.FontCollectionActivity;
import video.poster.maker.designer.model.PMTemplateModel;
import video.poster.maker.designer.store.activities.stickers.StickerCollectionActivity;
import video.poster.maker.designer.text.AutoFitTextLayout;
import video.poster.maker.designer.view.PMAutoResizeTextView;

@RunWith(RobolectricTestRunner.class)
public class PMPosterActivityTest {

    private static PMPosterActivity open(Intent intent) {
        return Robolectric.buildActivity(PMPosterActivity.class, intent).setup().visible().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), PMPosterActivity.class);
    }

    /**
     * Writes a 40x40 solid blue PNG to a new temp file and returns its path, for use as a local
     * sticker image.
     */
    private static String stickerFile() throws Exception {
        File file = File.createTempFile("sticker", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Taps the sticker store button and answers the started-for-result intent with RESULT_OK and a
     * "finalPath". The editor adds the sticker as its last layer, so that layer is returned.
     */
    private static ResizableStickerView stickerFromStore(PMPosterActivity activity) throws Exception {
        activity.binding.imageView55.performClick();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(activity).receiveResult(store, android.app.Activity.RESULT_OK,
                new Intent().putExtra("finalPath", stickerFile()));
        List<View> layers = activity.getLayers();
        return (ResizableStickerView) layers.get(layers.size() - 1);
    }

    /** The poster as drawn, once the sticker's image has loaded (Glide) at its centre. */
    private static Bitmap posterWithSticker(ResizableStickerView sticker) throws Exception {
        Bitmap poster = null;
        // Up to 200 passes, each idling the looper and redrawing the whole poster, until the pixel
        // at the sticker's centre is blue. The last drawing is returned even if it never turned
        // blue, so callers still assert.
        for (int i = 0; i < 200 && (poster == null || !isBlue(poster.getPixel(centreX(sticker), centreY(sticker)))); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            poster = Bitmap.createBitmap(PMPosterActivity.posterView.getWidth(), PMPosterActivity.posterView.getHeight(), Bitmap.Config.ARGB_8888);
            PMPosterActivity.posterView.draw(new Canvas(poster));
        }
        return poster;
    }

    private static int centreX(View layer) {
        // getX includes the view's translation, so this is the centre in the parent's coordinates,
        // the same space the poster drawing uses.
        return (int) (layer.getX() + layer.getWidth() / 2f);
    }

    private static int centreY(View layer) {
        return (int) (layer.getY() + layer.getHeight() / 2f);
    }

    private static boolean isBlue(int pixel) {
        return near(pixel, Color.BLUE);
    }

    private static boolean near(int pixel, int colour) {
        // True when alpha is above 200 and each channel is within 59 of the target. For example, a
        // pixel of (10, 20, 230) passes for pure blue.
        return Color.alpha(pixel) > 200 && Math.abs(Color.red(pixel) - Color.red(colour)) < 60 && Math.abs(Color.green(pixel) - Color.green(colour)) < 60
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 60;
    }

    /** Taps the colour at index of the editor's ten-colour picker. */
    private static void pick(View picker, int index) {
        long t = SystemClock.uptimeMillis();
        // The x is the centre of slot index out of ten equal slots. On a 500 px wide picker, index
        // 5 gives 500 * 5.5 / 10 = 275. Only an ACTION_UP at y = 1 is sent.
        float x = picker.getWidth() * (index + 0.5f) / 10;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    private static Bitmap save(PMPosterActivity activity, int size) {
        activity.binding.imageView30.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, size, size);
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("video.poster.maker.designer.main.PMShareImageActivity", share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("uri"));
        assertEquals(new File(FontStoragePaths.POSTERS_DIR), saved.getParentFile());
        return BitmapFactory.decodeFile(saved.getPath());
    }

    private static PMPosterActivity reopenDraft() {
        // MY_TEMP with position 0 opens the first stored draft. This relies on the @Before cleanup
        // leaving only the draft the test itself saved.
        return open(intent().putExtra("position", 0).putExtra("loadUserFrame", false)
                .putExtra("Temp_Type", "MY_TEMP").putExtra("poster_id", 0).putExtra("type_id", 0));
    }

    @Before
    public void noDrafts() {
        // the database helper is shared by the tests of this class
        VideoPosterDatabaseHelper db = VideoPosterDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // Each USER template is deleted by its id.
        for (Object draft : db.getTemplates("USER")) {
            db.deleteTemplate(((PMTemplateModel) draft).getTEMPLATE_ID());
        }
    }

    @Test
    public void fromCropShowsTheHandOffBitmapAsBackground() {
        Bitmap cropped = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        AppConstants.sharedBitmap = cropped;
        PMPosterActivity activity = open(intent().putExtra("ratio", "9:16").putExtra("loadUserFrame", true));
        assertSame(cropped, ((BitmapDrawable) PMPosterActivity.backgroundImageView.getDrawable()).getBitmap());
        assertSame(activity, PMPosterActivity.instance);
    }

    @Test
    public void fromTemplateOpensWithItsLayers() throws Exception {
        // One SERVER template with ratio 1:1 and a single 100x100 component at (10, 20), which
        // must open as one sticker layer.
        String json = "[{\"id\":1,\"RATIO\":\"1:1\",\"TYPE\":\"SERVER\",\"component\":[{\"POS_X\":10,\"POS_Y\":20,"
                + "\"WIDTH\":100,\"HEIGHT\":100,\"ROTATION\":0,\"STC_OPACITY\":255}]}]";
        // the component's sticker file is a local one, so no download is needed
        json = json.replace("\"STC_OPACITY\":255", "\"STC_OPACITY\":255,\"STKR_PATH\":\"" + stickerFile() + "\"");
        PMPosterActivity activity = open(intent().putExtra("position", 0).putExtra("loadUserFrame", false)
                .putExtra("Temp_Type", "FREE_TEMP").putExtra("poster_id", 3).putExtra("type_id", 4)
                .putExtra("TEMPLATE_DATA", json));
        List<View> layers = activity.getLayers();
        assertEquals(1, layers.size());
        assertTrue(layers.get(0) instanceof ResizableStickerView);
    }

    @Test
    public void textAndStickerLayersAreAdded() throws Exception {
        PMPosterActivity activity = open(intent());
        AutoFitTextLayout text = activity.addText("Hello");
        activity.binding.pmAutoFitEditText62.setText("Grand opening");
        assertEquals("Grand opening", text.getText());
        ResizableStickerView sticker = activity.addStickerFromPath(stickerFile(), null);
        sticker.setColor(Color.BLUE);
        assertEquals(Color.BLUE, sticker.getColor());
        assertEquals(2, activity.getLayers().size());
        assertEquals(View.VISIBLE, PMPosterActivity.optionsView.getVisibility());
    }

    @Test
    public void aRotatedStickerResizesByTheDragAlongItsOwnAxes() throws Exception {
        PMPosterActivity activity = open(intent());
        ResizableStickerView sticker = activity.addStickerFromPath(stickerFile(), null);
        sticker.setRotation(90);
        shadowOf(Looper.getMainLooper()).idle();
        // The size is read after the rotation and an idle, so the expected values below start from
        // the laid-out size.
        int width = sticker.getWidth();
        int height = sticker.getHeight();
        View handle = sticker.findViewWithTag("scale_iv");
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A drag of (30, 40) is 50 long; turned by -90 degrees it is 40 along the width and -30
        // along the height.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 30, 40, 0));
        // The expected change is twice each component along the sticker's axes: +80 in width and
        // -60 in height, to within 2 px.
        assertEquals(width + 80, sticker.getLayoutParams().width, 2);
        assertEquals(height - 60, sticker.getLayoutParams().height, 2);
    }

    @Test
    public void aStickerFromTheStoreIsAddedAsALayer() throws Exception {
        PMPosterActivity activity = open(intent());
        activity.binding.imageView55.performClick();
        Intent store = Shadows.shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(StickerCollectionActivity.class.getName(), store.getComponent().getClassName());
        stickerFromStore(activity);
        assertEquals(1, activity.getLayers().size());
    }

    /**
     * Copies the bundled fonts/app_font.ttf into the cache under the given name, so the result
     * carries a real font file whose name the text should then report.
     */
    static String storeFont(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.copy(RuntimeEnvironment.getApplication().getAssets().open("fonts/app_font.ttf"), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    @Test
    public void aFontFromTheStoreReachesTheSelectedText() throws Exception {
        PMPosterActivity activity = open(intent());
        // This button adds a text layer, and selectedText returns it as the layer the store result
        // is applied to.
        activity.binding.imageView10.performClick();
        AutoFitTextLayout text = activity.selectedText();
        activity.binding.imageView20.performClick();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FontCollectionActivity.class.getName(), store.getComponent().getClassName());
        Shadows.shadowOf(activity).receiveResult(store, android.app.Activity.RESULT_OK,
                new Intent().putExtra("finalBackgroundPath", storeFont("store_font.ttf")));
        assertEquals("store_font.ttf", text.getFontName());
    }

    @Test
    public void aStyleFromTheThemeFontStoreReachesTheSelectedText() throws Exception {
        PMPosterActivity activity = open(intent());
        activity.binding.imageView10.performClick();
        AutoFitTextLayout text = activity.selectedText();
        activity.binding.imageView22.performClick();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ThemeFontCollectionActivity.class.getName(), store.getComponent().getClassName());
        String image = stickerFile();
        Shadows.shadowOf(activity).receiveResult(store, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("finalBackgroundPath", storeFont("style_font.ttf")).putExtra("finalThemePath", image)
                .putExtra("finalThemeMaskingPath", image).putExtra("finalBorderColorThemePath", "#ff0000")
                .putExtra("finalShadowColorThemePath", "#00ff00"));
        assertEquals("style_font.ttf", text.getFontName());
        assertEquals(image, text.getTextInfo().getThemePath());
        // The "#ff0000" border colour is stored as the decimal string of the colour int, so it
        // equals String.valueOf(Color.RED).
        assertEquals(String.valueOf(Color.RED), text.getTextInfo().getTextStrokeColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStickerShowsItsImageWhenAddedAndWhenReopenedFromItsDraft() throws Exception {
        PMPosterActivity activity = open(intent());
        ResizableStickerView sticker = stickerFromStore(activity);
        assertTrue(isBlue(posterWithSticker(sticker).getPixel(centreX(sticker), centreY(sticker))));
        // This button saves the poster as a draft (see the draft test below). Finishing the
        // activity and reopening position 0 must draw the sticker again from its saved path.
        activity.binding.imageView13.performClick();
        activity.finish();

        ResizableStickerView reloaded = (ResizableStickerView) reopenDraft().getLayers().get(0);
        assertTrue(isBlue(posterWithSticker(reloaded).getPixel(centreX(reloaded), centreY(reloaded))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSavedImageHoldsTheBackgroundTheTextAndTheSticker() throws Exception {
        PMPosterActivity activity = open(intent());
        activity.binding.imageView7.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picker slot 5 of the background panel is green and slot 2 of the text panel is red,
        // which the saved-image checks rely on.
        pick(activity.binding.lineColorPicker176, 5);   // green background
        activity.binding.imageView10.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(activity.binding.lineColorPicker80, 2);    // red text
        AutoFitTextLayout text = (AutoFitTextLayout) activity.getLayers().get(0);
        ResizableStickerView sticker = stickerFromStore(activity);
        posterWithSticker(sticker);

        // The saved image is 480 wide, so each poster coordinate is scaled by 480 divided by the
        // poster's width. The top-left corner must be green, the sticker's centre blue, and at
        // least one pixel on the text's centre row red.
        Bitmap saved = save(activity, 0);
        assertEquals(480, saved.getWidth());
        float scale = 480f / PMPosterActivity.posterView.getWidth();
        assertTrue(near(saved.getPixel(2, 2), Color.GREEN));
        assertTrue(isBlue(saved.getPixel((int) (centreX(sticker) * scale), (int) (centreY(sticker) * scale))));
        int red = 0;
        for (int x = (int) (text.getX() * scale); x < (text.getX() + text.getWidth()) * scale; x++) {
            red += near(saved.getPixel(x, (int) (centreY(text) * scale)), Color.RED) ? 1 : 0;
        }
        assertTrue(red > 0);
    }

    @Test
    public void aStickerColouredInTheEditorComesBackColouredFromItsDraft() throws Exception {
        PMPosterActivity activity = open(intent());
        stickerFromStore(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Slot 6 of the sticker colour picker is cyan, and that colour must survive the draft save
        // and reopen.
        pick(activity.binding.lineColorPicker81, 6);   // cyan
        activity.binding.imageView13.performClick();
        activity.finish();
        assertEquals(Color.CYAN, ((ResizableStickerView) reopenDraft().getLayers().get(0)).getColor());
    }

    @Test
    public void aDraftAddsNothingToThePostersFolder() {
        PMPosterActivity activity = open(intent());
        activity.binding.imageView10.performClick();
        File posters = new File(FontStoragePaths.POSTERS_DIR);
        int before = posters.list() == null ? 0 : posters.list().length;
        activity.binding.imageView13.performClick();
        // Saving a draft adds one USER template to the database and leaves the number of files in
        // POSTERS_DIR unchanged.
        assertEquals(1, VideoPosterDatabaseHelper.getInstance(activity).getTemplates("USER").size());
        assertEquals(before, posters.list() == null ? 0 : posters.list().length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLayersPanelListsTheLayersToSelectAndRestack() throws Exception {
        PMPosterActivity activity = open(intent());
        activity.binding.imageView10.performClick();
        AutoFitTextLayout text = (AutoFitTextLayout) activity.getLayers().get(0);
        ResizableStickerView sticker = stickerFromStore(activity);
        posterWithSticker(sticker);
        // This button opens the layers panel, which lists the top layer first, so row 0 is the
        // sticker and row 1 the text.
        activity.binding.imageView6.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DragListView list = activity.findViewById(R.id.drag_list_view);
        RecyclerView rows = list.getRecyclerView();
        // the top layer first: the sticker's row shows its image
        assertEquals(2, rows.getChildCount());
        View preview = rows.getChildAt(0).findViewById(R.id.iv_preview);
        Bitmap drawn = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(drawn));
        assertTrue(isBlue(drawn.getPixel(preview.getWidth() / 2, preview.getHeight() / 2)));
        rows.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        assertSame(text, activity.selectedLayer);

        // the text's row dragged above the sticker's: the text goes on top
        View handle = rows.getChildAt(1).findViewById(R.id.drag_handle);
        // The drag starts with a down event on the text row's handle and a long click to begin it.
        // Ten moves each go up by one eighth of a row, 1.25 rows in all, then the up event is sent
        // and the clock advanced a second so the drop can settle.
        float x = handle.getWidth() / 2f;
        float y = rows.getChildAt(1).getTop() + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        handle.performLongClick();
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * rows.getChildAt(0).getHeight() / 8f, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // getLayers is ordered bottom to top, so after the drop the text is at index 1 and the
        // sticker at index 0.
        assertSame(text, activity.getLayers().get(1));
        assertSame(sticker, activity.getLayers().get(0));
    }

    @Test
    public void theHeaderHideAndTheRowsEyeKeepOneState() {
        PMPosterActivity activity = open(intent());
        activity.binding.imageView10.performClick();
        AutoFitTextLayout text = (AutoFitTextLayout) activity.getLayers().get(0);
        activity.binding.imageView6.performClick();
        // The header's visibility icon hides the selected text. On reopening, the row's eye must
        // show the hidden drawable, and tapping it makes the text visible again, so both controls
        // share one state.
        activity.findViewById(R.id.visibility_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text.getVisibility() != View.VISIBLE);
        activity.binding.imageView6.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((DragListView) activity.findViewById(R.id.drag_list_view)).getRecyclerView();
        android.widget.ImageView eye = rows.getChildAt(0).findViewById(R.id.iv_visibility);
        assertEquals(R.drawable.ic_hidden, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h800dp")
    public void twoWordsTypedKeyByKeyStayOnOneLine() {
        PMPosterActivity activity = open(intent());
        activity.binding.imageView10.performClick();
        AutoFitTextLayout text = (AutoFitTextLayout) activity.getLayers().get(0);
        android.text.Editable typed = activity.binding.pmAutoFitEditText62.getText();
        typed.clear();
        // Each character is appended on its own, with the looper idled after each, so the auto-fit
        // runs once per keystroke as it would while typing.
        for (char key : "Draft one".toCharArray()) {
            typed.append(key);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PMAutoResizeTextView shown = null;
        // Of the layer's children, the PMAutoResizeTextView is the one whose text and line count
        // are checked.
        for (int i = 0; i < text.getChildCount(); i++) {
            if (text.getChildAt(i) instanceof PMAutoResizeTextView) {
                shown = (PMAutoResizeTextView) text.getChildAt(i);
            }
        }
        assertEquals("Draft one", shown.getText().toString());
        assertEquals(1, shown.getLineCount());
    }

    @Test
    public void savedAsImageInThePostersFolderAndSharedInBothSizes() {
        PMPosterActivity activity = open(intent());
        activity.addText("Sale");
        // Save option 0 gives a 480 px wide image and option 1 a 720 px wide one.
        assertEquals(480, save(activity, 0).getWidth());
        assertEquals(720, save(activity, 1).getWidth());
    }

    @Test
    public void savedAsDraftAndReopenedWithItsLayers() throws Exception {
        PMPosterActivity activity = open(intent());
        activity.addText("Draft text");
        activity.addStickerFromPath(stickerFile(), null);
        // saveDraft is called directly instead of through the button; the reopened draft must
        // rebuild both layers, and its text layer must keep its words.
        activity.saveDraft();
        assertEquals(1, VideoPosterDatabaseHelper.getInstance(activity).getTemplates("USER").size());
        activity.finish();

        PMPosterActivity reopened = reopenDraft();
        List<View> layers = reopened.getLayers();
        assertEquals(2, layers.size());
        AutoFitTextLayout text = null;
        for (View layer : layers) {
            if (layer instanceof AutoFitTextLayout) {
                text = (AutoFitTextLayout) layer;
            }
        }
        assertNotNull(text);
        assertEquals("Draft text", text.getText());
    }
}
