/*
 * Shows one saved poster chosen by the launching intent, in one of two modes picked from its path:
 * a looping video player with a play/pause toggle and an overlay, or a swipeable pager of still or
 * animated images built from a file list. Toolbar buttons act on the file on screen: they open a
 * share chooser, hand a FileProvider URI to one specific app package, or ask before deleting it.
 * Each click first recomputes currentPath from the pager page (pager mode only), and most buttons
 * share one 1000 ms debounce stamp. The flags isPlaying and controlsHidden, the button images and
 * the overlay visibility are changed together by onClick, togglePlayback and onPause. Back runs
 * through an interstitial callback before the activity finishes.
 */
package video.poster.maker.designer.main;

import app.databinding.DialogButtonsBinding;
import app.databinding.PlayerScreenBinding;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;
import tracking.ActivityTracker;
import ads.AdPlacement;
import ads.AdsHelper;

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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.util.List;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;

/**
 * The same instance is the click listener for every toolbar button and the event listener of the
 * player it builds in video mode.
 */
public class PMDetailViewPoster extends BaseActivity implements View.OnClickListener, Player.EventListener {

    PlayerScreenBinding binding;
    /**
     * The file list from the intent extras; it may stay null. The adapter reads it directly, so it
     * must not change while the pager is attached.
     */
    private List<File> posters;
    private PosterPagerAdapter pagerAdapter;
    AdHelper settings;

    /**
     * Always 0; it is only passed to startActivityForResult in shareToGooglePlus, and no result
     * handling reads it.
     */
    private int requestCode = 0;

    /**
     * The pager page opened first. onCreate sets it to the position of the selected path, and it
     * stays 0 when there is no match.
     */
    private int currentIndex = 0;
    /**
     * The path every button acts on. In pager mode onClick overwrites it from the current page; in
     * video mode it keeps the path from the intent.
     */
    String currentPath = "";
    /**
     * One timestamp shared by all debounced buttons. A delete tap less than a second after a share
     * tap is therefore ignored too.
     */
    private long mLastClickTime = 0;

    SimpleExoPlayer player;
    /**
     * Mirrors whether the player was last told to play. It drives the icon choice in the toggles
     * and does not follow player events.
     */
    boolean isPlaying = false;
    /**
     * Reapplied from onWindowFocusChanged each time focus returns, so the navigation bar is hidden
     * again after a dialog or another app has taken focus.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * One PosterFragment per file, built on demand by a FragmentStatePagerAdapter, which keeps
     * only the saved state of pages that are off screen.
     */
    private class PosterPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        PosterPagerAdapter(FragmentManager p0) {
            super(p0);
        }

        @Override
        public int getCount() {
            // Reads the activity's list as is; setupViewPager only attaches this adapter when the
            // list is non-null and non-empty.
            return posters.size();
        }

        @Nullable
        @Override
        public Fragment getItem(int position) {
            return PosterFragment.newInstance(posters.get(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE reports every page as gone, so a data-set change makes the
            // pager destroy and re-create all of its fragments.
            return POSITION_NONE;
        }
    }

    /**
     * Static and public with a no-argument constructor, so the fragment manager can re-create it
     * on its own. The file then comes only from the arguments.
     */
    public static class PosterFragment extends Fragment {

        private File file;
        private ImageView imageView;

        /**
         * The file is held in a field and also kept in the fragment arguments, so a fragment
         * re-created by the system after state loss can read it back.
         */
        public static PosterFragment newInstance(File file) {
            PosterFragment fragment = new PosterFragment();
            fragment.setFile(file);
            Bundle args = new Bundle();
            args.putSerializable("file", file);
            fragment.setArguments(args);
            return fragment;
        }

        public void setFile(File file) {
            this.file = file;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is built in code rather than inflated: a full-size ImageView that scales
            // the poster down to fit inside without cropping.
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return imageView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // After a system re-creation only the arguments survive and the field is null, so the
            // file is read back here before loading.
            if (file == null && getArguments() != null) {
                file = (File) getArguments().getSerializable("file");
            }
            if (file != null) {
                // This is a substring test on the whole absolute path. Paths containing ".gif"
                // load through asGif, so Glide plays the animation; every other path loads as a
                // still image.
                if (file.getAbsolutePath().contains(".gif")) {
                    Glide.with(this).asGif().load(file.getAbsolutePath()).into(imageView);
                } else
                    Glide.with(this).load(file.getAbsolutePath()).into(imageView);
            }
        }
    }

    /**
     * Only opens the dialog when the file exists. Any exception while building it is printed and
     * the screen stays as it was.
     */
    private void showDeleteDialog(final File file) {
        try {
            if (file != null && file.exists()) {
                final Dialog dialog = new Dialog(this, R.style.DialogTheme);
                DialogButtonsBinding front = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pm_delete_dialog, null, false);

                // The window flag set here is held only until show() has run; it is cleared again
                // right after dialog.show().
                dialog.getWindow().setFlags(8, 8);
                int flags2 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                dialog.getWindow().getDecorView().setSystemUiVisibility(flags2);

                dialog.setContentView(front.getRoot());

                // The dialog cannot be dismissed with back or an outside tap; only its two buttons
                // close it.
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                AppUtils.attachTouchAnimation(this,front.negativeButton);
                AppUtils.attachTouchAnimation(this,front.positiveButton);

                // Found through the dialog rather than the binding; this works because the
                // binding's root is already the dialog's content view.
                TextView bt1 = dialog.findViewById(R.id.tv_dialog_message);
                Typeface typeface = Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH);
                bt1.setTypeface(typeface);
                front.titleText.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH));
                front.negativeButton.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH));
                front.positiveButton.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH));

                front.negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The negative button is the one that deletes. The preference is written
                        // whether or not the delete succeeds.
                        settings.putBoolean("Delete_Dialog", Boolean.valueOf(false));
                        // The media scan and the refresh flag for the list screen happen only when
                        // the file was really removed. The dialog closes and the activity finishes
                        // either way.
                        if (file.delete()) {
                            scanSingleFile(PMDetailViewPoster.this, file.getAbsolutePath());
                            PMMyPosterActivity.needsRefresh = true;
                        }
                        dialog.dismiss();
                        // Finishing here skips onBackPressed, so no interstitial is shown after a
                        // delete.
                        finish();
                    }
                });

                front.positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                dialog.getWindow().clearFlags(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every button below routes into onClick, which tells them apart by view identity.
     */
    private void setClickListeners() {
        binding.btnShare.setOnClickListener(this);
        binding.btnSkipPrevious.setOnClickListener(this);
        binding.btnUnmute.setOnClickListener(this);
        binding.btnSkipNext.setOnClickListener(this);
        binding.exoFullscreen.setOnClickListener(this);
        binding.btnStop.setOnClickListener(this);
        binding.btnStart.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.imgRefresh.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.exoSettings.setOnClickListener(this);
    }

    /**
     * A null or empty list finishes the activity at once. Otherwise the pager opens on
     * currentIndex as found in onCreate.
     */
    private void setupViewPager() {
        if (posters != null && posters.size() > 0) {
            pagerAdapter = new PosterPagerAdapter(getSupportFragmentManager());
            binding.viewpager.setAdapter(pagerAdapter);
            binding.viewpager.setCurrentItem(currentIndex);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // pagerAdapter is null in video mode, so the path is refreshed only when a pager page is
        // on screen.
        if (pagerAdapter != null) {
            currentPath = posters.get(binding.viewpager.getCurrentItem()).getAbsolutePath();
        }
        // The buttons are told apart by the binding's views (the ids the layout gives them):
        // back, delete (ivClose), the chooser (imgRefresh, btnShare), the six named apps
        // (btnSkipPrevious .. exoFullscreen), play/pause (exoSettings) and the overlay (ivShow).
        if (view == binding.btnBack) {
            // Playback is stopped and the icon reset before onBackPressed, so the video is not
            // heard while the interstitial shows.
            isPlaying = false;
            binding.exoSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            onBackPressed();
        } else if (view == binding.ivClose) {
            // Debounce example: a tap at elapsed time 5000 ms stores 5000; a tap at 5600 gives 600
            // < 1000 and returns; a tap at 6100 gives 1100 and goes through.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            showDeleteDialog(new File(currentPath));
        } else if (view == binding.imgRefresh || view == binding.btnShare) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareToOthers(currentPath);
        } else if (view == binding.btnSkipPrevious) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareToFacebook(currentPath);
        } else if (view == binding.btnSkipNext) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareToInstagram(currentPath);
        } else if (view == binding.btnStart) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareToWhatsApp(currentPath);
        } else if (view == binding.btnStop) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareToGooglePlus(currentPath);
        } else if (view == binding.btnUnmute) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareToMessenger(currentPath);
        } else if (view == binding.exoFullscreen) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareToTwitter(currentPath);
        } else if (view == binding.exoSettings) {
            if (isPlaying) {
                // Currently playing, so pause
                isPlaying = false;
                // controlsHidden is set here in step with isPlaying, so a later touch on the
                // player toggles in the right direction.
                controlsHidden = true;
                binding.ivShow.setVisibility(View.VISIBLE);
                binding.exoSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            } else {
                // Currently paused, so play
                isPlaying = true;
                controlsHidden = false;
                binding.ivShow.setVisibility(View.GONE);
                binding.exoSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
            }
        } else if (view == binding.ivShow) {
            if (isPlaying) {

                isPlaying = false;
                binding.ivShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_big));
                binding.exoSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));

                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            } else {
                // Currently paused, so play
                isPlaying = true;
                binding.ivShow.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_big));
                binding.exoSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                if (player != null) {
                    player.setPlayWhenReady(true);
                }

                // hideDelay grows by 2000 ms on each resume that comes before hideRunnable has
                // run. For example, the first resume schedules the hide at 2000 ms; another one
                // before it fires cancels it and schedules it at 4000 ms. run() resets the delay
                // to 0.
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable); // Remove previous callback
                    hideDelay += 2000; // Increment delay
                    handler.postDelayed(hideRunnable, hideDelay); // Schedule new callback with incremented delay
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag and requestWindowFeature come before super.onCreate and the content
        // view, because window features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = (PlayerScreenBinding) DataBindingUtil.setContentView(this, R.layout.pm_activity_detail_view_poster);
        ActivityTracker.track(this);
        // Used later by the delete dialog to store its preference.
        settings = new AdHelper(this);
        setClickListeners();
        loadBannerAd();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentPath = extras.getString("SELECTED_POSTER");
            // An unchecked cast of whatever list the sender put in the extras; it stays null if
            // the key is absent.
            posters = (List<File>) extras.getSerializable("LIST_POSTER");
        }
        // With no path there is nothing to show, so the method returns before either mode is set
        // up; the banner and listeners are already in place.
        if (currentPath == null || currentPath.equals("")) {
            return;
        }
        // The mode is chosen by substring: for example a path ending in "poster_1.mp4" takes the
        // player branch, while ".jpg" or ".gif" paths take the pager branch.
        if (currentPath.contains(".mp4")) {
            binding.viewpager.setVisibility(View.GONE);
            binding.playerView.setVisibility(View.VISIBLE);
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
            // A bare file path parses to a Uri with no scheme, which DefaultDataSource reads as a
            // local file.
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(currentPath)));
            player.prepare(mediaSource);
            // REPEAT_MODE_ALL with a single item loops the video until it is paused.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.addListener(this);
            binding.playerView.setVisibility(View.VISIBLE);
            binding.playerView.setPlayer(player);
            player.setPlayWhenReady(true);
            isPlaying = true;
            // The built-in controller is off, so touches on the player reach togglePlayback, which
            // consumes them.
            binding.playerView.setUseController(false);
            binding.playerView.setOnTouchListener((v, event) -> togglePlayback(v, event));
            // Returning here means the pager is never set up in video mode, and pagerAdapter stays
            // null.
            return;
        }

        binding.viewpager.setVisibility(View.VISIBLE);
        binding.playerView.setVisibility(View.GONE);
        if (posters == null) {
            return;
        }
        // Exact string comparison against each file's absolute path. The first match wins; with no
        // match the index stays 0.
        for (int i = 0; i < posters.size(); i++) {
            if (posters.get(i).getAbsolutePath().equals(currentPath)) {
                currentIndex = i;
                break;
            }
        }
        setupViewPager();
    }

    /**
     * Delay for the next hide of the overlay in the ivShow resume branch of onClick. Only that
     * branch increases it, and hideRunnable resets it.
     */
    int hideDelay = 0;

    @Override
    protected void onPause() {
        // Runs only while playing (controlsHidden false). It pauses the player, switches to the
        // play icon and shows the overlay, then schedules the overlay to hide 2000 ms later.
        if (controlsHidden == false) {
            controlsHidden = true;
            isPlaying = false;
            binding.exoSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            binding.ivShow.setVisibility(View.VISIBLE);
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            if (handler != null && hideRunnable != null)
                handler.postDelayed(hideRunnable, 2000);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled, so the null checks in the click and pause paths skip
        // it afterward.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so callbacks posted to it run on the main
     * looper and may touch views.
     */
    Handler handler = new Handler();

    /**
     * Hides the overlay and resets hideDelay, so the next run of the ivShow branch starts again
     * from 2000 ms.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            binding.ivShow.setVisibility(View.GONE);
            hideDelay = 0;
        }
    };

    /**
     * True means paused with the overlay showing. It starts false to match the autoplay set in
     * onCreate.
     */
    boolean controlsHidden = false;

    /**
     * Only ACTION_DOWN toggles playback; returning true consumes it so the later events of the
     * same touch go to this listener too. controlsHidden, isPlaying and the two button images
     * change together here; the play/pause button in onClick sets both too, while the overlay
     * toggle in onClick keeps its own isPlaying but leaves controlsHidden alone.
     */
    private boolean togglePlayback(View v, MotionEvent event) {
        // The player is used without a null check here; this touch listener is attached only in
        // the video branch, right after the player is built.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Toggle playback and replayButton visibility
            if (controlsHidden) {
                isPlaying = true;
                controlsHidden = false;
                player.setPlayWhenReady(true);
                binding.ivShow.setVisibility(View.GONE);
                binding.exoSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
            } else {
                controlsHidden = true;
                isPlaying = false;
                binding.ivShow.setVisibility(View.VISIBLE);
                binding.exoSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                player.setPlayWhenReady(false);
            }
            return true;
        }
        return false;
    }

    private void loadBannerAd() {
        // The banner goes into the top layout, with the footer's shimmer layout passed as well,
        // under the DETAIL_BANNER placement.
        AdsHelper.loadBanner(this, binding.layoutTop, binding.layoutFooter.shimmerLayout, AdPlacement.DETAIL_BANNER, R.layout.layout_banner, null);
    }

    /**
     * Wraps one path into the array form of scanFiles.
     */
    public static void scanSingleFile(Context context, String str) {
        scanFiles(context, new String[]{str});
    }

    public static void scanFiles(Context context, String[] strArr) {
        // No MIME types are given, and the listener ignores the result, so the scan runs
        // fire-and-forget.
        android.media.MediaScannerConnection.scanFile(context, strArr, null, new PMDetailViewPoster.NoOpScanListener());
    }

    private void shareToTwitter(String path) {
        try {
            try {
                // An installed launchable package is checked first; without one only the toast is
                // shown.
                if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") == null) {
                    AppUtils.showToast(this, getResources().getString(R.string.twitter_not_installed));
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The authority is the package name plus ".provider".
                    // FileProvider.getUriForFile throws IllegalArgumentException for files outside
                    // the provider's configured paths, and the inner catch prints that exception.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path)));
                    intent.setType("*/*");
                    // Among the activities that take SEND with any type, the first whose class
                    // name contains the search word is started explicitly. If none matches, the
                    // method ends with no toast.
                    for (ResolveInfo queryIntentActivity : getPackageManager().queryIntentActivities(intent, 65536)) {
                        if (queryIntentActivity.activityInfo.name.contains("twitter")) {
                            intent.setClassName(queryIntentActivity.activityInfo.packageName, queryIntentActivity.activityInfo.name);
                            startActivity(intent);
                            return;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (ActivityNotFoundException ex) {
                AppUtils.showToast(this, getResources().getString(R.string.twitter_not_installed));
            }
        } catch (ActivityNotFoundException ex) {
            AppUtils.showToast(this, getResources().getString(R.string.twitter_not_installed));
        }
    }

    public void shareToGooglePlus(String str) {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus") != null) {
            try {
                // The intent is pinned to the package and typed image/jpeg whatever the file is.
                // When the package is missing, nothing is shown.
                startActivityForResult(ShareCompat.IntentBuilder.from(this).setType("image/jpeg").setStream(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(str))).getIntent().setPackage("com.google.android.apps.plus"), this.requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareToWhatsApp(String str) {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
            try {
                // Same URI scheme as the other share methods; setting the package skips the
                // chooser and opens the target app directly.
                Uri file_uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(str));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.STREAM", file_uri);
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else AppUtils.showToast(this, getResources().getString(R.string.whatsapp_not_installed));
    }

    public void shareToOthers(String path) {
        try {
            // Any exception here is swallowed without output, so a failed share leaves no trace.
            Uri file_uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.addFlags(524288);
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.STREAM", file_uri);
            // The text extra holds the share text plus a store listing link built from this app's
            // package name.
            intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share Image Using"));
        } catch (Exception e) {
        }
    }

    public void shareToFacebook(String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // Setting the package before createChooser limits the chooser to that package's targets.
        share.setPackage("com.facebook.katana");
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            try {
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path)));
                share.setType("*/*");
                // This method grants read permission on the URI explicitly through the flag.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Gif."));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AppUtils.showToast(this, getResources().getString(R.string.facebook_not_installed));
        }
    }

    public void shareToInstagram(String str) {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            try {
                // The intent is pinned to the package, so no chooser appears and the app receives
                // the FileProvider URI directly.
                Uri file_uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(str));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                new File(str);
                intent.putExtra("android.intent.extra.STREAM", file_uri);
                intent.setPackage("com.instagram.android");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else AppUtils.showToast(this, getResources().getString(R.string.instagram_not_installed));
    }

    public void shareToMessenger(String str) {
        if (getPackageManager().getLaunchIntentForPackage("com.facebook.orca") == null) {
            AppUtils.showToast(this, getResources().getString(R.string.messenger_not_installed));
        } else {
            try {
                // This path does not use FileProvider: the file is scanned first, and
                // ShareScanListener shares the media-store URI the scan returns.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{str}, null, new PMDetailViewPoster.ShareScanListener());
            } catch (ActivityNotFoundException unused) {
                AppUtils.showToast(this, getResources().getString(R.string.messenger_not_installed));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad's dismiss callback, so the activity stays open until
        // AdsHelper reports the dismissal.
        AdsHelper.showInterstitial(this, AdPlacement.DETAIL_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(PMDetailViewPoster.this);
            }
        });

    }

    /**
     * A scanner listener that does nothing; scanFiles uses it when no follow-up is needed.
     */
    static class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
        NoOpScanListener() {
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
        }
    }

    /**
     * Every player callback from here on either defers to the interface default or is empty; no
     * player event changes isPlaying or the icons.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean bln) {
        Player.EventListener.super.onIsLoadingChanged(bln);
    }

    @Override
    public void onIsPlayingChanged(boolean bln) {
        Player.EventListener.super.onIsPlayingChanged(bln);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int i) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, i);
    }


    @Override
    public void onLoadingChanged(boolean bln) {

    }

    class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String str, Uri uri) {
            // Runs once the scan of the shared path completes. The scanner's returned uri goes
            // into the stream extra unchanged, and the chooser is limited to one package.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("*/*");
            intent.setPackage("com.facebook.orca");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(524288);
            startActivity(Intent.createChooser(intent, "Test"));
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.EventListener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean bln, int i) {
        Player.EventListener.super.onPlayWhenReadyChanged(bln, i);
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {

    }

    @Override
    public void onPlayerStateChanged(boolean bln, int i) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPositionDiscontinuity(int i) {

    }

    @Override
    public void onStaticMetadataChanged(
            List<Metadata> staticMetadata) {
        Player.EventListener.super.onStaticMetadataChanged(staticMetadata);
    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean bln) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object object, int i) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroupArray, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelectionArray) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only a focus gain reapplies the flags, for example after the delete dialog closes or on
        // return from a share target.
        if (hasFocus) {
            hideSystemUi();
        }
    }
}
