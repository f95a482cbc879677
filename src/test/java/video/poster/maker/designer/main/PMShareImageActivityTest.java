/*
 * Robolectric test that writes a small single-color PNG as a saved poster, opens the share screen
 * on its file URI, and checks the preview, the share chooser and the home button in turn. The
 * storage setup from PMDetailViewPosterTest and the file from PMMyPosterActivityTest's helper must
 * both be ready before the activity is built, because the screen loads the image when it starts.
 * Native graphics mode lets the PNG decode to real pixels, so the preview's color can be read
 * back.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import video.poster.maker.R;
import video.poster.maker.designer.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PMShareImageActivityTest {

    @Test
    public void showsTheSavedPosterAndGoesHome() throws Exception {
        // Runs another test's storage setup first, so the poster file below is created only after
        // that setup is in place.
        new PMDetailViewPosterTest().storageUnderThePostersFolder();
        File poster = PMMyPosterActivityTest.poster("shared.png", 1_000_000_000L);
        // An 8x6 bitmap filled with one opaque color and saved as lossless PNG, so any pixel of
        // the decoded preview must equal 0xFF336699.
        Bitmap image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(poster)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The poster reaches the screen as a file URI string under the "uri" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PMShareImageActivity.class)
                .putExtra("uri", Uri.fromFile(poster).toString());
        PMShareImageActivity activity = Robolectric.buildActivity(PMShareImageActivity.class, intent).setup().get();
        // Advancing the main looper two seconds lets posted or delayed image loading finish before
        // the preview is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ImageView preview = activity.findViewById(R.id.e3);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(0xFF336699, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));

        activity.findViewById(R.id.D0).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent; its stream must be a content URI rather than
        // the file URI passed in.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        // The G0 button starts MainActivity and finishes this screen.
        activity.findViewById(R.id.G0).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
