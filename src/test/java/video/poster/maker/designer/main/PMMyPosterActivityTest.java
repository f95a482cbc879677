/*
 * Tests the saved-posters list. It empties POSTERS_DIR, writes two files with different modified
 * times, and waits for the list to fill. It then checks that tapping the top row opens
 * PMDetailViewPoster with the newest poster selected and the whole list ordered newest first. The
 * poster helper is shared with PMDetailViewPosterTest.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import storage.FontStoragePaths;
import video.poster.maker.R;

@RunWith(RobolectricTestRunner.class)
public class PMMyPosterActivityTest {

    /**
     * Creates the folder if needed and writes three bytes, which is not an image. It then sets the
     * last-modified time in milliseconds since the epoch, so a test can control which file counts
     * as newer.
     */
    static File poster(String name, long modified) throws Exception {
        File dir = new File(FontStoragePaths.POSTERS_DIR);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsSavedPostersNewestFirstAndOpensTheDetail() throws Exception {
        // listFiles returns null when the folder does not exist, so an empty array is used in that
        // case.
        for (File old : new File(FontStoragePaths.POSTERS_DIR).listFiles() == null
                ? new File[0] : new File(FontStoragePaths.POSTERS_DIR).listFiles()) {
            old.delete();
        }
        File older = poster("poster_old.jpg", 1_000_000_000L);
        File newer = poster("poster_new.jpg", 2_000_000_000L);

        PMMyPosterActivity activity = Robolectric.buildActivity(PMMyPosterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.n9);
        // the folder is scanned on a background thread; the list is filled when its spinner closes
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());
        // A 1080x1920 measure and layout make the list create row views, so the holder at position
        // 0 exists.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_media).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PMDetailViewPoster.class.getName(), detail.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), detail.getStringExtra("SELECTED_POSTER"));
        List<File> posters = (List<File>) detail.getSerializableExtra("LIST_POSTER");
        assertEquals(newer, posters.get(0));
        assertEquals(older, posters.get(1));
    }
}
