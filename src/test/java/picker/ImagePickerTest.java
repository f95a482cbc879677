/*
 * Follows one pick through both screens. The builder starts ImagePickerActivity for a result with
 * request code 101, and the picker forwards to the system chooser for image content. The chosen
 * content URI then comes back as an Image list whose file holds the picked bytes.
 */
package picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import video.poster.maker.imagepicker.model.Image;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePickerTest {

    @Test
    public void systemPickComesBackAsImageList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Single mode with a max of 1 and request code 101, which must come back on the intent the
        // host started.
        ImagePicker.with(host).setMultipleMode(false).setMaxSize(1).setRequestCode(101).start();
        ShadowActivity.IntentForResult toPicker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(101, toPicker.requestCode);

        // The picker is started with the exact intent the builder produced, so the options travel
        // on it.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult toSystem = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.intent.getAction());
        assertEquals("image/*", toSystem.intent.getType());

        byte[] bytes = {1, 2, 3, 4, 5};
        Uri picked = Uri.parse("content://video.poster.maker.test/images/7");
        // Robolectric serves these five bytes for the URI, so reading the returned image's file
        // shows the picker copied the content into it.
        shadowOf(picker.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        shadowOf(picker).receiveResult(toSystem.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<Image> images = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ImagePickerImages");
        assertEquals(1, images.size());
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(images.get(0).getPath())));
    }
}
