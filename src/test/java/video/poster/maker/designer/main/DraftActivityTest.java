/*
 * Saves one USER template row with a small thumbnail file through VideoPosterDatabaseHelper, then
 * checks the draft screen end to end. Clicking the draft must open the editor for a result at
 * position 0 with "MY_TEMP" and loadUserFrame false. Deleting it through view D3 and the dialog's
 * negativeButton must remove the database row, the thumbnail file and the list item.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.model.PMTemplateModel;

@RunWith(RobolectricTestRunner.class)
public class DraftActivityTest {

    @Test
    public void draftsListOpenInEditorAndDelete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File thumb = new File(context.getFilesDir(), "thumb_draft.png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            // The thumbnail only needs to exist on disk so its removal can be checked; its three
            // bytes are not a valid image.
            out.write(new byte[]{1, 2, 3});
        }
        PMTemplateModel draft = new PMTemplateModel();
        draft.setTHUMB_URI(thumb.getPath());
        draft.setRATIO("1:1");
        draft.setTYPE("USER");
        // The draft screen lists rows of type "USER", and this is the only one inserted.
        VideoPosterDatabaseHelper.getInstance(context).insertTemplate(draft);

        DraftActivity activity = Robolectric.buildActivity(DraftActivity.class).setup().get();
        // Idling lets posted loading work fill the list before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.findViewHolderForAdapterPosition(0).itemView;

        item.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("video.poster.maker.designer.main.PMPosterActivity", editor.getComponent().getClassName());
        assertEquals(0, editor.getIntExtra("position", -1));
        assertEquals("MY_TEMP", editor.getStringExtra("Temp_Type"));
        // The default is true, so reading false shows the extra was set to false.
        assertFalse(editor.getBooleanExtra("loadUserFrame", true));

        item.findViewById(R.id.D3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This dialog button performs the delete, as the checks below show.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertTrue(VideoPosterDatabaseHelper.getInstance(context).getTemplates("USER").isEmpty());
        // Deleting the draft also removes its thumbnail file, not only the database row.
        assertFalse(thumb.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
