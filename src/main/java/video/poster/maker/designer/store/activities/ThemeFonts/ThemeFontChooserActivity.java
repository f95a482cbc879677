/*
 * Shows one folder's theme fonts as a two-column grid loaded from the server, and fetches a chosen
 * theme's three files (font, image and mask) when they are not yet on disk. Each file download
 * reports into shared percentage arrays through post*Progress, which hands a task to the UI
 * thread. On completion it sets its entry in fontDownloaded, imageDownloaded or maskDownloaded and
 * calls checkDownloadsComplete. Once all three are set, completeDownload either returns the file
 * paths to the caller and finishes (pick mode) or puts the theme at the front of the local
 * collection table. downloadTheme stores the file fields, themeName and colors that
 * completeDownload later reads.
 */
package video.poster.maker.designer.store.activities.ThemeFonts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.theme.fonts.ThemeFontAdapter;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.ThemeFontFileModel;

import app.ui.AdHelper;
import app.ui.AppUtils;

import app.poster.ui.AppConstants;

import api.ApiClient;
import com.google.gson.Gson;
import logging.Logger;
import listeners.OnPermissionResultListener;
import tracking.ActivityTracker;
import ads.AdsHelper;
import ads.AdPlacement;
import storage.FontStoragePaths;
import utils.ConnectionDialogHelper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

/**
 * Implements the adapter's selection callback, onFontSelected, and OnPermissionResultListener; the
 * receiver registered in onCreate is released in onDestroy.
 */
public class ThemeFontChooserActivity extends BaseActivity implements ThemeFontAdapter.ThemeFontDownloadListener, OnPermissionResultListener {
    /**
     * Sent to the server as theme_id; stays 0 when the intent has no extras.
     */
    int folderId;
    String folderName;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    Context context;
    AdHelper prefs;
    /**
     * Target files of the most recent downloadTheme call; completeDownload reads them after the
     * callbacks arrive, so a newer selection replaces them.
     */
    File fontFile;
    File imageFile;
    File maskingImageFile;
    String themeName;
    /**
     * One-element arrays let the download callbacks set these flags. Each is set true by its
     * download's onDownloadComplete (or in downloadTheme when that part is already on disk), and
     * all three are reset together once every part has finished.
     */
    final boolean[] fontDownloaded = {false};
    final boolean[] imageDownloaded = {false};
    final boolean[] maskDownloaded = {false};
    ThemeFontAdapter adapter;
    /**
     * Copied from downloadTheme's originalFont: true returns the paths to the caller, false saves
     * the theme to the collection table.
     */
    boolean isPickMode = false;
    ImageView backButton;
    TextView titleText;
    ImageView actionIcon;
    ProgressBar progressBar;
    LinearLayout offlineLayout;
    Button retryButton;
    /**
     * Colors of the latest selection, passed on unchanged to the result intent or the database
     * row.
     */
    String borderColor;
    String shadowColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_theme_font_chooser);
        context = this;
        prefs = new AdHelper(this);
        AppUtils.registerPremiumReceiver(this, this);
        // Order matters: views must be bound and extras read before setupListeners. It sets the
        // title from folderName and starts loadThemes, which uses folderId, context and prefs.
        bindViews();
        readIntentExtras();
        setupListeners();
        loadBannerAd();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        AppUtils.unregisterPremiumReceiver(this, this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only swaps the grid and the offline layout based on the current connection; it does not
        // reload the list.
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs inside the ad's dismiss callback, so the screen closes only when that
        // callback fires.
        AdsHelper.showInterstitial(this, AdPlacement.BACK_PRESS, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                ThemeFontChooserActivity.this.finish();
                ActivityTracker.track(ThemeFontChooserActivity.this);
            }
        });
    }

    /* ================= INIT ================= */

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerThemeFonts);
        swipeRefresh = findViewById(R.id.swipeRefreshServerThemeFonts);
        backButton = findViewById(R.id.backClick);
        titleText = findViewById(R.id.toolbarTitle);
        actionIcon = findViewById(R.id.toolbarActionIcon);
        progressBar = findViewById(R.id.progressBar);
        offlineLayout = findViewById(R.id.offlineLayout);
        retryButton = findViewById(R.id.retryButton);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key; folderName may be null, which leaves the
            // title empty.
            folderId = bundle.getInt("FOLDER_ID");
            folderName = bundle.getString("FOLDER_NAME");
        }
    }

    /* ================= UI SETUP ================= */

    private void setupListeners() {
        actionIcon.setVisibility(View.GONE);
        titleText.setText(folderName);
        backButton.setOnClickListener(this::onBackClicked);
        // Half the item spacing goes on the grid padding and half on every side of each item. With
        // item_spacing 16px, spacing is 8, so neighbours sit 8 + 8 = 16px apart and the outer
        // edges also get 8 padding + 8 offset = 16px.
        int spacing = getResources()
                .getDimensionPixelSize(R.dimen.item_spacing) / 2;
        recyclerView.setPadding(spacing, spacing, spacing, spacing);
        // Lets items scroll into the padding area rather than being clipped at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            Rect outRect,
                            View view,
                            RecyclerView parent,
                            RecyclerView.State state) {
                        outRect.set(spacing, spacing, spacing, spacing);
                    }
                });
        // Initial load; pull-to-refresh and the retry button call the same method.
        loadThemes();
        swipeRefresh.setOnRefreshListener(this::loadThemes);
        retryButton.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
            // The spinner shows at once and the reload waits 1000 ms; if still offline, loadThemes
            // brings the offline layout back.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadThemes();
                }
            }, 1000);
        });
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void loadBannerAd() {
        ViewGroup adLayout = findViewById(R.id.adContainer);
        View root = findViewById(R.id.bannerLayout);
        View adView = root.findViewById(R.id.bannerView);

        AdsHelper.loadBanner(
                this,
                adLayout,
                adView,
                AdPlacement.BANNER,
                R.layout.ad_pre_banner_plain,
                null
        );
    }

    /* ================= DATA ================= */

    @Override
    public void onPermissionResult() {
        // Rebinds the existing rows and hides the banner area; adapter stays null until the first
        // successful load.
        if (adapter != null) adapter.notifyDataSetChanged();
        findViewById(R.id.adBannerLayout).setVisibility(View.GONE);
    }

    /**
     * Requests the folder's theme list when connected, with the result handled by
     * ThemeFontsVolleyListener. Offline, it stops any refresh animation and replaces the grid with
     * the offline layout.
     */
    void loadThemes() {
        if (ConnectivityReceiver.isConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("theme_id", String.valueOf(folderId));
            params.put("is_cache_enable", AppConstants.CACHE_ENABLED);
            this.progressBar.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The endpoint path is joined to the base URL stored in prefs.
            ApiClient.getInstance().request(context, 1, this.prefs.getString(AppConstants.BASE_URL), "api/textthemefile", params, new ThemeFontsVolleyListener());
        } else {
            // Without this the pull-to-refresh spinner would keep turning, since no response will
            // arrive.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            progressBar.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Both callbacks hide the spinner and stop pull-to-refresh; only success replaces the grid's
     * adapter.
     */
    class ThemeFontsVolleyListener extends ApiClient.ApiCallback {
        @Override
        public void onError(String error, String url) {
            super.onError(error, url);
            Logger.info("bgbjhznj", "onVolleyFailed: " + error + "-" + url);
            // On failure the grid keeps whatever adapter it had, possibly none.
            ThemeFontChooserActivity.this.progressBar.setVisibility(View.GONE);
            if (ThemeFontChooserActivity.this.swipeRefresh.isRefreshing()) {
                ThemeFontChooserActivity.this.swipeRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onSuccess(String result, String url) {
            super.onSuccess(result, url);
            Logger.info("bgbjhznj", "onVolleySuccess: " + result + "=" + url);
            ThemeFontChooserActivity.this.progressBar.setVisibility(View.GONE);


            Gson jsonParser = new Gson();
            // The body is parsed as a JSON array of ThemeFontFileModel; Arrays.asList gives a
            // fixed-size list backed by that array.
            List<ThemeFontFileModel> themeFontFiles = Arrays.asList((ThemeFontFileModel[]) jsonParser.fromJson(result, ThemeFontFileModel[].class));
            // A new adapter and a new two-column layout manager replace the old ones on every
            // successful load, including pull-to-refresh.
            ThemeFontChooserActivity.this.adapter = new ThemeFontAdapter(ThemeFontChooserActivity.this, themeFontFiles, ThemeFontChooserActivity.this);
            ThemeFontChooserActivity.this.recyclerView.setLayoutManager(new GridLayoutManager(ThemeFontChooserActivity.this.context, 2));
            ThemeFontChooserActivity.this.recyclerView.setAdapter(ThemeFontChooserActivity.this.adapter);
            if (ThemeFontChooserActivity.this.swipeRefresh.isRefreshing()) {
                ThemeFontChooserActivity.this.swipeRefresh.setRefreshing(false);
            }
        }
    }

    /* ================= DOWNLOAD ================= */

    @Override
    public void onFontSelected(String imageUrl, String fontUrl, String maskUrl, String name, String extension, boolean saveToCollection, ProgressBar progressBar, TextView tvPercentage, String borderColor, String shadowColor) {
        // Set to true as soon as any download starts. It is cleared to false when all three
        // parts exist (already on disk here, or finished in completeDownload), or when a part fails.
        prefs.putBoolean("DownloadCompleted", true);
        // Takes the second dot-separated piece: "uploads/x.png" splits into "uploads/x" and "png".
        // A path with no dot throws ArrayIndexOutOfBoundsException, and "a.b.png" yields "b".
        String imageExtension = imageUrl.split("\\.")[1];
        String fontExtension = fontUrl.split("\\.")[1];
        String maskExtension = maskUrl.split("\\.")[1];
        // Saving to the collection uses the public directories with originalFont false, so the
        // theme is stored in the database. Otherwise the private directories and pick mode are
        // used, and the paths go back to the caller.
        if (saveToCollection) {
            String fontPath = FontStoragePaths.FONT_DIR_PUBLIC;
            // Font and image share one directory, kept apart only by their extensions.
            String imagePath = FontStoragePaths.FONT_DIR_PUBLIC;
            String maskingImagePath = FontStoragePaths.MASK_DIR_PUBLIC;

            downloadTheme(
                    fontPath, imagePath, maskingImagePath,
                    name, fontExtension, maskExtension, imageExtension,
                    fontUrl, maskUrl, imageUrl,
                    false,progressBar,tvPercentage,borderColor,shadowColor
            );
        } else {
            String fontPath = FontStoragePaths.FONT_DIR_PRIVATE;
            String imagePath = FontStoragePaths.FONT_DIR_PRIVATE;
            String maskingImagePath = FontStoragePaths.MASK_DIR_PRIVATE;

            downloadTheme(
                    fontPath, imagePath, maskingImagePath,
                    name, fontExtension, maskExtension, imageExtension,
                    fontUrl, maskUrl, imageUrl,
                    true,progressBar,tvPercentage,borderColor,shadowColor
            );
        }
    }

    /**
     * Starts a download for each of the three files that is not on disk and marks those already
     * present as done. If all three already exist it acts at once instead of waiting for
     * callbacks. progressBar and progressText are the selected item's views and shadow the
     * activity's list spinner field.
     */
    private void downloadTheme(
            String fontDirPath,
            String imageDirPath,
            String maskDirPath,
            String themeName,
            String fontExt,
            String imageExt,
            String maskExt,
            String fontUrl,
            String imageUrl,
            String maskUrl,
            boolean originalFont,
            ProgressBar progressBar, TextView progressText,String borderColor,String shadowColor
    ) {
        // One-element arrays so the progress lambdas and tasks can change them; they belong to
        // this call and are shared by its three downloads.
        int totalPercent[] = {0};
        isPickMode = originalFont;
        // Cleared first so flags left over from an earlier selection cannot complete this one.
        fontDownloaded[0] = false;
        imageDownloaded[0] = false;
        maskDownloaded[0] = false;
        int fontPercentage[] = {0};
        int imagePercentage[] = {0};
        int maskPercentage[] = {0};
        boolean fontInDb;
        boolean imageInDb;
        boolean maskInDb;

        File fontDir = new File(fontDirPath);
        File imageDir = new File(imageDirPath);
        File maskDir = new File(maskDirPath);

        // mkdirs also creates missing parent directories, before the download library writes into
        // them.
        if (!fontDir.exists()) fontDir.mkdirs();
        if (!imageDir.exists()) imageDir.mkdirs();
        if (!maskDir.exists()) maskDir.mkdirs();

        // Each path is dir/themeName.ext, the same name the download writes, so exists() below
        // tells whether that part is already present.
        fontFile = new File(fontDirPath + "/" + themeName + "." + fontExt);
        imageFile = new File(imageDirPath + "/" + themeName + "." + imageExt);
        maskingImageFile = new File(maskDirPath + "/" + themeName + "." + maskExt);
        // Saved for completeDownload, which runs from a download callback after this method has
        // returned.
        this.themeName = themeName;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
        // ---------- FONT ----------
        if (!fontFile.exists()) {
            if (ConnectivityReceiver.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);

                // The server path is appended to the base URL, the file is written to fontDir as
                // themeName.fontExt, and progress goes through postFontProgress.
                AndroidNetworking.download(
                                prefs.getString(AppConstants.BASE_URL) + fontUrl,
                                fontDir.getPath(),
                                themeName + "." + fontExt)
                        .build()
                        .setDownloadProgressListener((bytesDone, bytesTotal) -> postFontProgress(this, fontPercentage, totalPercent, imagePercentage, maskPercentage, progressText, bytesDone, bytesTotal))
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // Hides the shared bar and text as soon as this part finishes,
                                // even while other parts are still running.
                                progressBar.setVisibility(View.GONE);
                                progressText.setVisibility(View.GONE);

                                // Asks the media scanner to index the new file; its completion
                                // callback does nothing.
                                MediaScannerConnection.scanFile(
                                        context,
                                        new String[]{fontFile.getAbsolutePath()},
                                        null,
                                        (path, uri) -> {
                                        });
                                // Marks this part done, then checks whether all three are done.
                                fontDownloaded[0] = true;
                                ThemeFontChooserActivity.checkDownloadsComplete(ThemeFontChooserActivity.this);
                            }

                            @Override
                            public void onError(ANError error) {
                                // The flag for this part stays false, so completeDownload never
                                // acts for this selection; the stored DownloadCompleted value is
                                // cleared here.
                                prefs.putBoolean("DownloadCompleted", false);
                                Toast.makeText(context, "failed to download font", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                progressText.setVisibility(View.GONE);
                            }
                        });
            } else {
                AppUtils.showNoNetworkDialog(this);
            }
            // False whenever the file was missing, whether or not a download was started.
            fontInDb = false;
        } else {
            fontInDb = true;
        }
        if (!imageFile.exists()) {
            if (ConnectivityReceiver.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);

                AndroidNetworking.download(
                                prefs.getString(AppConstants.BASE_URL) + imageUrl,
                                imageDir.getPath(),
                                themeName + "." + imageExt)
                        .build()
                        .setDownloadProgressListener((bytesDone, bytesTotal) -> postImageProgress(this, imagePercentage, totalPercent, fontPercentage, maskPercentage, progressText, bytesDone, bytesTotal))
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                progressBar.setVisibility(View.GONE);
                                progressText.setVisibility(View.GONE);
                                MediaScannerConnection.scanFile(
                                        context,
                                        new String[]{imageFile.getAbsolutePath()},
                                        null,
                                        (path, uri) -> {
                                        });
                                imageDownloaded[0] = true;
                                checkDownloadsComplete(ThemeFontChooserActivity.this);
                            }

                            @Override
                            public void onError(ANError error) {
                                prefs.putBoolean("DownloadCompleted", false);
                                Toast.makeText(context, "failed to download font", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                progressText.setVisibility(View.GONE);
                            }
                        });
            } else {
                AppUtils.showNoNetworkDialog(this);
            }
            imageInDb = false;
        } else {
            imageInDb = true;
        }
        if (!maskingImageFile.exists()) {
            if (ConnectivityReceiver.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);

                AndroidNetworking.download(
                                prefs.getString(AppConstants.BASE_URL) + maskUrl,
                                maskDir.getPath(),
                                themeName + "." + maskExt)
                        .build()
                        .setDownloadProgressListener((bytesDone, bytesTotal) -> postMaskProgress(this, maskPercentage, totalPercent, fontPercentage, imagePercentage, progressText, bytesDone, bytesTotal))
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                progressBar.setVisibility(View.GONE);
                                progressText.setVisibility(View.GONE);
                                MediaScannerConnection.scanFile(
                                        context,
                                        new String[]{maskingImageFile.getAbsolutePath()},
                                        null,
                                        (path, uri) -> {
                                        });
                                maskDownloaded[0] = true;
                                checkDownloadsComplete(ThemeFontChooserActivity.this);
                            }

                            @Override
                            public void onError(ANError error) {
                                prefs.putBoolean("DownloadCompleted", false);
                                Toast.makeText(context, "failed to download font", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                progressText.setVisibility(View.GONE);
                            }
                        });
            } else {
                AppUtils.showNoNetworkDialog(this);
            }
            maskInDb = false;
        } else {
            maskInDb = true;
        }
        // Everything was already on disk, so nothing is pending and DownloadCompleted is cleared
        // here instead of in completeDownload.
        if (fontInDb && imageInDb && maskInDb) {
            prefs.putBoolean("DownloadCompleted", false);
            // Pick mode returns the existing paths and both colors right away and closes the
            // screen.
            if (originalFont) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("finalPath", fontFile.getAbsolutePath());
                resultIntent.putExtra("finalThemePath", imageFile.getAbsolutePath());
                resultIntent.putExtra("finalThemeThumbPath", maskingImageFile.getAbsolutePath());
                resultIntent.putExtra("finalBorderThemeThumbPath", borderColor);
                resultIntent.putExtra("finalShadowThemeThumbPath", shadowColor);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                // Collection mode only reports; the database is not touched in this branch.
                Toast.makeText(context, "Theme already in collection", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Parts already on disk count as done, so the last download started above completes
            // the set (its callback runs later, on the main thread).
            fontDownloaded[0] = fontDownloaded[0] || fontInDb;
            imageDownloaded[0] = imageDownloaded[0] || imageInDb;
            maskDownloaded[0] = maskDownloaded[0] || maskInDb;
        }
    }

    /**
     * Static entry used by the download callbacks; it forwards to completeDownload, which acts
     * only when all three flags are set.
     */
    static void checkDownloadsComplete(ThemeFontChooserActivity activity) {
        activity.completeDownload();
    }

    private void completeDownload() {
        // Every finished download calls this, so only the last of the three gets past the check;
        // with one part already on disk, two downloads call it and the second proceeds.
        if (fontDownloaded[0] && imageDownloaded[0] && maskDownloaded[0]) {
            prefs.putBoolean("DownloadCompleted", false);
            // Reset before the work below so a later call cannot repeat the insert or the result.
            fontDownloaded[0] = false;
            imageDownloaded[0] = false;
            maskDownloaded[0] = false;
            // Collection mode: the theme is stored unless its name is already in the table.
            if (!isPickMode) {
                VideoPosterDatabaseHelper handler = new VideoPosterDatabaseHelper(getApplicationContext());
                // All rows are read, then cleared and written back with the new theme first. If the
                // name is already present, the table is left as it is.
                ArrayList<ThemeFontFileModel> fonts = handler.getThemeFonts();
                ThemeFontFileModel model = new ThemeFontFileModel();
                boolean insert = false;
                // insert ends true only when some stored name equals themeName; the loop stops at
                // the first match.
                for (int i = 0; i < fonts.size(); i++) {
                    if (fonts.get(i).getName().equals(themeName)) {
                        insert = true;
                        break;
                    } else {
                        insert = false;
                    }
                }
                // Example: the table holds B and C and the new theme is A; the table is cleared,
                // then A, B and C are inserted in that order.
                if (!insert) {
                    handler.clearThemeFonts();
                    model.setName(themeName);
                    model.setFont(fontFile.getAbsolutePath());
                    model.setImage(imageFile.getAbsolutePath());
                    model.setMaskingImage(maskingImageFile.getAbsolutePath());
                    model.setBorderColor(borderColor);
                    model.setShadowColor(shadowColor);
                    handler.insertThemeFont(model);
                    // With an empty table, only the new row is written.
                    if (fonts.size() > 0) {
                        for (int i = 0; i < fonts.size(); i++) {
                            handler.insertThemeFont(fonts.get(i));
                        }
                    }
                    // Redraws the grid rows after the table changes.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(context, "Theme added in collection.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Pick mode: returns the three paths and both colors to the caller and closes,
                // like the already-on-disk case in downloadTheme.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("finalPath", fontFile.getAbsolutePath());
                resultIntent.putExtra("finalThemePath", imageFile.getAbsolutePath());
                resultIntent.putExtra("finalThemeThumbPath", maskingImageFile.getAbsolutePath());
                resultIntent.putExtra("finalBorderThemeThumbPath", borderColor);
                resultIntent.putExtra("finalShadowThemeThumbPath", shadowColor);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    // Public static entry points that post progress updates on the UI thread
    public static void postImageProgress(ThemeFontChooserActivity activity, int[] imagePercentage, int[] totalPercentage, int[] fontPercentage, int[] maskImagePercentage, TextView tvPercentage, long bytesDone, long bytesTotal) {
        // The download progress lambdas call these; the instance method wraps the values in a task
        // for the UI thread.
        activity.showImageProgress(imagePercentage, totalPercentage, fontPercentage, maskImagePercentage, tvPercentage, bytesDone, bytesTotal);
    }

    public static void postMaskProgress(ThemeFontChooserActivity activity, int[] maskImagePercentage, int[] totalPercentage, int[] fontPercentage, int[] imagePercentage, TextView tvPercentage, long bytesDone, long bytesTotal) {
        activity.showMaskProgress(maskImagePercentage, totalPercentage, fontPercentage, imagePercentage, tvPercentage, bytesDone, bytesTotal);
    }

    public static void postFontProgress(ThemeFontChooserActivity activity, int[] fontPercentage, int[] totalPercentage, int[] imagePercentage, int[] maskImagePercentage, TextView tvPercentage, long bytesDone, long bytesTotal) {
        activity.showFontProgress(fontPercentage, totalPercentage, imagePercentage, maskImagePercentage, tvPercentage, bytesDone, bytesTotal);
    }

    /**
     * runOnUiThread runs the task at once if already on the UI thread, otherwise it queues it. The
     * first array becomes the task's own slot and the next two its other slots.
     */
    private void showFontProgress(int fontPercentage[], int totalPercentage[], int imagePercentage[], int maskImagePercentage[], TextView tvPercentage, long bytesDone, long bytesTotal) {
        runOnUiThread(new FontProgressTask(this, bytesDone, bytesTotal, fontPercentage, totalPercentage, imagePercentage, maskImagePercentage, tvPercentage));
    }

    /**
     * For the image task, the font and mask arrays are its other two slots.
     */
    private void showImageProgress(int imagePercentage[], int totalPercentage[], int fontPercentage[], int maskImagePercentage[], TextView tvPercentage, long bytesDone, long bytesTotal) {
        runOnUiThread(new ImageProgressTask(this, bytesDone, bytesTotal, imagePercentage, totalPercentage, fontPercentage, maskImagePercentage, tvPercentage));
    }

    /**
     * For the mask task, the font and image arrays are its other two slots.
     */
    private void showMaskProgress(int maskImagePercentage[], int totalPercentage[], int fontPercentage[], int imagePercentage[], TextView tvPercentage, long bytesDone, long bytesTotal) {
        runOnUiThread(new MaskProgressTask(this, bytesDone, bytesTotal, maskImagePercentage, totalPercentage, fontPercentage, imagePercentage, tvPercentage));
    }

}
