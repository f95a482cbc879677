/*
 * Lets the user pick a start and end inside one song, preview that range, and hand a trimmed copy
 * back to the caller. onCreate reads the path, title and duration from the intent, builds the
 * views and starts two loader threads. One thread prepares a MediaPlayer and reads the real
 * duration into endMs; the other decodes the song into soundFile and fills sampleRate and
 * samplesPerFrame. Seek bar changes set startMs and endMs and restart playback from startMs, and a
 * 100 ms tick on uiHandler calls updateScrollPosition, which pauses once playback reaches
 * endPosition. The apply button saves the range through SaveThread, whose success path,
 * returnSelectedAudio, puts the new file into the result intent, the application cache and
 * PMPosterActivity's static fields before finishing.
 */
package video.poster.maker.designer.music;

import app.databinding.AudioCutterBinding;

import audio.AudioCutter;
import audio.AudioPrefs;
import audio.SongInfo;

import ads.AdPlacement;
import ads.AdsHelper;

import common.LoadingDialog;

import logging.Logger;

import app.ui.AdHelper;
import app.ui.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import storage.FontStoragePaths;

import video.poster.maker.R;
import video.poster.maker.designer.MyApplication;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.audiocutter.CustomRangeSeekBar;
import video.poster.maker.designer.main.PMPosterActivity;

public class MusicCutterActivity extends BaseActivity implements CustomRangeSeekBar.OnRangeSeekBarChangeListener {
    /**
     * Whole seconds of the last saved clip, set by returnSelectedAudio before the activity
     * finishes; being static, it outlives the activity.
     */
    public static int resultDuration;

    private File songFile;
    private final View.OnClickListener playClickListener = new PlayClickListener();
    private int zoomSetting = 0;

    boolean isActive = true;
    private boolean canPlaySubset;
    /**
     * Scroll state eased by updateScrollPosition: scrollOffset moves either by scrollVelocity,
     * which decays toward zero, or step by step toward targetOffset.
     */
    private int scrollOffset;
    private int scrollVelocity;
    private int targetOffset;

    /**
     * With an exception this logs the stack trace, shows a toast, sets result 0 and finishes the
     * activity; with null it only logs success. Reached through showErrorRes, for example when
     * startPlayback fails.
     */
    private void showError(Exception exception, CharSequence audioFunction) {
        if (exception != null) {
            Logger.debug("", "Error: " + audioFunction);
            Logger.debug("", this.stackTraceToString(exception));
            this.getResources().getText(R.string.p);
            AppUtils.showToast(MusicCutterActivity.this, this.getResources().getString(R.string.Y0));
            this.setResult(0);
            this.finish();
        } else {
            Logger.info("Ring android", "Success: " + audioFunction);
            this.getResources().getText(R.string.q);
        }
    }

    /**
     * Runs on every 100 ms scroll tick and after playback starts. The player position is relative
     * to the start of whatever data source it holds, so playStartOffset is added to put it back on
     * the song's timeline: a subset starting at 30000 ms and playing at 5000 gives 35000, which is
     * then compared with endPosition to stop the preview.
     */
    private synchronized void updateScrollPosition() {
        if (isPlaying) {
            int now = mediaPlayer.getCurrentPosition() + playStartOffset;

            if (now >= endPosition) {
                pausePlayback();
            }
        }
        // While isSeeking is set, which resetRange does, the scroll offset is left alone.
        if (!isSeeking) {
            int delta = 0;
            if (scrollVelocity != 0) {
                // Fling step: a velocity of 300 moves the offset by 10 and decays to 220; once
                // within 80 of zero it drops to 0.
                delta += scrollVelocity / 30;
                if (scrollVelocity > 80)
                    scrollVelocity -= 80;
                else if (scrollVelocity < -80)
                    scrollVelocity += 80;
                else
                    scrollVelocity = 0;

                scrollOffset += delta;
                // Clamps the offset to between 0 and maxFrame minus half the thumb width, and a
                // hit on either edge stops the fling.
                if (scrollOffset + thumbWidth / 2 > maxFrame) {
                    scrollOffset = maxFrame - thumbWidth / 2;
                    scrollVelocity = 0;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    scrollVelocity = 0;
                }
                // Keeps the easing branch from pulling the offset back once the fling ends.
                targetOffset = scrollOffset;
            } else {
                // Eases toward targetOffset by a tenth of the gap, at least one step: a gap of 55
                // moves 5, a gap of 7 moves 1, and a gap of 0 leaves delta at 0.
                int offsetDelta = targetOffset - scrollOffset;

                if (offsetDelta > 10)
                    delta = offsetDelta / 10;
                else if (offsetDelta > 0)
                    delta = 1;
                else if (offsetDelta < -10)
                    delta = offsetDelta / 10;
                else if (offsetDelta < 0)
                    delta = -1;
                scrollOffset += delta;
            }
        }

    }

    /**
     * Reapplied whenever the window regains focus; the sticky immersive flag lets a swipe show the
     * bars briefly without clearing the flags.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
        );
    }

    /**
     * Called on the UI thread by SaveSuccessRunnable with the saved file and its length in whole
     * seconds. The per-second time label and the player are stopped before the result is built, so
     * no callback touches the views while finishing. Durations are stored in milliseconds in the
     * intent, the application cache and PMPosterActivity's static fields; for example, 35 seconds
     * becomes 35000.
     */
    void returnSelectedAudio(CharSequence charSequence, String audioPath, File audioFile, int duration) {
        if (playbackHandler != null && playbackRunnable != null)
            playbackHandler.removeCallbacks(playbackRunnable);
        resultDuration = duration;
        long audioSize = audioFile.length();
        CharSequence charSequence2 = this.getResources().getText(R.string.s);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        Intent intent = new Intent();
        intent.putExtra("_data", audioPath);
        intent.putExtra("title", charSequence.toString());
        intent.putExtra("_size", Long.valueOf(audioSize));
        intent.putExtra("mime_type", "audio/mpeg");
        intent.putExtra("artist", (String) charSequence2);
        intent.putExtra("duration", Integer.valueOf(duration * 1000));
        intent.putExtra("is_music", Boolean.TRUE);
        Logger.debug("audio", "duaration is " + duration);
        // Result code 1001 marks a saved clip; onBackPressed returns RESULT_CANCELED instead, and
        // showError uses 0.
        this.setResult(1001, intent);
        app.setCachedString(audioPath);
        app.setCachedTimestamp((long) duration * 1000);
        PMPosterActivity.musicPath = audioPath;
        PMPosterActivity.musicDuration = duration * 1000;
        this.finish();
    }

    /**
     * Called from initViews before loading, so the end time shown is the intent's musicDuration,
     * not the duration the player reads later.
     */
    private void updateTitleViews() {
        binding.hintText.setText(musicTitle);
        binding.infoText.setText("00:00:00 - " + formatTime(endMs));
    }

    /**
     * Chooses the icon and its accessibility text from isPlaying alone, so callers set isPlaying
     * first.
     */
    private void updatePlayButton() {
        if (isPlaying) {
            Logger.info("PM_Music_Cutter", "enableDisableButtons:  == >> " + mediaPlayer.getCurrentPosition());
            binding.iconImage.setImageResource(R.drawable.y0);
            binding.iconImage.setContentDescription(getResources().getText(R.string.P0));

        } else {
            binding.iconImage.setImageResource(R.drawable.z0);
            binding.iconImage.setContentDescription(getResources().getText(R.string.l0));

        }
    }

    /**
     * Posted once the decoder finishes without being cancelled. It clears the remembered frames
     * and scroll state, sets isSeeking, and makes the range start at 0 and end at endMs.
     */
    private void resetRange() {
        lastStartFrame = -1;
        lastEndFrame = -1;
        isSeeking = true;
        scrollOffset = 0;
        targetOffset = 0;
        scrollVelocity = 0;
        this.resetPlaybackState();
        if (seekPosition > maxFrame) seekPosition = maxFrame;
    }

    /**
     * Turns milliseconds into HH:MM:SS by subtracting the larger units from each field, so 3725000
     * gives 01:02:05. Hours are not wrapped, so 90000000 gives 25:00:00.
     */
    private String formatTime(long pixels) {
        long pTime = pixels;
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(pTime),
                TimeUnit.MILLISECONDS.toMinutes(pTime) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(pTime)),
                TimeUnit.MILLISECONDS.toSeconds(pTime) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(pTime)));
    }

    /**
     * Returns the text from the last dot, dot included, or an empty string when there is none:
     * "song.mp3" gives ".mp3", which saveSelection appends to the output name.
     */
    private String getFileExtension(String audioPath) {
        int dotIndex = audioPath.lastIndexOf('.');
        String audioFile = dotIndex < 0 ? "" : audioPath.substring(dotIndex);
        return audioFile;
    }

    /**
     * Prints the stack trace into an in-memory buffer so it can go to the logger as one string.
     */
    private String stackTraceToString(Exception exception) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        PrintWriter printWriter = new PrintWriter(outStream, true);
        exception.printStackTrace(printWriter);
        return outStream.toString();
    }

    /**
     * Only writes a log line; the label, message and exception passed in are not used.
     */
    void handleFatalError(CharSequence charSequence, CharSequence charSequence2, Exception exception) {
        Logger.info("Ringdroid", "handleFatalError");
    }

    /**
     * Upper bound for scrollOffset and seekPosition; initViews sets it to 0.
     */
    private int maxFrame;
    /**
     * Returns at once, because the work runs on two threads that share fields with the UI thread.
     * The player thread prepares a MediaPlayer, copies its duration into endMs and only then
     * publishes it as mediaPlayer, so startPlayback keeps returning early until the player is
     * ready. The decode thread fills soundFile, sampleRate and samplesPerFrame, which
     * startPlayback and SaveThread need for frame offsets.
     */
    private void loadFromFile() {
        songFile = new File(filePath);
        System.out.println("file song++" + songFile.getAbsolutePath());
        fileExtension = this.getFileExtension(filePath);
        SongInfo songInfo = new SongInfo(MusicCutterActivity.this, filePath);
        songTitle = songInfo.title;
        artist = songInfo.artist;
        // The window title becomes "title - artist", or just the title when no artist is known.
        String fileName = songTitle;
        if ((artist != null) && (artist.length() > 0)) {
            fileName += " - " + artist;
        }
        this.setTitle(fileName);
        lastUpdateTime = System.currentTimeMillis();
        isLoading = true;
        // The cancel listener clears isLoading, and onProgress hands that value back to
        // AudioCutter.
        progressDialog = new LoadingDialog(this, R.style.c);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isLoading = false;
            }
        });
        // Showing the dialog is skipped when the activity is already finishing.
        if (!isFinishing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.messageText.setText("Loading");
            progressDialog.progressView.setVisibility(View.GONE);

            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        }

        final AudioCutter.ProgressListener listener = new AudioCutter.ProgressListener() {
            @Override
            public boolean onProgress(double n) {
                // lastUpdateTime advances at most once per 100 ms; nothing else is done with the
                // progress value n.
                long n2 = System.currentTimeMillis();
                if (n2 - lastUpdateTime > 100L) {
                    lastUpdateTime = n2;
                }
                return isLoading;
            }
        };
        canPlaySubset = false;
        new Thread() {
            @Override
            public void run() {
                // Read on this thread before the player exists. When it is false, startPlayback
                // plays the whole file seeked to startMs instead of a byte range.
                canPlaySubset = AudioPrefs.isEnabled(MusicCutterActivity.this.getPreferences(0));
                System.out.println("Seek test done, creating media player.");
                try {
                    final MediaPlayer tmpPlayer = new MediaPlayer();
                    tmpPlayer.setDataSource(songFile.getAbsolutePath());
                    tmpPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    tmpPlayer.prepare();
                    System.out.println("time song++" + tmpPlayer.getDuration());
                    // endMs is set before mediaPlayer, so the full duration is in place by the
                    // time playback can start.
                    endMs = tmpPlayer.getDuration();
                    mediaPlayer = tmpPlayer;
                } catch (final IOException e) {
                    // Errors are posted to uiHandler, so handleFatalError runs on the UI thread.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleFatalError("ReadError", getResources().getText(R.string.F0), e);
                        }
                    });
                }
            }
        }.start();
        Logger.debug("PM_Music_Cutter", "loadFromFile: Thread++");

        // Decodes the song into soundFile, which supplies the frame counts timeToFrame and
        // getByteOffset depend on.
        new Thread() {
            @Override
            public void run() {

                Logger.debug("PM_Music_Cutter", "run: Thread run++");

                try {
                    Logger.debug("PM_Music_Cutter", "run: mSoundFile before++");
                    soundFile = AudioCutter.create(songFile.getAbsolutePath(), listener);
                    Logger.info("PM_Music_Cutter", "run:  == >> 3" + soundFile);
                    // The seek bar's range spans startMs to whichever value endMs holds when
                    // decoding ends, from the intent or from the player thread.
                    rangeSeekBar.setRangeValues(startMs, endMs);
                    sampleRate = soundFile.getSampleRate();
                    samplesPerFrame = soundFile.getSamplesPerFrame();
                    if (soundFile == null) {

                        if (!isFinishing() && null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The message names the file's last dot-separated part, lower-cased, or
                        // uses a generic text when the name has no dot: "Song.MP3" ends in "mp3".
                        String[] extension = songFile.getName().toLowerCase().split("\\.");
                        String warn;
                        if (extension.length < 2) {
                            warn = MusicCutterActivity.this.getResources().getString(R.string.b0);
                        } else {
                            warn = MusicCutterActivity.this.getResources().getString(R.string.t) + " " + extension[extension.length - 1];
                        }
                        final String warn2 = warn;
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleFatalError("UnsupportedExtension", warn2, new Exception());
                            }
                        });
                        return;
                    }

                    if (!MusicCutterActivity.this.isFinishing()) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // If isLoading is still true, the dialog was not cancelled, so the range is
                    // reset on the UI thread; a cancelled load finishes the activity instead.
                    if (isLoading) {

                        uiHandler.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             resetRange();

                                         }
                                     }
                        );
                        return;
                    }
                    MusicCutterActivity.this.finish();
                } catch (final Exception e) {
                    if (!MusicCutterActivity.this.isFinishing()) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    e.printStackTrace();
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleFatalError("ReadError", getResources().getText(R.string.F0), e);
                        }
                    });
                }
            }
        }.start();
    }


    /**
     * The task's background step returns null at once, and its other callbacks only check
     * isFinishing.
     */
    private void startLoadTask() {
        loadTask = new LoadTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initViews() {

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only API level 26 is left without a fixed orientation; every other level locks to
        // portrait.
        if ((Build.VERSION.SDK_INT == 26)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The layout must be inflated before updateTitleViews and the listeners below, which all
        // go through binding.
        binding = AudioCutterBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        updateTitleViews();
        rangeSeekBar = (CustomRangeSeekBar) findViewById(R.id.U8);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);

        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Equal start and end give an empty range, so a toast is shown instead of saving.
                if (startPosition == endPosition) {
                    AppUtils.showToast(MusicCutterActivity.this, getResources().getString(R.string.q0));
                } else
                    saveToTemp();
            }
        });
        binding.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicCutterActivity.this.onBackPressed();
            }
        });
        adHelper = new AdHelper(MusicCutterActivity.this);

        // Premium users see neither the banner container nor the shimmer view; otherwise both are
        // shown and a banner is requested into startPanel.
        if (!AdsHelper.isPremium()) {
            binding.startPanel.setVisibility(View.VISIBLE);
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            AdsHelper.loadBanner(MusicCutterActivity.this, binding.startPanel, binding.shimmerLayout, AdPlacement.BANNER, R.layout.x, null);
        } else {
            binding.startPanel.setVisibility(View.GONE);
            binding.shimmerLayout.setVisibility(View.GONE);
        }

        // The embedded cover art, if any, fills overlayImage; otherwise a bundled drawable is
        // used.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(filePath);
        byte[] artBytes = mediaMetadataRetriever.getEmbeddedPicture();
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (artBytes != null) {
            Bitmap songImage = BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length);
            binding.overlayImage.setImageBitmap(songImage);
        } else {
            binding.overlayImage.setImageDrawable(getResources().getDrawable(R.drawable.v2));
        }
       rangeSeekBar.setNotifyWhileDragging(true);
        binding.iconImage.setOnClickListener(playClickListener);
        updatePlayButton();

        // Resets the frame markers before the first updateScrollPosition, which leaves the scroll
        // offset unchanged while velocity and target are 0.
        this.maxFrame = 0;
        this.lastStartFrame = -1;
        this.lastEndFrame = -1;

        this.updateScrollPosition();
    }

    /**
     * Creates the output directory and its .temp subfolder, one level each with mkdir, deletes any
     * file already there with the same name, and returns the path. A title of "temp" with ".mp3"
     * gives outputDirectory/.temp/temp.mp3, so repeated saves overwrite one another.
     */
    private String buildOutputPath(CharSequence title, String ext) {
        File directory = new File(FontStoragePaths.outputDirectory);
        if (!directory.exists()) {
            directory.mkdir();
        }
        File tempDirectory = new File(directory, ".temp");
        if (!tempDirectory.exists()) {
            tempDirectory.mkdir();
        }
        File audioFile = new File(tempDirectory, title + ext);

        if (audioFile.exists()) {
            deleteRecursively(audioFile);
        }
        return audioFile.getAbsolutePath();
    }

    /**
     * Puts the range back to the whole song: startMs becomes 0 and endPosition the current endMs.
     */
    private void resetPlaybackState() {
        startMs = 0;
        endPosition = (int) endMs;
    }

    /**
     * Runs on the UI thread and shows a non-cancellable dialog, then hands the write to
     * SaveThread, which dismisses the dialog itself.
     */
    private void saveSelection(final CharSequence audioTitle) {
        String outputPath = buildOutputPath(audioTitle, fileExtension);

        if (outputPath == null) {
            this.showErrorRes(new Exception(), R.string.d0);
            return;
        }
        // startMs and endMs are longs, so dividing by the int 1000 drops the fraction before the
        // result becomes a double: 12500 to 47900 ms gives 12 and 47, a duration of 35 seconds.
        double normalizedStart = startMs / 1000;
        double normalizedEnd = endMs / 1000;


        System.out.println("save time" + normalizedStart + "end time" + normalizedEnd);
        int duration = (int) (normalizedEnd - normalizedStart);
        progressDialog = new LoadingDialog(this, R.style.c);
        progressDialog.setCancelable(false);
        if (!isFinishing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.messageText.setText("Please Wait");
            progressDialog.progressView.setVisibility(View.GONE);

            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        Thread saveThread = new SaveThread(MusicCutterActivity.this, outputPath, duration, audioTitle);
        saveThread.start();
    }

    private void showErrorRes(Exception exception, int resId) {
        this.showError(exception, this.getResources().getText(resId));
    }

    /**
     * Deletes children first because File.delete fails on a non-empty directory. The return value
     * covers only the top-level file, and a null or missing file gives false.
     */
    public boolean deleteRecursively(File sourceFile) {
        if (sourceFile == null) {
            return false;
        }
        boolean result;
        if (sourceFile.exists()) {
            if (sourceFile.isDirectory()) {
                File[] files = sourceFile.listFiles();
                if (files != null && files.length > 0) {
                    int length = files.length;
                    for (int i = 0; i < length; ++i) {
                        deleteRecursively(files[i]);
                    }
                }
                result = sourceFile.delete();
            } else {
                result = sourceFile.delete();
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Stops the time label and the player, then finishes with RESULT_CANCELED so the caller
     * receives no path.
     */
    @Override
    public void onBackPressed() {
        if (playbackHandler != null)
            playbackHandler.removeCallbacks(playbackRunnable);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    private int thumbWidth;

    int lastStartFrame;
    int lastEndFrame;
    private boolean isLoading;
    private boolean isSeeking;
    private int seekPosition;
    private long lastUpdateTime;
    private String musicTitle, songTitle;
    private String artist;
    private String fileExtension;
    /**
     * Created on the player thread in loadFromFile; it is null until then and again after
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    MyApplication app;
    /**
     * Decoded audio from the decode thread, used for frame-to-byte offsets and for writing the
     * saved range.
     */
    AudioCutter soundFile;
    /**
     * True from the moment startPlayback starts the player until pausePlayback runs; startPlayback
     * toggles on it.
     */
    boolean isPlaying;
    /**
     * Milliseconds added to the player's position when it plays a byte range starting mid-song; 0
     * when it plays the whole file.
     */
    private int playStartOffset;
    String musicPath;
    Handler uiHandler;
    private int zoomLevel;
    /**
     * Copied from startMs and endMs when playback starts; endPosition is the point at which
     * updateScrollPosition pauses.
     */
    int startPosition;
    int endPosition;
    private String filePath = "record";
    CustomRangeSeekBar rangeSeekBar;
    LoadingDialog progressDialog;
    AudioCutterBinding binding;
    int sampleRate, samplesPerFrame;
    LoadTask loadTask;
    /**
     * Selection bounds in milliseconds, written by the seek bar listener and read by SaveThread.
     * endMs starts as the intent's duration and is replaced by the player's duration once the
     * player is prepared.
     */
    long startMs = 0;
    long endMs = 0;
    Runnable scrollRunnable = new ScrollRunnable();
    Handler playbackHandler;
    Runnable playbackRunnable;
    AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // filePath and musicTitle must be read before initViews, which loads the cover art from
        // filePath and shows the title.
        musicPath = this.getIntent().getStringExtra("musicPath");
        endMs = this.getIntent().getLongExtra("musicDuration", 0);
        long musicDuration = this.getIntent().getLongExtra("musicDuration", 0);
        musicTitle = this.getIntent().getStringExtra("musicTitle");

        filePath = this.getIntent().getStringExtra("musicPath");
        mediaPlayer = null;
        isPlaying = false;
        soundFile = null;
        uiHandler = new Handler();
        initViews();
        startLoadTask();
        binding.endText.setText(formatTime(musicDuration));
        app = MyApplication.getInstance();
        // With -1 this returns at once, since isPlaying is false and -1 is the no-playback marker.
        startPlayback(-1);
        initLoad(this.zoomLevel);
        // Starts the 100 ms scroll tick, which reposts itself until onDestroy removes it.
        this.uiHandler.postDelayed(this.scrollRunnable, 100);
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    /**
     * Each tick copies the current selection into lastStartFrame and lastEndFrame when the
     * compared values differ. It then runs updateScrollPosition, which is what ends a preview at
     * endPosition.
     */
    class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (currentPosition != lastStartFrame) {
                lastStartFrame = (int) startMs;
            }
            if (seekPosition != lastEndFrame) {
                lastEndFrame = (int) endMs;
            }
            updateScrollPosition();

            uiHandler.postDelayed(scrollRunnable, 100);
        }
    }

    /**
     * Does no work: the background step returns null, and the UI callbacks only check whether the
     * activity is finishing.
     */
    public class LoadTask extends AsyncTask<Void, Void, Void> {
        protected Void runInBackground(Void... voidArr) {
            return null;
        }

        /**
         * Called from onPostExecute, so super.onPostExecute still runs here.
         */
        protected void onLoadComplete(Void voidR) {
            super.onPostExecute(voidR);
            if (MusicCutterActivity.this.isFinishing()) {
                return;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (MusicCutterActivity.this.isFinishing()) {
                return;
            }
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            return runInBackground(voidArr);
        }

        @Override
        protected void onPostExecute(Void voidR) {
            onLoadComplete(voidR);
        }
    }

    /**
     * Callbacks come off first so the scroll tick and the per-second time label stop reposting.
     * The player is then stopped, released and cleared so later calls see null.
     */
    @Override
    protected void onDestroy() {
        if (uiHandler != null)
            uiHandler.removeCallbacks(scrollRunnable);
        if (playbackHandler != null && playbackRunnable != null)
            playbackHandler.removeCallbacks(playbackRunnable);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Space calls startPlayback, which pauses when playing and otherwise starts from startMs;
        // the currentPosition argument only has to differ from -1.
        if (keyCode != KeyEvent.KEYCODE_SPACE) return super.onKeyDown(keyCode, msg);
        startPlayback(currentPosition);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses an active preview when the activity leaves the foreground and shows the play
        // icon.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            binding.iconImage.setImageResource(R.drawable.z0);
            binding.iconImage.setContentDescription(getResources().getText(R.string.l0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    int currentPosition;

    @Override
    public void onRangeSeekBarValuesChanged(CustomRangeSeekBar bar, Object minValue, Object maxValue) {
        try {
            Number minNumber = (Number) minValue;
            Number maxNumber = (Number) maxValue;
            startMs = minNumber.longValue();
            endMs = maxNumber.longValue();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPlaying = false;
                    startPlayback(startMs);
                }
            }, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Play icon handler: startPlayback(startMs) pauses when already playing, so the icon toggles.
     */
    class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            startPlayback(startMs);
        }
    }

    /**
     * Pauses only a playing player but always clears isPlaying and redraws the icon. It is also
     * called from the completion listener and when updateScrollPosition reaches endPosition.
     */
    synchronized void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPlaying = false;

        updatePlayButton();
    }

    /**
     * startPos is only checked against -1; the range always comes from startMs and endMs. A second
     * call while playing pauses instead.
     */
    synchronized void startPlayback(long startPos) {
        if (isPlaying) {
            pausePlayback();
            return;
        }
        // -1 means there is nothing to play yet
        if (mediaPlayer == null || startPos == -1L) {
            return;
        }

        try {
            startPosition = (int) startMs;
            endPosition = (int) endMs;

            // Work out the times, upon which we will work out the frames
            double startTime = startPosition * 0.001;
            double endTime = endPosition * 0.001;

            // These now contain frame numbers of the audio file
            int startFrame = timeToFrame(startTime);
            int endFrame = timeToFrame(endTime);

            Logger.info("PM_Music_Cutter", "onPlay:  == > 1" + startPosition + " -- " + endPosition);

            this.binding.infoText.setText(formatTime(startPosition) + " - " + formatTime(endPosition));
            // Byte offsets of the range in the file, taken from the frame numbers: at 44100 Hz and
            // 1152 samples per frame, 30000 ms becomes frame 1148.
            int startOffset = soundFile.getByteOffset(startFrame);
            int endOffset = soundFile.getByteOffset(endFrame);
            playStartOffset = 0;
            System.out.println("start frame++" + startOffset);
            System.out.println("end frame++" + endOffset);
            // When both offsets are valid, the player is rebuilt on just that byte range and
            // positions count from startPosition; if that fails, it falls back to the whole file
            // at offset 0. When subsets are off, the prepared player is used unchanged.
            if (canPlaySubset && startOffset >= 0 && endOffset >= 0) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    FileInputStream subsetStream = new FileInputStream(songFile.getAbsolutePath());
                    try {
                        mediaPlayer.setDataSource(subsetStream.getFD(), startOffset, endOffset - startOffset);
                    } finally {
                        subsetStream.close();
                    }
                    mediaPlayer.prepare();
                    playStartOffset = startPosition;
                } catch (Exception e) {
                    System.out.println("Exception trying to play file subset");
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(songFile.getAbsolutePath());
                    mediaPlayer.prepare();
                    playStartOffset = 0;
                }
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public synchronized void onCompletion(MediaPlayer arg0) {
                    pausePlayback();
                }
            });
            isPlaying = true;

            // Only a whole-file source needs seeking; a subset already begins at the range start.
            if (playStartOffset == 0) {

                mediaPlayer.seekTo(startPosition);
            }
            mediaPlayer.start();
            playbackHandler = new Handler();
            // runOnUiThread runs this at once when called on the UI thread. It then refreshes
            // durationText from the player position every second until its callbacks are removed.
            this.runOnUiThread(playbackRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null)
                        binding.durationText.setText(formatTime(mediaPlayer.getCurrentPosition()));

                    playbackHandler.postDelayed(playbackRunnable, 1000);
                }

            });
            this.updateScrollPosition();
            this.updatePlayButton();

        } catch (Exception e) {
            // Any failure while preparing or starting goes to showError, which finishes the
            // activity with result 0.
            this.showErrorRes(e, R.string.m0);
        }
    }

    /**
     * Saves the range under the fixed title "temp".
     */
    void saveToTemp() {
        saveSelection("temp");
    }

    /**
     * zoom is stored after loadFromFile has started its threads; loading itself does not read it.
     */
    public void initLoad(int zoom) {

        this.loadFromFile();
        zoomSetting = zoom;
    }

    /**
     * Used by startPlayback for byte offsets and by SaveThread for the frames to write.
     */
    public int timeToFrame(double time) {
        // Rounds to the nearest frame, e.g. 2.0 s at 44100 Hz and 1152 samples per frame gives
        // 77. While both counts are 0, the double division gives NaN or Infinity, and these cast
        // to 0 or Integer.MAX_VALUE.
        return (int) ((time * this.sampleRate / this.samplesPerFrame) + 0.5);
    }


}
