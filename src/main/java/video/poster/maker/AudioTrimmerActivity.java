/*
 * Lets the user pick a clip of fixed length from an audio file and hands the trimmed file back to
 * the calling screen. The full track plays through a MediaPlayer. A horizontal list with one item
 * per second of audio, scrolled by hand or through two seek bars, sets startMs, endMs and
 * seekPositionMs. A one-second timer seeks back to seekPositionMs each time totalSeconds ticks
 * have passed, so playback loops over the chosen clip. A background thread opens the file with
 * AudioCutter for its sample rate and frame size. The stop button writes the clip into a .temp
 * folder and returns its path and details as the activity result.
 */
package video.poster.maker;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import adapter.WaveAdapter;
import audio.AudioCutter;
import audio.AudioPrefs;
import app.poster.ui.AppConstants;
import video.poster.maker.designer.activity.BaseActivity;

public class AudioTrimmerActivity extends BaseActivity {
    private String musicArtist;
    private String musicTitle;
    String musicPath;
    Handler uiHandler;
    Handler stopHandler;
    Handler progressHandler;

    Runnable stopRunnable;
    Runnable progressRunnable;

    public AudioCutter audioCutter;
    LinearLayoutManager layoutManager;
    WaveAdapter waveAdapter;

    RecyclerView waveRecycler;
    TextView titleView;
    TextView artistView;
    TextView lengthView;
    TextView positionView;
    TextView stopButton;
    TextView endTimeView;

    RelativeLayout startHandleLayout;
    RelativeLayout endHandleLayout;

    ImageView coverView;
    ImageView playButton;
    ImageView backButton;

    SeekBar startSeek;
    SeekBar endSeek;
    ProgressBar playProgress;

    MediaPlayer mediaPlayer;

    /**
     * Length of the whole track in milliseconds, read from the file's metadata in onCreate.
     */
    long durationMs;
    long lastUpdateMs;
    /**
     * Start of the chosen clip in milliseconds. Each onScrolled call sets it from the first
     * visible list item.
     */
    long startMs;
    /**
     * End of the chosen clip in milliseconds. After a scroll it is startMs plus clipLengthSec
     * times 1000.
     */
    long endMs;

    int lastEndPos;
    int lastStartPos;
    int cachedEndSec;
    int shownStartMs;
    int shownEndMs;
    int listPadding;
    int lastVibrateIndex = 0;
    int sliderStart;
    int windowStart;
    int windowOffset;
    int windowLength;
    int frameCount;
    int totalSamples;
    /**
     * Position the player seeks to whenever the playback loop restarts or playback resumes. It is
     * kept equal to startMs on each scroll.
     */
    int seekPositionMs;
    /**
     * Length of the loop in whole seconds, clipLengthSec truncated. If it is 0, the tick counter
     * never matches it, so the loop never restarts.
     */
    int totalSeconds;
    /**
     * Timer runs since the loop last restarted. It is reset to 0 on every scroll state change and
     * inside startPlaybackTimer.
     */
    int progressTicks;
    /**
     * Width in pixels for the end seek bar thumb. It stays 0 until the layout listener in onCreate
     * sets it, and the pre-draw listener waits for a positive value.
     */
    int thumbWidth;
    String fileExtension;
    boolean isPrefEnabled;
    /**
     * Static, so the seconds of the last returned clip stay readable after this activity finishes.
     */
    public static int trimmedSeconds;
    float clipLengthSec;
    /**
     * Returned by the AudioCutter progress listener and checked after loading. When false at that
     * point, the activity finishes instead of resetting its window.
     */
    boolean keepRunning;
    /**
     * Scales by the screen's horizontal dpi over 160, not by the density bucket. For example, at
     * 320 xdpi, 150 becomes 300 pixels.
     */
    public int dpToPx(int i) {
        return Math.round(i * (getResources().getDisplayMetrics().xdpi / 160.0f));
    }
    /**
     * Splits milliseconds into hours, minutes modulo 60 and seconds. For example, 3,725,000 gives
     * "01:02:05", while 65,000 has no hour part and gives "01:05".
     */
    public String formatTime(long j) {
        int i = (int) j;
        int i2 = i / 3600000;
        int i3 = (i / 60000) % 60;
        int i4 = (i % 60000) / 1000;
        if (i2 > 0) {
            return String.format("%02d:%02d:%02d", Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
        }
        return String.format("%02d:%02d", Integer.valueOf(i3), Integer.valueOf(i4));
    }
    // Converts a time in seconds to a frame index of the loaded audio
    public int timeToFrame(double d) {
        // Multiplies seconds by the sample rate and divides by samples per frame, and the added
        // 0.5 rounds to the nearest frame. For example, 2.0 s at 44100 Hz with 1152 samples per
        // frame gives 76.56, which becomes 77.
        return (int) ((((d * 1.0d) * totalSamples) / frameCount) + 0.5d);
    }


    /**
     * Fills the progress bar from 0 to 100 linearly over clipLengthSec truncated to seconds, so
     * 15.7 gives 15000 ms. It is restarted on every scroll, every loop restart and every resume.
     */
    public void startProgressAnimation() {
        ObjectAnimator ofInt = ObjectAnimator.ofInt(playProgress, "progress", 0, 100);
        ofInt.setDuration(((int) clipLengthSec) * 1000);
        ofInt.setInterpolator(new LinearInterpolator());
        ofInt.start();
    }

    /**
     * Removes any pending runnable first so that only one chain of ticks runs. The new Handler is
     * bound to the calling thread's looper, and every caller shown here runs on the UI thread.
     */
    public void startPlaybackTimer() {
        Handler handler = progressHandler;
        if (!(handler == null || progressRunnable == null)) {
            handler.removeCallbacks(progressRunnable);
        }
        progressHandler = new Handler();
        progressTicks = 0;
        progressRunnable = new Runnable() {
            public void run() {
                try {
                    progressTicks++;

                    if (mediaPlayer != null) {
                        positionView.setText(formatTime(mediaPlayer.getCurrentPosition()));
                    }
                    // The first run happens at once through runOnUiThread. With totalSeconds 15,
                    // the count reaches 15 on the run about 14 seconds later. There the player
                    // jumps back to seekPositionMs and the bar animation restarts.
                    if (progressTicks == totalSeconds) {

                        if (mediaPlayer != null) {
                            mediaPlayer.seekTo(seekPositionMs);
                        }
                        startProgressAnimation();
                        progressTicks = 0;
                    }
                    // The next run is scheduled only after the work above succeeds. An
                    // IllegalStateException, for example from a released player, skips this line
                    // and ends the chain.
                    progressHandler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        runOnUiThread(progressRunnable);
    }
    /**
     * Stops and releases the player only if it is playing, and cancels the timer. onDestroy runs
     * its own cleanup later and catches any exception it meets there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            if (!(progressHandler == null || progressRunnable == null)) {
                progressHandler.removeCallbacks(progressRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.b);
        bindViews();
        uiHandler = new Handler();
        audioCutter = null;
        musicArtist = getIntent().getExtras().getString("musicArtist");
        musicPath = getIntent().getExtras().getString("musicPath");
        // This default from the extras is replaced below once the file is found to exist.
        endMs = getIntent().getExtras().getLong("musicDuration", 0);
        clipLengthSec = getIntent().getExtras().getFloat("AUDIO_LENGTH", 0);
        musicTitle = getIntent().getExtras().getString("musicTitle");
        if (new File(musicPath).exists()) {
            // The metadata duration is a string of milliseconds and is parsed to a long here.
            durationMs = Long.parseLong(extractDurationMs(new File(musicPath)));
            titleView.setText(musicTitle);
            artistView.setText(musicArtist);
            lengthView.setText(String.valueOf((int) clipLengthSec));
            fileExtension = getFileExtension(musicPath);
            long j = durationMs;
            // For tracks of a minute or more, the length is cut down to hundredths of a minute.
            // For example, 185,000 ms is 3.0833 min, which becomes 308, then 3.08, then 180,000 +
            // 0.08 × 60,000 = 184,800 ms.
            if (j >= 60000) {
                int i = (int) ((((float) j) / 60000.0f) * 100.0f);
                double d = i / 100.0;
                int i2 = (int) d;
                endMs = (long) (i2 * 60000L + (d - i2) * 60000.0);
            } else {
                endMs = j;
            }
            // Length in whole seconds. It sets the number of list items, the thumb width and the
            // limit on end-bar seeks.
            long j2 = durationMs / 1000;
            endSeek.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    endSeek.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Runs once, after the first layout gives the bar its width. Math.max keeps
                    // the divisor at least 1 for tracks shorter than a second. For example, a
                    // width of 1000 and 200 s give 45.
                    thumbWidth = (int) ((endSeek.getWidth() + 8000) / Math.max(1L, j2));
                }
            });
            endTimeView.setText(formatTime(durationMs));
            totalSeconds = (int) clipLengthSec;
            startSeek.setMax((int) durationMs);
            endSeek.setMax((int) durationMs);
            startHandleLayout.getLayoutParams().width = dpToPx(150);
            endHandleLayout.getLayoutParams().width = dpToPx(150);


            // The padding on each side is half of the screen width minus the 150 dp handle width.
            // A list with this padding starts where a centred 150 dp box would begin.
            listPadding = (getResources().getDisplayMetrics().widthPixels - dpToPx(150));
            waveRecycler.setPadding(listPadding / 2, 0, listPadding / 2, 0);
            // Runs before each draw until thumbWidth is positive. It then sets an 8-pixel-high
            // thumb of that width and removes itself. Returning true lets each draw go on.
            endSeek.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    Drawable b = ContextCompat.getDrawable(AudioTrimmerActivity.this, R.drawable.d3);
                    if (thumbWidth > 0) {
                        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(AudioTrimmerActivity.drawableToBitmap(b), thumbWidth, 8, true);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), createScaledBitmap);
                        endSeek.setThumb(bitmapDrawable);
                        endSeek.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });
            waveAdapter = new WaveAdapter(this, (int) j2);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            waveRecycler.setLayoutManager(layoutManager);
            waveRecycler.setAdapter(waveAdapter);
            final Vibrator vibrator = (Vibrator) getSystemService("vibrator");
            lastUpdateMs = System.currentTimeMillis();
            keepRunning = true;
            // Only the throttled timestamp is updated here. The return value decides whether
            // AudioCutter keeps loading.
            final AudioCutter.ProgressListener progressCallback = new AudioCutter.ProgressListener() {
                @Override
                public boolean onProgress(double d) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastUpdateMs > 100) {
                        lastUpdateMs = currentTimeMillis;
                    }
                    return keepRunning;
                }
            };
            isPrefEnabled = false;
            isPrefEnabled = AudioPrefs.isEnabled(getPreferences(MODE_PRIVATE));
            // Decodes the file off the UI thread. Results and errors are posted back through
            // uiHandler because they touch views or finish the activity.
            new Thread() {
                public void run() {
                    try {
                        audioCutter = AudioCutter.create(musicPath, progressCallback);
                        if (audioCutter == null) {
                            String[] split = musicTitle.toLowerCase().split("\\.");
                            if (split.length < 2) {
                                getResources().getString(R.string.b0);
                            } else {
                                getResources().getString(R.string.t);
                                String str = split[split.length - 1];
                            }
                            uiHandler.post(new Runnable() {
                                public void run() {
                                    // A non-null exception makes handleError show a toast, set a
                                    // cancelled result and finish.
                                    showError(new Exception(), R.string.b0);
                                }
                            });
                            return;
                        }
                        // Both values feed timeToFrame. They are read after the null check above.
                        totalSamples = audioCutter.getSampleRate();
                        frameCount = audioCutter.getSamplesPerFrame();
                        if (keepRunning) {
                            // resetWindow touches fields that the UI thread reads, so it is posted
                            // to that thread rather than called here.
                            uiHandler.post(new ResetWindowRunnable());
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uiHandler.post(new Runnable() {
                            public void run() {
                                showError(e, R.string.b0);
                            }
                        });
                    }
                }

                class ResetWindowRunnable implements Runnable {
                    public void run() {
                        resetWindow();
                    }
                }
            }.start();
            waveRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    super.onScrollStateChanged(recyclerView, i);
                    // Every scroll state change, such as drag start, settling or idle, restarts
                    // the one-second timer so the loop counts from the new position.
                    progressTicks = 0;
                    startPlaybackTimer();
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    super.onScrolled(recyclerView, i, i2);
                    // The layout manager's first and last visible positions. Each
                    // item stands for one second, so the first visible index becomes startMs in
                    // seconds times 1000, and the midpoint goes to the end seek bar.
                    int a2 = layoutManager.findFirstVisibleItemPosition();
                    // Pulses the vibrator for 3 ms only when the first visible second changes, so
                    // each whole second crossed gives one tick.
                    if (a2 != lastVibrateIndex) {
                        vibrator.vibrate(3);
                        lastVibrateIndex = a2;
                    }
                    // Middle item of the visible range. For example, with items 12 to 20 visible
                    // it is 12 + 4 = 16, and the end bar is set to 16000.
                    int abs = a2 + (Math.abs(layoutManager.findLastVisibleItemPosition() - a2) / 2);
                    startMs = (long) (a2 * 1000);
                    // For example, a first visible item of 12 and a clip of 15.5 s give startMs
                    // 12000 and endMs 27500.
                    endMs = (long) (((float) startMs) + (clipLengthSec * 1000.0f));
                    startSeek.setProgress(a2 * 1000);
                    float f = clipLengthSec;
                    endSeek.setProgress(abs * 1000);
                    seekPositionMs = a2 * 1000;
                    // The player may be null or released when a scroll arrives, so the seek is
                    // guarded.
                    try {
                        mediaPlayer.seekTo(seekPositionMs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startProgressAnimation();
                }
            });
            endSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                    // Reacts only to drags by the user. Programmatic setProgress calls from
                    // onScrolled do not loop back into scrolling.
                    if (z) {
                        final int i2 = i / 1000;
                        // Seeks the player only while a whole clip still fits before the end. For
                        // a 200 s track and a 15.5 s clip, the last allowed second is (int) 184.5
                        // = 184.
                        if (((int) (((float) j2) - clipLengthSec)) >= i2) {
                            mediaPlayer.seekTo(i);
                        }
                        // Jumps the list at once and again smoothly 50 ms later. The resulting
                        // onScrolled calls then reset startMs, endMs and both bars.
                        waveRecycler.scrollToPosition(i2);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                waveRecycler.smoothScrollToPosition(i2);
                            }
                        }, 50);
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            startSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                    if (z) {
                        // Dragging the start bar only scrolls the list. The player follows through
                        // onScrolled.
                        waveRecycler.scrollToPosition(i / 1000);
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    // On release, the player seeks to the bar position only while it is playing.
                    if (mediaPlayer.isPlaying()) {
                        int progress = seekBar.getProgress();
                        mediaPlayer.seekTo(progress);
                    }
                }
            });
            playButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Pausing hides the progress bar. Resuming restarts playback from
                    // seekPositionMs with a fresh animation and tick count, not from the paused
                    // position.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playProgress.setVisibility(View.GONE);
                        playButton.setImageResource(R.drawable.x2);
                    } else {
                        mediaPlayer.start();
                        playProgress.setVisibility(View.VISIBLE);
                        startProgressAnimation();
                        mediaPlayer.seekTo(seekPositionMs);
                        startPlaybackTimer();
                        playButton.setImageResource(R.drawable.w2);
                    }
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // Prepared synchronously and started at once, so the track plays as soon as the screen
            // opens. An IOException shows the error, which finishes the activity.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(musicPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                startPlaybackTimer();
            } catch (IOException e) {
                e.printStackTrace();
                showError(e, R.string.d0);
            }
            stopButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Stops the player before the clip is written. The write itself then continues
                    // on a background thread in saveTrimmedAudio.
                    mediaPlayer.stop();
                    playButton.setImageResource(R.drawable.x2);
                    saveTemp();
                }
            });
            // Skips the toast below, which appears only when the file path does not exist. In that
            // case no listeners or player are set up.
            return;
        }
        Toast.makeText(this, getString(R.string.L0), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before releasing the player so a pending tick does not call into the
        // released player.
        if (!(progressHandler == null || progressRunnable == null)) {
            progressHandler.removeCallbacks(progressRunnable);
        }
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
            // The player is released whether or not it was playing. After that the reference is
            // cleared, so later null checks skip it.
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playProgress.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.x2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.Uc);
        artistView = (TextView) findViewById(R.id.Tc);
        lengthView = (TextView) findViewById(R.id.nd);
        positionView = (TextView) findViewById(R.id.Xc);
        endTimeView = (TextView) findViewById(R.id.ld);
        stopButton = (TextView) findViewById(R.id.Sc);
        coverView = (ImageView) findViewById(R.id.Y5);
        playButton = (ImageView) findViewById(R.id.V5);
        backButton = (ImageView) findViewById(R.id.L5);
        startSeek = (SeekBar) findViewById(R.id.Ma);
        endSeek = (SeekBar) findViewById(R.id.Oa);
        playProgress = (ProgressBar) findViewById(R.id.J8);
        waveRecycler = (RecyclerView) findViewById(R.id.r9);
        startHandleLayout = (RelativeLayout) findViewById(R.id.P5);
        endHandleLayout = (RelativeLayout) findViewById(R.id.Q5);
    }

    /**
     * Returns the backing bitmap of a BitmapDrawable directly. Any other drawable is drawn into a
     * new ARGB_8888 bitmap at its intrinsic size, with 1 pixel used for any width or height that
     * is not positive, as reported by drawables without a fixed size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int i = 1;
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicHeight > 0) {
            i = intrinsicHeight;
        }
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Runs on the UI thread once loading finishes. Setting the shown positions to -1 makes them
     * differ from any valid position that ProgressSyncTask compares. lastEndPos is then clamped to
     * windowLength.
     */
    private void resetWindow() {
        shownStartMs = -1;
        shownEndMs = -1;
        windowStart = 0;
        windowOffset = 0;
        sliderStart = 0;
        resetPlayback();
        int i = lastEndPos;
        int i2 = windowLength;
        if (i > i2) {
            lastEndPos = i2;
        }
    }

    private void resetPlayback() {
        startMs = 0;
        // Stores endMs, in milliseconds, truncated to an int.
        cachedEndSec = (int) endMs;
    }

    private String getFileExtension(String str) {
        // 46 is the character code of '.'. For "/music/song.mp3" this returns ".mp3". If there is
        // no dot, or the only dot is at index 0, it returns null.
        int lastIndexOf = str.lastIndexOf(46);
        if (lastIndexOf > 0) {
            return "." + str.substring(lastIndexOf + 1);
        }
        return null;
    }

    /**
     * Returns the duration metadata as a string of milliseconds. The finally block releases the
     * retriever even if setDataSource throws.
     */
    private String extractDurationMs(File file) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
            return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a directory that still has entries. The
     * result reflects only the top-level delete. Child results are ignored, and a null or missing
     * file gives false.
     */
    public boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        boolean z = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (!(listFiles == null || listFiles.length <= 0)) {
                    for (File deleteRecursively : listFiles) {
                        deleteRecursively(deleteRecursively);
                    }
                }
                if (file.delete()) {
                    z = true;
                }
                return z;
            } else if (file.delete()) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Cancels any pending stop task and stops the player. It then returns the clip with extras
     * keyed like MediaStore audio columns, with duration in milliseconds. A result code of -1 is
     * RESULT_OK.
     */
    private void returnResult(CharSequence title, String path, File file, int seconds) {
        Handler handler = stopHandler;
        if (!(handler == null || stopRunnable == null)) {
            handler.removeCallbacks(stopRunnable);
        }
        trimmedSeconds = seconds;
        long length = file.length();
        String artist = (String) getResources().getText(R.string.s);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        Intent intent = new Intent();
        intent.putExtra("_data", path);
        intent.putExtra("title", title.toString());
        intent.putExtra("_size", Long.valueOf(length));
        intent.putExtra("mime_type", "audio/mpeg");
        intent.putExtra("artist", artist);
        intent.putExtra("duration", Integer.valueOf(seconds * 1000));
        intent.putExtra("is_music", Boolean.TRUE);
        setResult(-1, intent);
        finish();
    }

    /**
     * A non-null exception shows a toast, sets result code 0 (RESULT_CANCELED) and finishes. A
     * null exception leaves the activity open with nothing shown.
     */
    private void handleError(Exception exc, CharSequence charSequence) {
        if (exc != null) {
            getResources().getText(R.string.p);
            Toast.makeText(this, "" + getResources().getString(R.string.Y0), 0).show();
            setResult(0);
            finish();
            return;
        }
        getResources().getText(R.string.q);
    }

    private void showError(Exception exc, int i) {
        handleError(exc, getResources().getText(i));
    }

    /**
     * Builds the output path, then writes the clip on a worker thread and returns the result
     * through uiHandler.
     */
    private void saveTrimmedAudio(CharSequence title) {
        String name = prepareOutputFile(title, fileExtension);
        if (name == null) {
            showError(new Exception(), R.string.d0);
            return;
        }
        // startMs / 1000 is long division, so the start keeps only whole seconds, while the end
        // keeps its fraction. For example, 12000 and 27500 give 12.0 and 27.5.
        double d = (double) (startMs / 1000);
        double d2 = endMs / 1000.0;
        System.out.println("save time" + d + "end time" + d2);
        final double d3 = d2;
        final String name2 = name;
        final double d4 = d;
        final CharSequence charSequence = title;
        new Thread() {
            public void run() {
                File file = new File(name2);
                try {
                    // At 44100 Hz and 1152 samples per frame, a start of 12 s becomes frame 459,
                    // and the 15.5 s length becomes 593 frames. A start frame of 0 is raised to 1.
                    int i = timeToFrame(startMs * 0.001);
                    int b = timeToFrame((endMs - startMs) * 0.001);
                    if (i == 0) {
                        i = 1;
                    }
                    audioCutter.writeFile(file, i, b);
                    // Opens the written file again. If that throws, the catch below finishes the
                    // activity with a toast instead of returning a result.
                    AudioCutter.create(name2, new AudioCutter.ProgressListener() {
                        @Override
                        public boolean onProgress(double d) {
                            return true;
                        }
                    });
                    // Truncated clip length in seconds. For example, 27.5 − 12.0 gives 15.
                    final int i3 = (int) (d3 - d4);
                    final File file2 = file;
                    final String str = name2;
                    uiHandler.post(new Runnable() {
                        public void run() {
                            returnResult(charSequence, str, file2, i3);
                        }
                    });
                } catch (Exception unused) {
                    uiHandler.post(new Runnable() {
                        public void run() {
                            finish();
                            Toast.makeText(AudioTrimmerActivity.this, R.string.S0, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Creates the app directory and its .temp folder with mkdir, one level at a time. Any existing
     * file of the same name is deleted first. Because the extension is joined by string
     * concatenation, a null extension adds the text "null" to the name.
     */
    private String prepareOutputFile(CharSequence charSequence, String str) {
        File d = AppConstants.getAppDirectory(this);
        if (!d.exists()) {
            d.mkdir();
        }
        File file = new File(d, ".temp");
        if (!file.exists()) {
            file.mkdir();
        }
        File file2 = new File(file, charSequence + str);
        if (file2.exists()) {
            deleteRecursively(file2);
        }
        return file2.getAbsolutePath();
    }

    void saveTemp() {
        // The fixed title "temp" means each save replaces the previous temporary clip.
        saveTrimmedAudio("temp");
    }

    /**
     * Each run copies startMs and endMs into the shown fields when the last positions differ from
     * them. It then reposts itself every 100 ms through uiHandler.
     */
    class ProgressSyncTask implements Runnable {
        ProgressSyncTask() {
        }

        public void run() {
            if (lastStartPos != shownStartMs) {
                shownStartMs = (int) startMs;
            }
            if (lastEndPos != shownEndMs) {
                shownEndMs = (int) endMs;
            }
            uiHandler.postDelayed(syncRunnable, 100);
        }
    }

    /**
     * A single shared instance, so the task reposts the same runnable object.
     */
    Runnable syncRunnable = new ProgressSyncTask();
}
