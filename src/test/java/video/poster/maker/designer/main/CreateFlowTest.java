package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.poster.ui.AppConstants;
import video.poster.maker.R;

/** The create flow's crop screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateFlowTest {
    @Test
    public void cropCutsToTheRatioAndOpensTheEditorWithTheHandOffBitmap() {
        AppConstants.selectedRatio = "1:1";
        Bitmap source = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        AppConstants.sharedBitmap = source;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PMCropActivity.class).putExtra("value", "image");
        PMCropActivity crop = Robolectric.buildActivity(PMCropActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.imageView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toEditor = shadowOf(crop).getNextStartedActivity();
        assertEquals("video.poster.maker.designer.main.PMPosterActivity", toEditor.getComponent().getClassName());
        assertEquals("1:1", toEditor.getStringExtra("ratio"));
        assertTrue(toEditor.getBooleanExtra("loadUserFrame", false));
        Bitmap cropped = AppConstants.sharedBitmap;
        assertTrue(cropped != source);
        assertTrue(Math.abs(cropped.getWidth() - cropped.getHeight()) <= 1);
    }
}
