package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.poster.ui.AppConstants;
import app.sticker.ResizableStickerView;
import storage.FontStoragePaths;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.store.activities.ThemeFonts.ThemeFontCollectionActivity;
import video.poster.maker.designer.store.activities.fonts.FontCollectionActivity;
import video.poster.maker.designer.store.activities.stickers.StickerCollectionActivity;
import video.poster.maker.designer.text.AutoFitTextLayout;

@RunWith(RobolectricTestRunner.class)
public class PMPosterActivityTest {

    private static PMPosterActivity open(Intent intent) {
        return Robolectric.buildActivity(PMPosterActivity.class, intent).setup().visible().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), PMPosterActivity.class);
    }

    private static String stickerFile() throws Exception {
        File file = File.createTempFile("sticker", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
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
    public void aStickerFromTheStoreIsAddedAsALayer() throws Exception {
        PMPosterActivity activity = open(intent());
        activity.binding.imageView55.performClick();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickerCollectionActivity.class.getName(), store.getComponent().getClassName());
        Shadows.shadowOf(activity).receiveResult(store, android.app.Activity.RESULT_OK,
                new Intent().putExtra("finalPath", stickerFile()));
        assertEquals(1, activity.getLayers().size());
        assertTrue(activity.getLayers().get(0) instanceof ResizableStickerView);
    }

    static String storeFont(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.copy(RuntimeEnvironment.getApplication().getAssets().open("fonts/app_font.ttf"), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    @Test
    public void aFontFromTheStoreReachesTheSelectedText() throws Exception {
        PMPosterActivity activity = open(intent());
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
        assertEquals(String.valueOf(Color.RED), text.getTextInfo().getTextStrokeColor());
    }

    @Test
    public void savedAsImageInThePostersFolderAndShared() {
        PMPosterActivity activity = open(intent());
        activity.addText("Sale");
        activity.savePoster();
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(share);
        assertEquals("video.poster.maker.designer.main.PMShareImageActivity", share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("uri"));
        assertTrue(saved.exists());
        assertEquals(new File(FontStoragePaths.POSTERS_DIR), saved.getParentFile());
    }

    @Test
    public void savedAsDraftAndReopenedWithItsLayers() throws Exception {
        PMPosterActivity activity = open(intent());
        activity.addText("Draft text");
        activity.addStickerFromPath(stickerFile(), null);
        activity.saveDraft();
        assertEquals(1, VideoPosterDatabaseHelper.getInstance(activity).getTemplates("USER").size());
        activity.finish();

        PMPosterActivity reopened = open(intent().putExtra("position", 0).putExtra("loadUserFrame", false)
                .putExtra("Temp_Type", "MY_TEMP").putExtra("poster_id", 0).putExtra("type_id", 0));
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
