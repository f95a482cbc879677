/*
 * Robolectric tests of the poster editor PMPosterActivity and its timeline: dragging a layer's bar
 * sets its delay and length, scrolling the timeline shows or hides layers and plays their
 * animations, the tool row hides while playing, the poster area keeps its height, and an overlay
 * from the store is shown. Helpers open a visible editor, send a synthetic drag, and measure and
 * lay out the timeline sheet by hand so its list has a row to touch. Many checks read static
 * fields on PMPosterActivity and TimelineFragment that hold the current screen's views, so each
 * test opens its own editor first.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import animation.ExpandType;
import app.poster.ui.AppConstants;
import video.poster.maker.R;
import video.poster.maker.ResponsiveFeatureHorizontalScrollView;
import video.poster.maker.designer.text.AutoFitTextLayout;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    /**
     * Starts the editor with an explicit intent and makes it visible, so its views are attached
     * and get sizes.
     */
    private static PMPosterActivity open() {
        return Robolectric.buildActivity(PMPosterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PMPosterActivity.class)).setup().visible().get();
    }

    /**
     * Sends down, move and up 5 px inside the view's left edge, moving dx pixels horizontally over
     * 100 ms at a fixed y of 10.
     */
    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = view.getX() + 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    /**
     * Measures the timeline sheet at the root's width with unbounded height and lays it out, so
     * the list creates its rows; exactly one row is expected here.
     */
    private static View timelineRow(PMPosterActivity activity) {
        View sheet = activity.binding.frameLayout76;
        sheet.measure(View.MeasureSpec.makeMeasureSpec(activity.binding.getRoot().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sheet.layout(0, 0, sheet.getMeasuredWidth(), sheet.getMeasuredHeight());
        RecyclerView list = TimelineFragment.dragListView.getRecyclerView();
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    @Test
    public void aLayerMovedOnTheTimelineShowsOnlyInItsTimeWhilePlaying() {
        PMPosterActivity activity = open();
        AutoFitTextLayout text = activity.addText("Sale");
        activity.openTimeline();
        shadowOf(Looper.getMainLooper()).idle();

        View row = timelineRow(activity);
        View bar = row.findViewById(R.id.rl_timeline_bar);
        // A new layer's bar starts at half the screen width, which is where time zero sits on the
        // timeline.
        assertEquals(AppConstants.halfScreenWidth, bar.getX(), 0.5f);
        // the bar (100 px = 1 s) moved 200 px to the right: the layer starts at 2 s and lasts 1 s
        drag(bar, 200);
        // Worked: 200 px at 100 px per second gives a 2 s delay; the length stays 1 s, so the
        // total is 2 + 1 = 3 s.
        assertEquals(2000, text.getDelay());
        assertEquals(1000, text.getTime());
        assertEquals(3000, PMPosterActivity.canvasLayout.getTotalTime());

        ResponsiveFeatureHorizontalScrollView scroll = activity.findViewById(R.id.timeline_scroll_view);
        // Lays the sheet out again after the drag, before scrolling.
        timelineRow(activity);
        scroll.scrollTo(100, 0);   // 1 s
        // At 1 s the layer, which runs from 2 s to 3 s, is hidden; at 2.5 s it is inside that span
        // and shows.
        assertEquals(View.INVISIBLE, text.getVisibility());
        scroll.scrollTo(250, 0);   // 2.5 s
        assertEquals(View.VISIBLE, text.getVisibility());

        // closing the timeline shows the layer again
        activity.findViewById(R.id.close_button).performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void theToolRowHidesWhileTheTimelinePlaysAndComesBackWhenItCloses() {
        PMPosterActivity activity = open();
        // Taps imageView10 and then imageView4 and idles, so the timeline and its play button are
        // on screen.
        activity.binding.imageView10.performClick();
        activity.binding.imageView4.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.play_button).performClick();
        // Playing hides the static tool panel, and closing the timeline brings it back.
        assertEquals(View.GONE, PMPosterActivity.toolPanel.getVisibility());
        activity.findViewById(R.id.close_button).performClick();
        assertEquals(View.VISIBLE, PMPosterActivity.toolPanel.getVisibility());
    }

    @Test
    public void theOpenTimelineLeavesThePosterAreaItsHeight() {
        PMPosterActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        // Height of the poster area d8 before the timeline opens; opening it must not change that
        // height.
        int height = activity.findViewById(R.id.d8).getHeight();
        activity.binding.imageView4.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(height, activity.findViewById(R.id.d8).getHeight());
    }

    @Test
    public void anAnimationChosenInTheEditorPlaysOnTheTimeline() {
        PMPosterActivity activity = open();
        AutoFitTextLayout text = activity.addText("Fade");
        // imageView21 shows the animation list for the new text layer.
        activity.binding.imageView21.performClick();
        RecyclerView animations = activity.binding.recyclerView174;
        assertEquals(View.VISIBLE, animations.getVisibility());
        // Lays the list out 2000 px wide so the items up to FADE_IN have child views; the child
        // index is the enum ordinal, so the list must show animation types in enum order.
        animations.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        animations.layout(0, 0, 2000, 100);
        int fadeIn = ExpandType.FADE_IN.ordinal();
        animations.getChildAt(fadeIn).performClick();
        assertSame(ExpandType.FADE_IN, text.getTypeExpand());
        // Choosing an animation sets the layer's length to the default layer time.
        assertEquals(PMPosterActivity.DEFAULT_LAYER_TIME, text.getTime());

        activity.openTimeline();
        shadowOf(Looper.getMainLooper()).idle();
        timelineRow(activity);
        // The third child of the text layout is the view whose alpha the fade changes.
        View textView = text.getChildAt(2);
        ResponsiveFeatureHorizontalScrollView scroll = activity.findViewById(R.id.timeline_scroll_view);
        scroll.scrollTo(150, 0);   // half of the 3 s fade
        // 150 px is 1.5 s, half of the fade, so alpha is 0.5 within 0.05.
        assertEquals(0.5f, textView.getAlpha(), 0.05f);
        // 290 px is 2.9 s, near the end of the fade, so alpha is above 0.9.
        scroll.scrollTo(290, 0);
        assertTrue(textView.getAlpha() > 0.9f);
    }

    @Test
    public void anOverlayFromTheStoreShowsOverThePoster() throws Exception {
        PMPosterActivity activity = open();
        // The store hands over the effect's zip of frames.
        File file = File.createTempFile("overlay", ".zip");
        // The zip holds one 30x30 all-blue PNG frame, so any sampled pixel of the shown image must
        // be blue.
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new java.util.zip.ZipEntry("frame1.png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.closeEntry();
        }
        // imageView17 opens the overlay store for a result; its class is matched by name.
        activity.binding.imageView17.performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("video.poster.maker.designer.store.activities.overlayEffects.OverlayEffectCollectionActivity",
                started.getComponent().getClassName());
        // Returning RESULT_OK with the zip path under "finalOverlayEffectPath" makes the editor
        // show the frame in the static overlay view.
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK,
                new Intent().putExtra("finalOverlayEffectPath", file.getPath()));
        assertEquals(View.VISIBLE, PMPosterActivity.overlayView.getVisibility());
        Bitmap shown = ((BitmapDrawable) PMPosterActivity.overlayView.getDrawable()).getBitmap();
        assertNotNull(shown);
        // Pixel (5,5) must be the frame's blue, showing that the frame from the zip is what is
        // displayed.
        assertEquals(Color.BLUE, shown.getPixel(5, 5));
    }
}
