/*
 * Crops a made-up 200 by 100 bitmap whose pixel colours encode their own coordinates, so any pixel
 * read from the result shows exactly where in the source it came from. The tests cover a centred
 * fixed-ratio window, scaling to a requested size, and masking with the shared static
 * AppConstants.shapeBitmap, which is cleared after each test.
 */
package video.poster.maker.crop;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.poster.ui.AppConstants;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

    /** 200 x 100, each pixel's red and green giving its x and y. */
    private static Bitmap source() {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 200; x++) {
                // Red is x and green is y, both within 0..255 because the bitmap is 200 by 100.
                // Blue 7 is a constant.
                bitmap.setPixel(x, y, Color.rgb(x, y, 7));
            }
        }
        return bitmap;
    }

    @After
    public void clearShape() {
        // shapeBitmap is static, so without clearing it one test's mask would remain for later
        // tests.
        AppConstants.shapeBitmap = null;
    }

    @Test
    public void cropsTheCentredWindowAtTheFixedRatio() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(source());
        view.setFixedAspectRatio(true);
        view.setAspectRatio(4, 3);

        Bitmap crop = view.getCroppedImage();
        // At 4:3 the full height of 100 limits the window, giving a width of 133. Centring leaves
        // (200 - 133) / 2 = 33 columns on the left, so crop pixel 0,0 is source x 33 and crop
        // pixel 132,99 is source 165,99.
        assertEquals(133, crop.getWidth());
        assertEquals(100, crop.getHeight());
        assertEquals(Color.rgb(33, 0, 7), crop.getPixel(0, 0));
        assertEquals(Color.rgb(165, 99, 7), crop.getPixel(132, 99));

        view.setAspectRatio(1, 1);
        // The square window is 100 by 100. Asked for at most 40 by 60, the result keeps the 1:1
        // ratio and comes out 40 by 40.
        Bitmap scaled = view.getCroppedImage(40, 60);
        assertEquals(40, scaled.getWidth());
        assertEquals(40, scaled.getHeight());
    }

    @Test
    public void customShapeMasksTheCorners() {
        Bitmap mask = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                float dx = x + 0.5f - 10f;
                float dy = y + 0.5f - 10f;
                // A pixel is opaque when its centre lies within radius 10 of the mask's centre. A
                // corner pixel's centre is 9.5 away on both axes, 180.5 squared, so the corners
                // are transparent.
                mask.setPixel(x, y, dx * dx + dy * dy <= 100f ? Color.BLACK : Color.TRANSPARENT);
            }
        }
        AppConstants.shapeBitmap = mask;
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(source());
        view.setFixedAspectRatio(true);
        view.setAspectRatio(1, 1);
        view.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);

        Bitmap crop = view.getCroppedImage();
        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
        assertEquals(0, Color.alpha(crop.getPixel(0, 0)));
        assertEquals(0, Color.alpha(crop.getPixel(99, 0)));
        assertEquals(0, Color.alpha(crop.getPixel(0, 99)));
        assertEquals(0, Color.alpha(crop.getPixel(99, 99)));
        // The 1:1 window covers source columns 50..149, so crop pixel 50,50 is source 100,50, in
        // the middle of the circle and left unchanged by the mask.
        assertEquals(Color.rgb(100, 50, 7), crop.getPixel(50, 50));
    }
}
