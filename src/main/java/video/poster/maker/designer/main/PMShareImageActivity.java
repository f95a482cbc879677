/*
 * Displays a finished poster passed in the launching intent's "uri" extra and lets the user send
 * it to specific apps or a general share chooser. onCreate binds the layout, starts the native ad,
 * wires every button to onClick, may show the rating dialog and finally calls loadMedia. loadMedia
 * plays paths containing ".mp4" in a looping player and shows anything else in the image view, as
 * an animated GIF when the path contains ".gif". Every share button passes mediaFile's path to a
 * share method that turns it into a content URI from this app's FileProvider, behind one shared
 * one-second click guard. Back and home wait for an interstitial ad to be dismissed before
 * leaving, and a delayed runnable hides the play/pause overlay after playback is toggled.
 */
package video.poster.maker.designer.main;

import app.databinding.VideoPlayerBinding;
import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.activity.MainActivity;

import ads.AdsHelper;
import ads.AdPlacement;
import tracking.ActivityTracker;
import ui.RateDialog;
import logging.Logger;

public class PMShareImageActivity extends BaseActivity implements View.OnClickListener, Player.EventListener {

    /**
     * Set by loadMedia from mediaUri's path and read by every share button, so share clicks assume
     * loadMedia has already run.
     */
    private File mediaFile;
    /**
     * Stays null unless the intent carries a non-empty "uri" string extra.
     */
    private Uri mediaUri = null;
    /**
     * One timestamp shared by all seven share buttons, so a click on any of them blocks the others
     * for the next second.
     */
    private long lastShareClickTime = 0;
    SimpleExoPlayer player;
    VideoPlayerBinding binding;
    AdHelper adHelper;
    /**
     * Toggled only by the play button and kept apart from isPausedByUser, which touches and
     * onPause use.
     */
    boolean isPlaying = false;
    /**
     * Grows by 2000 ms on each play-button press and is reset to 0 by runnable, so it sets how
     * long the overlay stays up.
     */
    int x = 0;

    Handler handler = new Handler();
    /**
     * Hides the play/pause overlay and resets the delay counter; it is posted by the play button
     * and by onPause.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.thumbnailView.setVisibility(View.GONE);
            x = 0;
        }
    };
    /**
     * Tracks pauses made by touching the video or by leaving the screen, so the next touch knows
     * whether to resume or pause.
     */
    boolean isPausedByUser = false;

    // Hides the navigation bar in sticky immersive mode with a light status bar.
    private void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Every control reports to the same onClick, which tells buttons apart by comparing the
     * clicked view with the binding's fields.
     */
    private void bindClickListeners() {
        binding.previewImage.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.pauseButton.setOnClickListener(this);
        binding.rewindButton.setOnClickListener(this);
        binding.fullscreenButton.setOnClickListener(this);
        binding.forwardButton.setOnClickListener(this);
        binding.captionsButton.setOnClickListener(this);
        binding.muteButton.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
    }

    /**
     * The next screen opens only from the dismissal callback, so leaving waits until the ad is
     * closed. The stored "IS_From_setting" flag is cleared before the main activity starts, and
     * this screen then finishes.
     */
    private void goToMain() {
        AdsHelper.showInterstitial(this, AdPlacement.SHARE_HOME, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                adHelper.putBoolean("IS_From_setting", Boolean.FALSE);
                Intent intent = new Intent(PMShareImageActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Only ACTION_DOWN is consumed; it flips isPausedByUser and shows the overlay while paused.
     * Other actions return false, so each tap toggles exactly once, on its press.
     */
    private boolean onVideoTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (isPausedByUser) {
                    // Play
                    isPausedByUser = false;
                    player.setPlayWhenReady(true);
                    binding.thumbnailView.setVisibility(View.GONE);
                } else {
                    // Pause
                    isPausedByUser = true;
                    binding.thumbnailView.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(false);

                }
                return true;

        }
        return false;
    }

    /**
     * Loads the native ad into the timeline panel, with the shimmer layout from the overlay
     * controls passed in as its loading view.
     */
    private void setupAds() {

        AdsHelper.showNativeAd(this, binding.timelinePanel, binding.overlayControls.shimmerLayout,
                AdPlacement.SHARE_NATIVE, R.layout.native_ad, null);
    }


    // Shares the scanned file through Messenger once the media scan is done.
    class MessengerScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {

            // The uri comes from the media scanner rather than FileProvider, so no read-permission
            // grant is added here.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.setPackage("com.facebook.orca");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(Intent.createChooser(shareIntent, "Test"));
        }
    }

    /**
     * A launch-intent check first decides whether the target package is installed. The send intent
     * is then matched against the activities that can handle it, and the first one whose class
     * name contains "twitter" gets an explicit intent.
     */
    private void shareToTwitter(String str) {

        try {
            if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") == null) {
                AppUtils.showToast(this, getResources().getString(R.string.twitter_not_installed));
                return;
            }
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(this, getResources().getString(R.string.twitter_not_installed));
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(str)));
            intent.setType("*/*");
            // The handler list comes from the package manager; if no entry matches, the method
            // returns at the end of the loop without any toast.
            Iterator it = getPackageManager().queryIntentActivities(intent, 65536).iterator();
            while (it.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) it.next();
                if (resolveInfo.activityInfo.name.contains("twitter")) {
                    intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    startActivity(intent);
                    return;
                }
            }
            return;
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
                return;
            } catch (ActivityNotFoundException e3) {
            }
        }
        AppUtils.showToast(this, getResources().getString(R.string.twitter_not_installed));
    }

    /**
     * A null extras bundle or an empty "uri" string shows the media-not-found toast and calls
     * finish(). The rest of the method still runs in the same call, because finish() does not
     * return early.
     */
    public void loadMedia() {
        BaseBundle extras = getIntent().getExtras();
        String string;
        if (extras != null) {
            string = extras.getString("uri");

            if (string != null) {
                if (string.equals("")) {
                    AppUtils.showToast(this, getResources().getString(R.string.media_not_found));
                    finish();
                } else {
                    mediaUri = Uri.parse(string);
                }
            }
        } else {
            AppUtils.showToast(this, getResources().getString(R.string.media_not_found));
            finish();
        }

        try {
            // Anything thrown while building the file, the player or the views falls through to
            // the catch, which tries the raw URI on the image view instead.
            mediaFile = new File(mediaUri.getPath());

            // This is a substring test on the whole path, not an extension check, so for example
            // "/x/a.mp4/b.png" would take the video branch.
            if (mediaFile.getAbsolutePath().contains(".mp4")) {

                // The player exists only on this branch, which is why the play button and onPause
                // check it for null.
                player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
                // The absolute path is parsed as a URI with no scheme, and the data source factory
                // resolves it as a local file.
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(mediaFile.getAbsolutePath())));
                player.prepare(mediaSource);
                // REPEAT_MODE_ALL loops the single item forever, so playback never reaches an
                // ended state on its own.
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                player.addListener(this);

                binding.playerView.setVisibility(View.VISIBLE);
                binding.imageView.setVisibility(View.GONE);
                binding.playerView.setPlayer(player);
                player.setPlayWhenReady(true);
                // The built-in controller is off, so touches go to onVideoTouch and pause playback
                // instead of showing controls.
                binding.playerView.setUseController(false);
                binding.playerView.setOnTouchListener((v, event) -> onVideoTouch(v, event));
            } else {

                binding.playerView.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);

                // Also a substring test: a path with ".gif" anywhere goes to Glide as an animated
                // GIF, and every other path is set directly as a file URI.
                if (mediaFile.getAbsolutePath().contains(".gif")) {
                    Glide.with(this)
                            .asGif()
                            .load(mediaFile.getAbsolutePath())
                            .into(binding.imageView);
                } else {
                    binding.imageView.setImageURI(Uri.fromFile(new File(mediaFile.getAbsolutePath())));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            // OutOfMemoryError is an Error, not an Exception, so it is caught separately here; it
            // shows a toast and closes the screen.
            try {
                binding.imageView.setImageURI(mediaUri);

            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                AppUtils.showToast(this, getResources().getString(R.string.image_load_failed));
                finish();
            }
        }
    }

    /**
     * The share intent is started with request code 0, and no result handler for it is defined in
     * this class.
     */
    public void shareToGooglePlus(String imagePath) {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus") == null) {
            AppUtils.showToast(this, getResources().getString(R.string.google_plus_not_installed));
        } else {
            try {
                startActivityForResult(ShareCompat.IntentBuilder.from(this).setType("image/jpeg").setStream(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath))).getIntent().setPackage("com.google.android.apps.plus"), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareToWhatsApp(String imagePath) {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp") == null) {
            AppUtils.showToast(this, getResources().getString(R.string.whatsapp_not_installed));
        } else {
            try {
                // Authority is the package name plus ".provider"; FileProvider throws if the path
                // lies outside its configured roots, and that throw lands in the catch below.
                Uri parse = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.STREAM", parse);
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the app-specific methods, this one runs no install check and opens a system chooser.
     * The chooser gets the content URI plus a promotional text extra, and failures are only
     * logged.
     */
    public void shareGeneric(String imagePath) {
        try {
            Uri imageUri = FileProvider.getUriForFile(PMShareImageActivity.this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=video.poster.maker");

            startActivity(Intent.createChooser(shareIntent, "Share Image Using"));

        } catch (Exception e) {
            Logger.log("PMShareImageActivity", "shareImage: " + e);
        }
    }

    /**
     * The intent is restricted to the target package before the install check, and the chooser is
     * still shown even though only that package can match.
     */
    public void shareToFacebook(String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setPackage("com.facebook.katana");
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") == null) {
            AppUtils.showToast(this, getResources().getString(R.string.facebook_not_installed));
            return;
        }
        try {
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(str)));
            intent.setType("*/*");
            // Adds an explicit read grant on the content URI; the other send intents in this class
            // don't set this flag.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share Gif."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same install check and FileProvider URI pattern as shareToWhatsApp, with a
     * different target package.
     */
    public void shareToInstagram(String str) {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") == null) {
            AppUtils.showToast(this, getResources().getString(R.string.instagram_not_installed));
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(str));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("*/*");
            new File(str);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setPackage("com.instagram.android");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The file is first passed to the media scanner, and the share happens later in
     * MessengerScanListener once the scan reports a media-store URI.
     */
    public void shareToMessenger(String str) {
        if (getPackageManager().getLaunchIntentForPackage("com.facebook.orca") == null) {
            AppUtils.showToast(this, getResources().getString(R.string.messenger_not_installed));
            return;
        }
        try {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{str}, null, new MessengerScanListener());
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(this, getResources().getString(R.string.messenger_not_installed));
        }
    }

    @Override
    public void onBackPressed() {

        // Finishing happens only in the dismissal callback, and super.onBackPressed is never
        // called, so back always goes through the ad first.
        AdsHelper.showInterstitial(this, AdPlacement.SHARE_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(PMShareImageActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view) {

        // The buttons are told apart by the binding's views (the ids the layout gives them), as
        // on the poster detail screen: back (previewImage), home (nextButton), the six named
        // apps (rewindButton .. captionsButton), the chooser (pauseButton), play/pause
        // (playButton).
        if (view == binding.previewImage) {
            onBackPressed();
            return;
        }

        if (view == binding.nextButton) {
            goToMain();
            return;
        }
        if (view == binding.rewindButton) {
            // The guard lets a click through only after 1000 ms: with the last accepted click at
            // 5000 ms, a click at 5600 is ignored and the stored time stays 5000, so a click at
            // 6100 passes.
            if (SystemClock.elapsedRealtime() - this.lastShareClickTime < 1000) {
                return;
            }
            this.lastShareClickTime = SystemClock.elapsedRealtime();
            shareToFacebook(this.mediaFile.getPath());
            return;
        }
        if (view == binding.forwardButton) {
            if (SystemClock.elapsedRealtime() - this.lastShareClickTime < 1000) {
                return;
            }
            this.lastShareClickTime = SystemClock.elapsedRealtime();
            shareToInstagram(this.mediaFile.getPath());
            return;
        }
        if (view == binding.previousButton) {
            if (SystemClock.elapsedRealtime() - this.lastShareClickTime < 1000) {
                return;
            }
            this.lastShareClickTime = SystemClock.elapsedRealtime();
            shareToWhatsApp(this.mediaFile.getPath());
            return;
        }
        if (view == binding.muteButton) {
            if (SystemClock.elapsedRealtime() - this.lastShareClickTime < 1000) {
                return;
            }
            this.lastShareClickTime = SystemClock.elapsedRealtime();
            shareToGooglePlus(this.mediaFile.getPath());
            return;
        }
        if (view == binding.fullscreenButton) {
            if (SystemClock.elapsedRealtime() - this.lastShareClickTime < 1000) {
                return;
            }
            this.lastShareClickTime = SystemClock.elapsedRealtime();
            shareToMessenger(this.mediaFile.getPath());
            return;
        }
        if (view == binding.captionsButton) {
            if (SystemClock.elapsedRealtime() - this.lastShareClickTime < 1000) {
                return;
            }
            this.lastShareClickTime = SystemClock.elapsedRealtime();
            shareToTwitter(this.mediaFile.getPath());
            return;
        }
        if (view == binding.pauseButton) {
            if (SystemClock.elapsedRealtime() - this.lastShareClickTime < 1000) {
                return;
            }
            this.lastShareClickTime = SystemClock.elapsedRealtime();
            shareGeneric(this.mediaFile.getPath());
            return;
        }
        if (view == binding.playButton) {
            // The player is null for images and GIFs, so the play button does nothing there.
            if (player == null) {
                return;
            }
            // When isPlaying is true, playback resumes and the pause icon is shown; otherwise
            // playback stops and the play icon is shown.
            if (isPlaying) {
                isPlaying = false;
                binding.thumbnailView.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                player.setPlayWhenReady(true);

            } else {
                isPlaying = true;
                binding.thumbnailView.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                player.setPlayWhenReady(false);
            }
            // Removing the pending runnable before reposting leaves one hide pending. With x at 0,
            // the first press hides after 2000 ms; a second press before that hides 4000 ms after
            // itself, and the runnable then resets x to 0.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, x += 2000);
            }
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen window flag is set before super.onCreate and before the content view is
        // inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.pm_activity_share_image);
        ActivityTracker.track(this);

        adHelper = new AdHelper(this);
        setupAds();
        bindClickListeners();

        // The rating dialog appears while RATE_COUNT is 0, which is also the default when nothing
        // is stored yet.
        if (adHelper.getInt(AppConstants.RATE_COUNT, 0) == 0) {
            new RateDialog().show(this);
        }

        // loadMedia comes last because it writes to binding views, which exist only after
        // setContentView.
        loadMedia();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending overlay-hide so it can't touch the binding after destroy; the player
        // is then detached from this listener and released.
        handler.removeCallbacks(runnable);
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
        super.onDestroy();
    }


    /**
     * These overrides pass each event to the interface's default method, and the empty ones below
     * take no action, so player events don't change this screen.
     */
    @Override
    public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    protected void onPause() {
        // Pauses only when the user hasn't already paused and a player exists. Marking the pause
        // as user-made means the next touch on the video resumes playback.
        if (!isPausedByUser && player != null) {
            isPausedByUser = true;
            binding.thumbnailView.setVisibility(View.VISIBLE);
            player.setPlayWhenReady(false);
            if (handler != null && runnable != null) {
                // Unlike the play button, this posts the hide with a fixed 2000 ms delay and does
                // not cancel an earlier pending post or change x.
                handler.postDelayed(runnable, 2000);
            }

        }
        super.onPause();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player.EventListener.super.onPlaybackStateChanged(state);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStaticMetadataChanged(List<Metadata> metadataList) {
        Player.EventListener.super.onStaticMetadataChanged(metadataList);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are applied again each time the window gains focus, for example when a
        // dialog or the share chooser closes.
        if (hasFocus) {
            hideSystemUi();
        }
    }
}
