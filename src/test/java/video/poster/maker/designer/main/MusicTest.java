/*
 * Tests the music path from the device's songs to the editor. A test content provider answers
 * media-store queries with rows the test supplies, and those rows point at WAV files the test
 * writes. AddMusicActivity lists the rows, AudioTrimmerActivity cuts the chosen song, and the
 * result flows back to PMPosterActivity's static musicPath and musicDuration. Results between the
 * activities are passed by hand with receiveResult. Robolectric's media shadows are told each file
 * lasts 10 s, since they do not read the files.
 */
package video.poster.maker.designer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import video.poster.maker.AudioTrimmerActivity;
import video.poster.maker.R;
import video.poster.maker.designer.music.AddMusicActivity;
import video.poster.maker.designer.text.AutoFitTextLayout;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Sample rate of the written WAV. Samples are 16-bit mono, so each second holds 8000 samples
     * and 16000 bytes.
     */
    static final int RATE = 8000;
    /**
     * Static so that the provider instance Robolectric creates can read them. mediaStore sets both
     * before the provider is registered.
     */
    static String[] columns;
    static Object[][] rows;

    /** The device's media store: its rows under its columns (songs: path, artist, title). */
    public static class MediaList extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/wav";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a 44-byte PCM WAV header followed by a 440 Hz sine at amplitude 8000, which stays
     * within a short. For 10 s that is 80000 samples and 160000 data bytes, with a RIFF size of 36
     * + 160000. Every call overwrites the same song.wav.
     */
    static File writeWav(int seconds) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.wav");
        int samples = seconds * RATE;
        byte[] data = new byte[44 + samples * 2];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(i * 2 * Math.PI * 440 / RATE)));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    static void mediaStore(String[] names, Object[]... media) {
        columns = names;
        rows = media;
        // Registering under MediaStore.AUTHORITY routes the app's media-store queries to
        // MediaList.
        Robolectric.setupContentProvider(MediaList.class, MediaStore.AUTHORITY);
    }

    static void onTheDevice(Object[]... rows) {
        // Columns are the file path, artist and title. Each path also gets a 10000 ms duration in
        // both the metadata-retriever and media-player shadows, because they do not decode files.
        mediaStore(new String[]{"_data", "artist", "title"}, rows);
        for (Object[] row : rows) {
            ShadowMediaMetadataRetriever.addMetadata((String) row[0], MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) row[0]), new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
    }

    /** Opens the music list and taps its first song's select button. */
    static AddMusicActivity chooseFirstSong(Intent toList) throws Exception {
        AddMusicActivity list = Robolectric.buildActivity(AddMusicActivity.class, toList).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.ya);
        waitFor(() -> rows.getAdapter() != null);
        // An explicit measure and a 480x800 layout make the RecyclerView create its row views, so
        // getChildAt(0) exists.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        Thread.sleep(350);   // the list ignores taps in its first 300 ms
        rows.getChildAt(0).performClick();
        // Tapping the row opens a preview dialog, and its u0 button makes the choice that starts
        // the trimmer.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.u0).performClick();
        return list;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times at 20 ms, about 4 s, idling the looper each pass. The final
        // assertion turns a timeout into a failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aSongFromTheDeviceIsTrimmedToThePosterLengthAndSetAsItsMusic() throws Exception {
        onTheDevice(new Object[]{writeWav(10).getPath(), "Band", "Song"});

        PMPosterActivity editor = Robolectric.buildActivity(PMPosterActivity.class).setup().visible().get();
        AutoFitTextLayout text = editor.addText("Party");
        // A text timed to 3000 ms makes the editor pass 3 seconds as the "Duration" extra to the
        // music list.
        text.setTime(3000);
        editor.binding.imageView16.performClick();
        Intent toList = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(3f, toList.getFloatExtra("Duration", 0), 0.001f);

        AddMusicActivity list = chooseFirstSong(toList);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.ya)).getAdapter().getItemCount());
        Intent toTrimmer = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(10000L, toTrimmer.getLongExtra("musicDuration", 0));

        AudioTrimmerActivity trimmer = Robolectric.buildActivity(AudioTrimmerActivity.class, toTrimmer).setup().visible().get();
        // The cut button is pressed only once the trimmer has built its audioCutter.
        waitFor(() -> trimmer.audioCutter != null);
        trimmer.findViewById(R.id.Sc).performClick();
        waitFor(trimmer::isFinishing);
        Intent trimmed = shadowOf(trimmer).getResultIntent();
        assertNotNull(trimmed);
        File out = new File(trimmed.getStringExtra("_data"));
        long samples;
        try (RandomAccessFile in = new RandomAccessFile(out, "r")) {
            // Offset 40 is the data-size field in the 44-byte header layout writeWav uses, read
            // here from the trimmed file. RandomAccessFile reads big-endian, so the bytes are
            // reversed to get the little-endian WAV value, and halving turns bytes into 16-bit
            // samples.
            in.seek(40);
            samples = Integer.reverseBytes(in.readInt()) / 2;
        }
        // three seconds, to within one frame of 1024 samples
        assertEquals(3 * RATE, samples, 1024);
        assertEquals(3000, trimmed.getIntExtra("duration", 0));

        // The trimmer's result goes to the list, which must then finish. The list's own result is
        // passed on to the editor, which stores the path and the 3000 ms duration.
        shadowOf(list).receiveResult(toTrimmer, Activity.RESULT_OK, trimmed);
        assertTrue(list.isFinishing());
        shadowOf(editor).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(out.getPath(), PMPosterActivity.musicPath);
        assertEquals(3000, PMPosterActivity.musicDuration);
    }

    @Test
    public void theTrimmerGetsTheChosenSongsArtist() throws Exception {
        // Two rows point at files with the same audio. The artist passed to the trimmer must come
        // from the first row, the one chosen, and not from the other row.
        File newer = writeWav(10);
        File older = new File(newer.getParent(), "older.wav");
        Files.copy(newer.toPath(), older.toPath(), StandardCopyOption.REPLACE_EXISTING);
        onTheDevice(new Object[]{newer.getPath(), "Band", "Song"}, new Object[]{older.getPath(), "Other band", "Older"});
        AddMusicActivity list = chooseFirstSong(new Intent().putExtra("Duration", 3f));
        assertEquals("Band", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("musicArtist"));
    }

    @Test
    public void aSongWithNoArtistIsStillListed() throws Exception {
        // A null artist must not drop the row: the list still shows one item.
        onTheDevice(new Object[]{writeWav(10).getPath(), null, "Song"});
        AddMusicActivity list = chooseFirstSong(new Intent().putExtra("Duration", 3f));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.ya)).getAdapter().getItemCount());
    }
}
