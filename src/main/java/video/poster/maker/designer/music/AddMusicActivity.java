/*
 * Lets the user pick a track from the device's audio library and hand it to the trimmer. onCreate
 * reads the expected length from the intent and starts LoadMusicTask, which scans MediaStore on a
 * worker thread into the shared lists and then shows them through MusicAdapter. A row tap reaches
 * onMusicSelected, which opens a preview dialog around one MediaPlayer, while the row's preview
 * button reaches onMusicPreview and goes straight to AudioTrimmerActivity. Both callbacks store
 * the path, title and duration fields before the dialog or openTrimmer reads them. The trimmer's
 * result is passed back to this activity's caller before the activity finishes.
 */
package video.poster.maker.designer.music;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.LoadingDialog;
import common.MusicItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import logging.Logger;
import video.poster.maker.AudioTrimmerActivity;
import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;

public class AddMusicActivity extends BaseActivity implements MusicAdapter.OnMusicPreviewListener, MusicAdapter.OnMusicSelectListener {
    /**
     * The current selection, written by onMusicSelected or onMusicPreview and read by
     * showPlayerDialog and openTrimmer; musicDuration is in milliseconds.
     */
    String musicPath;
    String musicTitle;
    String artistName;
    private ImageView backButton;
    long musicDuration;
    /**
     * Read from the "Duration" extra in onCreate and passed on unchanged to the trimmer as
     * "AUDIO_LENGTH".
     */
    float audioLength;
    /**
     * The one preview player: created in showPlayerDialog, which first releases any earlier one,
     * and null when no dialog has opened or after a cancel or stop.
     */
    MediaPlayer mediaPlayer;
    ImageView playButton;
    MusicAdapter adapter;
    Context context;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    /**
     * Filled only by scanDeviceMusic on the worker thread and read on the UI thread after
     * onPostExecute, which AsyncTask runs after doInBackground returns.
     */
    private final ArrayList musicPaths = new ArrayList();
    private final ArrayList musicDurations = new ArrayList();
    private final ArrayList musicItems = new ArrayList();
    /**
     * Maps a track's "_data" path to its raw MediaStore artist value, which may be null;
     * openTrimmer looks up the current musicPath here.
     */
    private final HashMap artists = new HashMap();

    private void hideSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(12290);
    }

    /**
     * Must run after backButton, recyclerView and context are set. The non-cancelable loader stays
     * up until LoadMusicTask dismisses it, and its width is 90% of the screen, e.g. 1080 px gives
     * (int)(1080 × 0.9) = 972 px, with height -2, i.e. WRAP_CONTENT.
     */
    private void fetchMusic() {
        backButton.setOnClickListener(v -> onBackClick(v));
        loadingDialog = new LoadingDialog(this, R.style.c);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.messageText.setText("Fetching Music");
        loadingDialog.progressView.setVisibility(View.GONE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(17);
        loadingDialog.getWindow().setLayout((int) (((double) getScreenWidth(context)) * 0.9d), -2);
        new LoadMusicTask().execute();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Completion listener: calling start() on a completed player plays the track again from the
     * beginning, so the preview repeats even though looping is off.
     */
    private static void startPlayback(MediaPlayer mp) {
        mp.setLooping(false);
        mp.start();
    }

    /**
     * Pauses or resumes and swaps the icon, z0 for paused and y0 for playing; with no player it
     * does nothing.
     */
    private void togglePlayback(View v) {
        MediaPlayer mediaPlayer1 = this.mediaPlayer;
        if (mediaPlayer1 != null) {
            if (mediaPlayer1.isPlaying()) {
                this.mediaPlayer.pause();
                this.playButton.setImageResource(R.drawable.z0);
                return;
            }
            this.mediaPlayer.start();
            this.playButton.setImageResource(R.drawable.y0);
        }
    }

    /**
     * Cancel listener of the dialog: stops and drops the player only when it is playing; a paused
     * player keeps its reference.
     */
    private void releasePlayer(DialogInterface dialog) {
        MediaPlayer mediaPlayer1 = this.mediaPlayer;
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            this.mediaPlayer.stop();
            this.mediaPlayer = null;
        }
    }

    /**
     * Pauses rather than releases, so the player survives while the trimmer opens with the fields
     * already set by onMusicSelected.
     */
    private void onSelectClick(Dialog dialog, View v) {
        dialog.dismiss();
        MediaPlayer mediaPlayer1 = this.mediaPlayer;
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            this.mediaPlayer.pause();
            this.playButton.setImageResource(R.drawable.z0);
        }
        openTrimmer();
    }

    /**
     * Stops, releases and clears the player only when it is playing; a paused one is released
     * later, when showPlayerDialog opens again or onDestroy runs.
     */
    private void onCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
        MediaPlayer mediaPlayer1 = this.mediaPlayer;
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            this.mediaPlayer.pause();
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Builds the preview dialog for musicPath and starts playback at once. The seek bar works in
     * whole seconds: a 185400 ms track gives max 185, position 62500 ms shows progress 62, and
     * dragging to 62 seeks to 62000 ms.
     */
    private void showPlayerDialog() {
        final AppCompatSeekBar seekBar;
        final Dialog dialog = new Dialog(this.context, R.style.c);
        // Flag 8 (FLAG_NOT_FOCUSABLE) stays on the window until after show(), where it is cleared
        // again.
        dialog.getWindow().setFlags(8, 8);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.setContentView(R.layout.F);
        this.playButton = dialog.findViewById(R.id.i3);
        TextView musicTitl= dialog.findViewById(R.id.ac);
        seekBar = dialog.findViewById(R.id.Ka);
        final Button selectButton = dialog.findViewById(R.id.u0);
        final Button cancelButton = dialog.findViewById(R.id.L);
        dialog.setCancelable(false);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create returns null if the file cannot be opened; the dialog is then not
        // shown.
        mediaPlayer = MediaPlayer.create(AddMusicActivity.this, Uri.parse(musicPath));
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mp -> startPlayback(mp));
        musicTitl.setText(musicTitle);
        seekBar.setMax((int) (musicDuration / 1000));
        final Handler handler = new Handler();
        // Already on the UI thread, so this runs at once; it then reposts itself every second
        // while the dialog is showing or the track is playing.
        AddMusicActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keeps posting while the dialog is showing, even when paused, and stops once the
                // player is null or the dialog is gone and nothing plays.
                if (AddMusicActivity.this.mediaPlayer != null && (dialog.isShowing() || AddMusicActivity.this.mediaPlayer.isPlaying())) {
                    seekBar.setProgress(AddMusicActivity.this.mediaPlayer.getCurrentPosition() / 1000);
                    handler.postDelayed(this, 1000);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the updater's own setProgress calls arrive with fromUser
                // false, so they don't seek the track back to a rounded second.
                if (AddMusicActivity.this.mediaPlayer != null && fromUser) {
                    AddMusicActivity.this.mediaPlayer.seekTo(progress * 1000);
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        playButton.setOnClickListener(v -> AddMusicActivity.this.togglePlayback(v));
        dialog.setOnCancelListener(dialog1 -> AddMusicActivity.this.releasePlayer(dialog1));
        selectButton.setOnClickListener(v -> AddMusicActivity.this.onSelectClick(dialog, v));
        cancelButton.setOnClickListener(v -> AddMusicActivity.this.onCancelClick(dialog, v));
        // Width uses integer division before multiplying, so 1080 px gives 10 × 90 = 900 px, not
        // 972.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.getWindow().clearFlags(8);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setLayout((getScreenWidth(context) / 100) * 90, -2);
        }
    }

    /**
     * doInBackground runs scanMusic on a worker thread; onPostExecute runs onLoadFinished on the
     * UI thread.
     */
    class LoadMusicTask extends AsyncTask<Void, Void, Void> {
        LoadMusicTask() {
        }

        protected Void scanMusic(Void... voids) {
            scanDeviceMusic();
            return null;
        }

        /**
         * Dismisses the loader, then shows the list, or the empty view R.id.bc when no track was
         * read.
         */
        protected void onLoadFinished(Void unused) {
            super.onPostExecute(unused);
            loadingDialog.dismiss();
            // artistName is set only inside the scan loop, just before a track is added, so null
            // here means the scan added no track.
            if (artistName != null) {
                if (musicItems.size() > 0) {
                    adapter = new MusicAdapter(context, musicItems, musicPaths, musicDurations, AddMusicActivity.this, AddMusicActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(adapter);
                    AddMusicActivity.this.findViewById(R.id.bc).setVisibility(View.GONE);
                    return;
                }
                AddMusicActivity.this.findViewById(R.id.bc).setVisibility(View.VISIBLE);
            } else {
                AddMusicActivity.this.findViewById(R.id.bc).setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return scanMusic(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            onLoadFinished(unused);
        }
    }

    /**
     * Runs on the worker thread. It queries every external audio row, newest first, and keeps only
     * rows whose file exists. For each, MediaMetadataRetriever reads the embedded art and the
     * duration (key 9, METADATA_KEY_DURATION, a millisecond string). Any exception for a row is
     * printed and that row gets no MusicItem. The cursor is closed after the loop.
     */
    void scanDeviceMusic() {
        Cursor songCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
        if (songCursor != null) {
            while (songCursor.moveToNext()) {
                // The same "_data" column is read as path, list key and file path; a row with a
                // null value is skipped.
                String dataPath = songCursor.getString(songCursor.getColumnIndex("_data"));
                if (dataPath == null) {
                    continue;
                }
                File songsFile = new File(dataPath);
                try {
                    if (songsFile.exists()) {
                        musicPaths.add(songCursor.getString(songCursor.getColumnIndex("_data")));
                        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                        byte[] art;
                        String durationText;
                        try {
                            // The finally block releases the retriever even when setDataSource
                            // throws on an unreadable file.
                            metaRetriver.setDataSource(songsFile.getAbsolutePath());
                            art = metaRetriver.getEmbeddedPicture();
                            durationText = metaRetriver.extractMetadata(9);
                        } finally {
                            metaRetriver.release();
                        }
                        // A missing duration makes parseLong throw, which the catch below turns
                        // into a skipped row.
                        Long duration = Long.valueOf(Long.parseLong(durationText));
                        musicDurations.add(duration);
                        MusicItem musicItem = new MusicItem();
                        musicItem.setPath(songCursor.getString(songCursor.getColumnIndex("_data")));
                        if (art != null) {
                            musicItem.setAlbumArt(BitmapFactory.decodeByteArray(art, 0, art.length));
                        }
                        musicItem.setFilePath(songCursor.getString(songCursor.getColumnIndex("_data")));
                        String trackArtist = songCursor.getString(songCursor.getColumnIndex("artist"));
                        // A null artist becomes "" here, so artistName is non-null after any added
                        // track, while the map and the item keep the raw value.
                        artistName = trackArtist == null ? "" : trackArtist;
                        artists.put(musicItem.getPath(), trackArtist);
                        musicItem.setArtist(songCursor.getString(songCursor.getColumnIndex("artist")));
                        musicItem.setDuration(duration);
                        musicItems.add(musicItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            songCursor.close();
        }
    }

    /**
     * Pixel width of the default display, read through the context's WindowManager.
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override // video.poster.maker.designer.music.MusicAdapter.OnMusicSelectListener
    public void onMusicSelected(String musicPath2, String musicTitle2, long musicDuration2) {
        musicPath = musicPath2;
        musicTitle = musicTitle2;
        musicDuration = musicDuration2;
        showPlayerDialog();
    }

    /**
     * Sends the current selection to the trimmer; the artist comes from the map by path. Request
     * code 1001 is what onActivityResult waits for.
     */
    void openTrimmer() {
        Intent intent = new Intent(context, AudioTrimmerActivity.class);
        intent.putExtra("musicPath", musicPath);
        // milliseconds, as a long: the trimmer reads it with getLong
        intent.putExtra("musicDuration", musicDuration);
        intent.putExtra("musicTitle", musicTitle);
        intent.putExtra("musicArtist", (String) artists.get(musicPath));
        intent.putExtra("AUDIO_LENGTH", audioLength);
        startActivityForResult(intent, 1001);
    }


    @Override // androidx.fragment.app.FragmentActivity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {

            String musicTitleNew = data.getStringExtra("title");
            String musicPathNew = data.getStringExtra("_data");
            int duration = data.getIntExtra("duration", 0);
            Logger.info("New", "onActivityResult:  == << Path Is " + musicPathNew + " where title Is " + musicTitleNew + " where duration Is " + duration);
            Intent intent = new Intent();
            intent.putExtra("musicPath", musicPathNew);
            intent.putExtra("musicName", musicTitleNew);
            intent.putExtra("musicDuration", duration);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        this.setContentView(R.layout.a);
        context = this;
        backButton = (ImageView) findViewById(R.id.g3);
        recyclerView = (RecyclerView) findViewById(R.id.ya);
        // getExtras() must be non-null, so callers have to start this activity with extras; a
        // missing "Duration" key reads as 0.0.
        audioLength = this.getIntent().getExtras().getFloat("Duration");
        Logger.debug("hvbvJ", "" + this.getIntent().getExtras().getFloat("Duration"));
        fetchMusic();
    }

    @Override // android.app.Activity, androidx.activity.ComponentActivity, androidx.fragment.app.FragmentActivity
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayer mediaPlayer1 = mediaPlayer;
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    protected void onPause() {
        MediaPlayer mediaPlayer1 = this.mediaPlayer;
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            this.mediaPlayer.pause();
            ImageView imageView = this.playButton;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.z0);
            }
        }
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            hideSystemBars();
        }
    }

    @Override // video.poster.maker.designer.music.MusicAdapter.OnMusicPreviewListener
    public void onMusicPreview(String musicPath2, long musicDuration2, String musicTitle2) {
        musicPath = musicPath2;
        musicDuration = musicDuration2;
        musicTitle = musicTitle2;
        openTrimmer();
    }
}
