/*
 * Shows a two-column grid of numbered backgrounds from a folder named in the launching intent, and
 * downloads a tapped one into a collection directory or downloads (or reuses) it and opens a crop
 * screen. onCreate measures the screen, binds views, reads the extras and builds the grid; the
 * adapter then calls onItemClick with the tapped path plus that cell's progress bar and percent
 * label. The decoded image is left in the static AppConstants.sharedBitmap before a crop activity
 * starts. The size of the static PMPosterActivity.posterView sets the crop ratio. Leaving the
 * screen waits for an interstitial to be dismissed.
 */
package video.poster.maker.designer.store.activities.backgrounds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;

import background.adapter.CachedBackgroundAdapter;
import ads.AdPlacement;
import ads.AdsHelper;
import app.poster.ui.AppConstants;
import util.DimensionUtils;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import app.ui.AdHelper;
import app.ui.AppUtils;
import listeners.OnPermissionResultListener;
import tracking.ActivityTracker;
import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;
import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.main.PMCropActivity;
import video.poster.maker.designer.main.PMCropActivityTwo;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

public class BackgroundChooserActivity extends BaseActivity implements CachedBackgroundAdapter.ItemClickListener, OnPermissionResultListener {

    /**
     * Multiplies before dividing so the integer result does not collapse to 0, in long arithmetic:
     * 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25%". A total of 0 throws
     * ArithmeticException, which is caught and printed, so the label keeps its old text.
     */
    private static void updateProgressText(TextView txtPercent, long downloaded, long total) {
        try {

            int percentage = (int) ((downloaded * 100) / total);

            txtPercent.setText(percentage + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same percentage computation as updateProgressText, used by the download that leads to the
     * crop screen.
     */
    private static void updateProgressTextPercent(TextView txtPercent, long downloaded, long total) {
        try {

            int percentage = (int) ((downloaded * 100) / total);

            txtPercent.setText(percentage + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    RecyclerView recyclerView;
    CachedBackgroundAdapter adapter;

    String folderName;
    /**
     * Relative base for every item path; it is also the remote sub-path under "Background/".
     */
    String folderPath;
    /**
     * Number of images in the folder; items are numbered 1 through this value.
     */
    int totalCount;
    ArrayList imagePaths;
    ImageView backButton;
    TextView folderTitle;
    Context context;
    ImageView emptyImageView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static reference to the running screen, assigned in onCreate.
     */
    public static BackgroundChooserActivity instance;
    /**
     * Display size in pixels, used as the decode target when no poster size applies.
     */
    float screenWidth, screenHeight;
    /**
     * Chooses between the poster-sized crop (PMCropActivityTwo with a ratio) and the plain
     * PMCropActivity.
     */
    boolean isFromPosterActivity;
    /**
     * Source of the base URL string that every download is built on.
     */
    AdHelper adHelper;

    /**
     * Builds one path per index, e.g. folderPath "Nature" with totalCount 3 gives Nature/1.webp,
     * Nature/2.webp and Nature/3.webp; a count of 0 gives an empty grid. A new adapter and layout
     * manager are created on each call, so a swipe refresh rebuilds the grid from scratch.
     */
    private void loadImageList() {
        imagePaths = new ArrayList();
        for (int k = 1; k <= totalCount; k++)
            imagePaths.add(folderPath + "/" + k + ".webp");

        adapter = new CachedBackgroundAdapter(context, imagePaths, this);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);

        // Only a swipe sets the refreshing state; on the first call from setupViews the spinner is
        // off and this is skipped.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }


    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.ma);
        emptyImageView = (ImageView) findViewById(R.id.y5);
        backButton = (ImageView) findViewById(R.id.r5);
        folderTitle = (TextView) findViewById(R.id.Bc);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.Fb);
    }

    /**
     * With no extras, the fields keep their defaults: null name and path, count 0, and not from
     * the poster screen.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            folderName = bundle.getString("FOLDER_NAME");
            folderPath = bundle.getString("FOLDER_PATH");
            totalCount = bundle.getInt("TOTAL_COUNT", 0);
            isFromPosterActivity = bundle.getBoolean("IsFromPosterActivity");
        }
    }

    /**
     * Depends on bindViews and readIntentExtras having run, because it uses the views, folderName
     * and totalCount.
     */
    private void setupViews() {
        emptyImageView.setVisibility(View.GONE);
        folderTitle.setText(folderName);
        backButton.setOnClickListener(this::onBackClicked);
        // Half the dimension serves both as list padding and as each item's offset on every side.
        // With a 16 px dimension, two neighbouring items are 8 + 8 = 16 px apart, and an edge item
        // sits 8 + 8 = 16 px from the list border, so all gaps are equal.
        int padding = getResources().getDimensionPixelSize(R.dimen.e) / 2;

        recyclerView.setPadding(padding, padding, padding, padding);
        // Turning clipping off lets items draw into the padding while scrolling.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int offset = padding;
                outRect.set(offset, offset, offset, offset);
            }
        });


        loadImageList();
        // A refresh just rebuilds the same numbered list, so a changed count needs a new launch
        // with new extras.
        swipeRefreshLayout.setOnRefreshListener(() -> loadImageList());
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * The path is one of the relative paths from loadImageList and needs at least two
     * '/'-separated parts for the filename split. For example, "Nature/3.webp" becomes
     * "Nature_3.webp", so files from different folders with the same number do not collide in one
     * directory.
     */
    @Override
    public void onItemClick(String path, boolean isCollectionImage, ProgressBar progressBar, TextView txtPercent) {
        // The local copy is named after the last folder and the file name of the remote path
        String filename = path.split("/")[path.split("/").length - 2] + "_" + path.split("/")[path.split("/").length - 1];
        // The collection branch only stores the file and never opens a crop screen.
        if (isCollectionImage) {

            File imageDownloadDir = new File(FontStoragePaths.BACKGROUND_COLLECTION_DIR);
            File cacheCollectionDir = new File(FontStoragePaths.COLLECTION_CACHE_DIR);
            // The directory is created up front so the download has a place to write.
            if (!imageDownloadDir.exists()) imageDownloadDir.mkdirs();
            File file = new File(FontStoragePaths.BACKGROUND_COLLECTION_DIR + "/" + path);
            File imageDir = new File(FontStoragePaths.BACKGROUND_COLLECTION_DIR + "/" + filename);
            File cacheDir = new File(FontStoragePaths.COLLECTION_CACHE_DIR + "/" + filename);


            // The cache copy is checked first. If it exists, a toast reports a duplicate. If only
            // the downloaded copy exists, nothing happens, with no toast and no download.
            if (!cacheDir.exists()) {
                if (!imageDir.exists()) {

                    // Connectivity is checked before the progress views are shown; offline, a
                    // dialog is shown and nothing is downloaded.
                    if (ConnectivityReceiver.isConnected()) {

                        progressBar.setVisibility(View.VISIBLE);// To Show ProgressBar
                        txtPercent.setVisibility(View.VISIBLE);
                        // The URL is the base URL string plus "Background/" plus the relative
                        // path. The file is saved under the flattened filename, so the next tap
                        // finds it through imageDir.exists().
                        AndroidNetworking.download(adHelper.getString(AppConstants.BASE_URL)  + "Background/" + path, imageDownloadDir.getPath(), filename)
                                .build()
                                .setDownloadProgressListener((downloaded, total) -> {
                                    updateProgressText(txtPercent, downloaded, total);
                                })
                                .startDownload(new DownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {
                                        progressBar.setVisibility(View.GONE); // To Hide ProgressBar
                                        txtPercent.setVisibility(View.GONE);
                                        // Registers the new file with the media store; the
                                        // completion callback does nothing.
                                        MediaScannerConnection.scanFile(context, new String[]{imageDir.getAbsolutePath()}, null, (scannedPath, uri) -> {
                                        });
                                        // Rebinds the grid so cells can show the new state of the
                                        // file.
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(context, "Background added in collection.", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(ANError error) {
                                        progressBar.setVisibility(View.GONE); // To Hide ProgressBar
                                        txtPercent.setVisibility(View.GONE);
                                        Toast.makeText(context, "failed to download background", Toast.LENGTH_SHORT).show();
                                    }
                                });

                    } else {

                        AppUtils.showNoNetworkDialog(this);
                    }
                }
            } else {
                Toast.makeText(context, "This background already in collection", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The sizes start at 0, so the poster crop runs only when a real poster size is found
            // below.
            int imageWidth = 0, imageHeight = 0;

            File imageDownloadDir = new File(FontStoragePaths.BACKGROUND_DIR);
            File cacheDownloadDir = new File(FontStoragePaths.BACKGROUND_CACHE_DIR);
            // The directory is created before any download so the library can save into it.
            if (!imageDownloadDir.exists()) imageDownloadDir.mkdirs();
            File file = new File(FontStoragePaths.BACKGROUND_DIR + "/" + path);
            File imageDir = new File(FontStoragePaths.BACKGROUND_DIR + "/" + filename);
            File cacheDir = new File(FontStoragePaths.BACKGROUND_CACHE_DIR + "/" + filename);
            // If the cached copy exists, the tap does nothing. If only the downloaded copy exists,
            // the network is skipped and the crop opens directly.
            if (!cacheDir.exists()) {
                if (!imageDir.exists()) {

                    if (ConnectivityReceiver.isConnected()) {

                        progressBar.setVisibility(View.VISIBLE);// To Show ProgressBar
                        txtPercent.setVisibility(View.VISIBLE);
                        // Same URL and naming as the collection download, but saved in the
                        // background directory.
                        AndroidNetworking.download(adHelper.getString(AppConstants.BASE_URL)  + "Background/" + path, imageDownloadDir.getPath(), filename)
                                .build()
                                .setDownloadProgressListener((downloaded, total) -> {
                                    updateProgressTextPercent(txtPercent, downloaded, total);
                                })
                                .startDownload(new DownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {
                                        progressBar.setVisibility(View.GONE); // To Hide ProgressBar
                                        txtPercent.setVisibility(View.GONE);
                                        MediaScannerConnection.scanFile(context, new String[]{imageDir.getAbsolutePath()}, null, (scannedPath, uri) -> {
                                        });
                                        // Rebuilds the same path as imageDir, pointing at the file
                                        // just saved.
                                        String file = FontStoragePaths.BACKGROUND_DIR + "/" + filename;
                                        if (isFromPosterActivity) {
                                            int imageWidth = 0, imageHeight = 0;

                                            // When the static poster view is null, the sizes stay
                                            // 0 and the crop step is skipped without any message.
                                            if (PMPosterActivity.posterView != null) {
                                                // The poster view's width and height go through
                                                // dpToPx before the ratio is computed.
                                                int convertedPxWidth = DimensionUtils.dpToPx(BackgroundChooserActivity.this, PMPosterActivity.posterView.getWidth());
                                                int convertedPxHeight = DimensionUtils.dpToPx(BackgroundChooserActivity.this, PMPosterActivity.posterView.getHeight());
                                                imageWidth = convertedPxWidth;
                                                imageHeight = convertedPxHeight;
                                            }

                                            if (imageWidth > 0 && imageHeight > 0) {

                                                // Crop ratio is the preview size reduced by its greatest common divisor
                                                int gcd = BigInteger.valueOf(imageWidth).gcd(BigInteger.valueOf(imageHeight)).intValue();

                                                // Worked example: 1080 x 1920 has a greatest common
                                                // divisor of 120, giving "9:16". Dividing by the
                                                // divisor keeps the ratio string short.
                                                String ratio = imageWidth / gcd + ":" + imageHeight / gcd;

                                                Uri imageUri = Uri.fromFile(new File(file));
                                                try {


                                                    if (PMPosterActivity.posterView != null) {
                                                        // The bitmap is decoded at the poster view's own
                                                        // width and height, not the converted sizes used for
                                                        // the ratio. The intent carries only the "value" and
                                                        // "ratio" extras.
                                                        AppConstants.sharedBitmap = AppConstants.decodeScaledBitmap(BackgroundChooserActivity.this, imageUri, PMPosterActivity.posterView.getWidth(), PMPosterActivity.posterView.getHeight());
                                                    }
                                                    Intent intent = new Intent(BackgroundChooserActivity.this, PMCropActivityTwo.class);
                                                    intent.putExtra("value", "image");
                                                    intent.putExtra("ratio", ratio);
                                                    startActivity(intent);


                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(context, "failed to load background", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else if (file != null && !file.equals("")) {
                                            Uri imageUri = Uri.fromFile(new File(file));
                                            if (imageUri != null) {
                                                try {
                                                    AppConstants.sharedBitmap = AppConstants.decodeScaledBitmap(BackgroundChooserActivity.this, imageUri, screenWidth, screenHeight);
                                                    Intent intent = new Intent(BackgroundChooserActivity.this, PMCropActivity.class);
                                                    intent.putExtra("value", "image");
                                                    startActivity(intent);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }

                                    }

                                    // On failure the progress views are hidden and no file is
                                    // assumed to exist.
                                    @Override
                                    public void onError(ANError error) {

                                        Toast.makeText(context, "failed to download background", Toast.LENGTH_SHORT).show();
                                        progressBar.setVisibility(View.GONE); // To Hide ProgressBar
                                        txtPercent.setVisibility(View.GONE);
                                    }
                                });

                    } else {

                        AppUtils.showNoNetworkDialog(this);
                    }
                } else {


                    // Same path that a fresh download would produce, so this branch mirrors the
                    // download-complete handler without the network step.
                    String filePath = FontStoragePaths.BACKGROUND_DIR + "/" + filename;

                    if (isFromPosterActivity) {


                        // Same sizing as after a download. Without a poster view the sizes stay 0
                        // and the tap does nothing.
                        if (PMPosterActivity.posterView != null) {
                            int convertedPxWidth = DimensionUtils.dpToPx(this, PMPosterActivity.posterView.getWidth());
                            int convertedPxHeight = DimensionUtils.dpToPx(this, PMPosterActivity.posterView.getHeight());
                            imageWidth = convertedPxWidth;
                            imageHeight = convertedPxHeight;
                        }

                        if (imageWidth > 0 && imageHeight > 0) {

                            // Crop ratio is the preview size reduced by its greatest common divisor
                            int gcd = BigInteger.valueOf(imageWidth).gcd(BigInteger.valueOf(imageHeight)).intValue();

                            // Same reduction as the download path, e.g. 720 x 720 gives a divisor
                            // of 720 and the ratio "1:1".
                            String ratio = imageWidth / gcd + ":" + imageHeight / gcd;

                            Uri imageUri = Uri.fromFile(new File(filePath));
                            try {

                                if (PMPosterActivity.posterView != null) {
                                    AppConstants.sharedBitmap = AppConstants.decodeScaledBitmap(this, imageUri, PMPosterActivity.posterView.getWidth(), PMPosterActivity.posterView.getHeight());
                                }
                                Intent intent = new Intent(this, PMCropActivityTwo.class);
                                intent.putExtra("value", "image");
                                intent.putExtra("ratio", ratio);
                                startActivity(intent);


                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "failed to load background", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (filePath != null && !filePath.equals("")) {
                        Uri imageUri = Uri.fromFile(new File(filePath));
                        if (imageUri != null) {
                            try {
                                // Decoded to the full display size read in onCreate.
                                AppConstants.sharedBitmap = AppConstants.decodeScaledBitmap(this, imageUri, screenWidth, screenHeight);
                                Intent intent = new Intent(BackgroundChooserActivity.this, PMCropActivity.class);
                                intent.putExtra("value", "image");
                                startActivity(intent);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * The adapter can still be null, because the receiver that triggers this is registered in
     * onCreate before setupViews creates the adapter.
     */
    @Override
    public void onPermissionResult() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        findViewById(R.id.o).setVisibility(View.GONE);
    }

    /**
     * finish runs only in the dismissal callback, so the screen stays open until the interstitial
     * flow reports that it is done; tracking follows finish.
     */
    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitial(this, AdPlacement.BACKGROUND_CHOOSER_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(BackgroundChooserActivity.this);
            }
        });
    }

    /**
     * The order matters: the screen size must be known before any decode, the views must be bound
     * before setupViews, and the extras must be read before the list is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t1);
        context=this;
        adHelper = new AdHelper(this);
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        instance = this;
        // Registered before the views exist, which is why onPermissionResult checks the adapter
        // for null.
        AppUtils.registerPremiumReceiver(this, this);
        bindViews();
        readIntentExtras();
        setupViews();
        showBannerAd();
    }

    /**
     * Unregisters the receiver registered in onCreate, so no callbacks reach a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    /**
     * Loads the banner into its container for this screen's placement, passing the layout C
     * resource and no callback.
     */
    private void showBannerAd() {
        AdsHelper.loadBanner(
                this,
                (ViewGroup) findViewById(R.id.i7),
                findViewById(R.id.pb).findViewById(R.id.hb),
                AdPlacement.BACKGROUND_CHOOSER_BANNER,
                R.layout.C, null
        );
    }
}
