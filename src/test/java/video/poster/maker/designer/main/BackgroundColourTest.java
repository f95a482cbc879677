/*
 * Checks the solid colour and gradient background pickers end to end under Robolectric with native
 * graphics. Each path leaves its bitmap in AppConstants.sharedBitmap, then either starts an
 * activity or sends a broadcast, and the test checks the resulting intent and bitmap. The "From"
 * extra chooses the path: the background screen opens the editor, and the poster screen broadcasts
 * back to the editor and draws at the poster's size.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.poster.ui.AppConstants;
import video.poster.maker.R;

/** Solid colour and gradient backgrounds: to the crop screen, to the editor, or back to the open editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundColourTest {

    @Test
    public void pickedColourGoesToCropAsASolidBitmap() {
        // visible() attaches and lays out the window, so the views get real sizes.
        PMBackgrounImageActivity activity = Robolectric.buildActivity(PMBackgrounImageActivity.class).setup().visible().get();
        // the colour button has a size a finger can press
        assertTrue(activity.findViewById(R.id.R).getHeight() > 0);
        activity.findViewById(R.id.R).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the colour picker opens on the screen's colour; OK takes it
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK is pressed without changing anything, so the colour taken is the picker's starting
        // colour.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCrop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PMCropActivity.class.getName(), toCrop.getComponent().getClassName());
        assertEquals("image", toCrop.getStringExtra("value"));
        Bitmap shared = AppConstants.sharedBitmap;
        // Both the first and the last pixel must be #4149b6, so the bitmap is filled across its
        // whole area.
        assertEquals(Color.parseColor("#4149b6"), shared.getPixel(0, 0));
        assertEquals(Color.parseColor("#4149b6"), shared.getPixel(shared.getWidth() - 1, shared.getHeight() - 1));
    }

    /**
     * "From" picks where the gradient goes after Done; the two tests pass BACKGROUNDIMAGEACTIVITY
     * and POSTERACTIVITY. The fixed 1080 by 1920 layout gives view e2 a size before it is clicked.
     */
    private static GradientColorActivity gradient(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradientColorActivity.class)
                .putExtra("From", from).putExtra("RATIO", "1:1");
        GradientColorActivity activity = Robolectric.buildActivity(GradientColorActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void gradientDoneOpensTheEditorWithTheGradient() {
        // The editor intent's "ratio" extra must come back as "1:1", so the static ratio is set
        // first.
        AppConstants.selectedRatio = "1:1";
        GradientColorActivity activity = gradient("BACKGROUNDIMAGEACTIVITY");
        assertTrue(activity.findViewById(R.id.e2).getWidth() > 0);
        activity.findViewById(R.id.e2).performClick();
        Intent toEditor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PMPosterActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals("1:1", toEditor.getStringExtra("ratio"));
        assertTrue(toEditor.getBooleanExtra("loadUserFrame", false));
        Bitmap shared = AppConstants.sharedBitmap;
        // A 1:1 ratio must give a square bitmap.
        assertEquals(shared.getWidth(), shared.getHeight());
        // top to bottom, from the start colour #45A2F9 to the end colour #6C66DE
        assertTrue(Color.blue(shared.getPixel(shared.getWidth() / 2, 0)) > Color.blue(shared.getPixel(shared.getWidth() / 2, shared.getHeight() - 1)));
        // Going down the middle column, red rises from 0x45 (69) to 0x6C (108) while blue falls
        // from 0xF9 (249) to 0xDE (222), so the gradient runs top to bottom and not the other way.
        assertTrue(Color.red(shared.getPixel(shared.getWidth() / 2, 0)) < Color.red(shared.getPixel(shared.getWidth() / 2, shared.getHeight() - 1)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gradientFromTheEditorIsBroadcastAtThePosterSize() {
        // layout() alone sets the width to 300 and the height to 600 without a measure pass. The
        // view is then set as the static poster the gradient is sized to.
        RelativeLayout poster = new RelativeLayout(RuntimeEnvironment.getApplication());
        poster.layout(0, 0, 300, 600);
        PMPosterActivity.posterView = poster;
        GradientColorActivity activity = gradient("POSTERACTIVITY");
        activity.findViewById(R.id.e2).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the one to check, since earlier tests in the same process may
        // have left others.
        Intent action = sent.get(sent.size() - 1);
        assertEquals("video.poster.maker.USER_ACTION", action.getAction());
        assertEquals("image", action.getStringExtra("value"));
        assertEquals("no", action.getStringExtra("profile"));
        assertTrue(action.getBooleanExtra("loadUserFrame", false));
        assertNotNull(AppConstants.sharedBitmap);
        // The bitmap takes the poster's 300 by 600 size, not the screen's 1080 by 1920.
        assertEquals(300, AppConstants.sharedBitmap.getWidth());
        assertEquals(600, AppConstants.sharedBitmap.getHeight());
        // The screen closes itself after sending, the same as in the editor path.
        assertTrue(activity.isFinishing());
    }
}
