/*
 * Lists the fonts of one server folder in a two-column grid and downloads the font a user taps.
 * onCreate reads the folder id and name from the launching intent, then setupViews starts
 * loadFonts, whose FontListCallback parses the JSON reply and installs a fresh FontFileAdapter.
 * The adapter reports taps through onFontAction, which passes a target folder and a flag to
 * downloadFont. One branch returns the saved file's path to the caller as "finalPath" and
 * finishes; the other puts the font at the head of the collection kept in
 * VideoPosterDatabaseHelper. The fontAdapter field is shared by the list callback, the download
 * completion and onPermissionResult.
 */
package video.poster.maker.designer.store.activities.fonts;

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

import app.store.adapters.FontFileAdapter;
import ads.AdPlacement;
import ads.AdsHelper;
import api.ApiClient;
import app.poster.ui.AppConstants;
import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.google.gson.Gson;
import listeners.OnPermissionResultListener;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.model.FontModel;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.FontFileModel;

/**
 * Implements FontFileListener so the grid's adapter can report taps back here, and
 * OnPermissionResultListener, whose callback redraws the grid.
 */
public class FontChooserActivity extends BaseActivity implements FontFileAdapter.FontFileListener, OnPermissionResultListener {

    Context context;
    AdHelper urlHelper;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    LinearLayout noInternetLayout;
    Button retryButton;
    RecyclerView recyclerView;
    TextView titleText;
    /**
     * Both come from the FOLDER_NAME and FOLDER_ID extras; without extras they stay null and 0,
     * and 0 is then sent as font_id.
     */
    String folderName;
    int folderId;
    /**
     * Stays null until the first successful response, and is replaced by a new adapter on every
     * later one; onPermissionResult checks for null before using it.
     */
    FontFileAdapter fontAdapter;
    ImageView backButton;
    ImageView emptyImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v1);
        context = this;
        urlHelper = new AdHelper(this);
        AppUtils.registerPremiumReceiver(this, this);
        // bindViews and readIntentExtras must both run before setupViews, because setupViews uses
        // the views, the title and the folder id and immediately sends the first request.
        bindViews();
        readIntentExtras();
        setupViews();
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    /**
     * Shows either the grid or the no-internet layout according to the current connectivity; no
     * request is sent from this method.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            onResumeRefresh();
        } else {
            recyclerView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With isDownloaded true the font is saved to COLLECTION_DIR and added to the database
     * collection; otherwise it is saved to FONTS_DIR and its path is returned to the caller.
     * Example: "fonts/abc.ttf" gives the extension "ttf".
     */
    @Override
    public void onFontAction(String fontUrl, String fontName, String previewUrl, boolean isDownloaded, ProgressBar progressBar, TextView downloadPercentText) {
        // Takes the text after the last dot as the extension; a URL with no dot yields the whole
        // URL.
        String extension = fontUrl.substring(fontUrl.lastIndexOf('.') + 1);
        if (isDownloaded) {
            downloadFont(FontStoragePaths.COLLECTION_DIR, fontName, extension, fontUrl, false, progressBar, downloadPercentText);
        } else {
            downloadFont(FontStoragePaths.FONTS_DIR, fontName, extension, fontUrl, true, progressBar, downloadPercentText);
        }
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.ua);
        swipeRefreshLayout = findViewById(R.id.Jb);
        backButton = findViewById(R.id.r5);
        titleText = findViewById(R.id.Bc);
        emptyImageView = findViewById(R.id.y5);
        progressBar = findViewById(R.id.n8);
        noInternetLayout = findViewById(R.id.A7);
        retryButton = findViewById(R.id.p0);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            folderId = bundle.getInt("FOLDER_ID");
            folderName = bundle.getString("FOLDER_NAME");
        }
    }

    private void onResumeRefresh() {
    }

    private void setupViews() {
        emptyImageView.setVisibility(View.GONE);
        titleText.setText(folderName);
        backButton.setOnClickListener(this::onBackClicked);
        // Half the dimension is used both as the grid's padding and as every item's offset, so
        // edges and gaps come out equal. A 16 px dimension gives 8 px each, which means 16 px
        // between two items and 16 px from an item to the edge.
        int spacing = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        recyclerView.setPadding(spacing, spacing, spacing, spacing);
        // With clipping off, items can scroll into the padding area instead of being cut at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });
        // The first load runs here, and pull-to-refresh reruns the same method.
        loadFonts();
        swipeRefreshLayout.setOnRefreshListener(this::loadFonts);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the spinner at once, then waits one second before reloading. loadFonts
                // checks connectivity again, so a device that is still offline goes back to the
                // no-internet layout.
                progressBar.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFonts();
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Writes the whole-number percentage; for example, 512 of 2048 bytes gives 25%. A zero total
     * makes the long division throw ArithmeticException, which the catch logs, leaving the
     * previous text in place.
     */
    private static void setDownloadProgress(TextView progressText, long downloadedBytes, long totalBytes) {
        try {
            progressText.setText((int) (downloadedBytes * 100L / totalBytes) + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void loadBannerAd() {
        ViewGroup adContainer = findViewById(R.id.i7);
        View shimmerFrameLayout = findViewById(R.id.pb).findViewById(R.id.hb);
        AdsHelper.showNativeAd(this, adContainer, shimmerFrameLayout, AdPlacement.FONT_CHOOSER_NATIVE, R.layout.C, null);
    }

    /**
     * Sends folderId and the cache flag to "api/fontfile" under the base URL. The reply goes to
     * FontListCallback, which hides the spinner and ends any refresh. When offline, this method
     * ends the refresh animation itself and swaps the grid for the no-internet layout.
     */
    void loadFonts() {
        if (ConnectivityReceiver.isConnected()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("font_id", String.valueOf(folderId));
            params.put("is_cache_enable", AppConstants.CACHE_ENABLED);
            progressBar.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ApiClient.getInstance().request(
                    context,
                    1,
                    urlHelper.getString(AppConstants.BASE_URL),
                    "api/fontfile",
                    params,
                    new FontListCallback()
            );
        } else {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            progressBar.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing waits for the interstitial's dismiss callback, so the activity closes only
        // once the ad flow has ended.
        AdsHelper.showInterstitial(this, AdPlacement.FONT_CHOOSER_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(FontChooserActivity.this);
            }
        });
    }

    /**
     * Redraws the grid if a list has been loaded, then hides the view with id o.
     */
    @Override
    public void onPermissionResult() {
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
        findViewById(R.id.o).setVisibility(View.GONE);
    }

    /**
     * The target file is directoryPath/fileName.extension. If it already exists, nothing is
     * downloaded: the return branch finishes with that path at once, and the collection branch
     * only shows a toast. Otherwise, when online, the file is fetched from the base URL followed
     * by fontUrl, with progress shown in the tapped row's own widgets; when offline, the
     * no-network dialog appears.
     */
    private void downloadFont(String directoryPath, String fileName, String extension, String fontUrl, boolean shouldReturn, ProgressBar progressBar, TextView downloadPercentText) {
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders.
            directory.mkdirs();
        }
        File file = new File(directoryPath + "/" + fileName + "." + extension);
        if (!file.exists()) {
            if (ConnectivityReceiver.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                downloadPercentText.setVisibility(View.VISIBLE);
                AndroidNetworking.download(urlHelper.getString(AppConstants.BASE_URL) + fontUrl, directory.getPath(), fileName + "." + extension).build().setDownloadProgressListener((downloadedBytes, totalBytes) -> {
                    setDownloadProgress(downloadPercentText, downloadedBytes, totalBytes);
                }).startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progressBar.setVisibility(View.GONE);
                        downloadPercentText.setVisibility(View.GONE);
                        // Registers the new file with the media scanner; the scan completion
                        // callback does nothing.
                        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {
                        });
                        if (shouldReturn) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("finalPath", directoryPath + "/" + fileName + "." + extension);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } else {
                            // The stored list is read before clearFonts empties the table, then
                            // written back after the new row. Example: existing A at order 0 and B
                            // at order 1 become the new font at 0, A at 1 and B at 2.
                            VideoPosterDatabaseHelper databaseHelper = new VideoPosterDatabaseHelper(getApplicationContext());
                            ArrayList<FontModel> fontModels = databaseHelper.getFonts();
                            databaseHelper.clearFonts();
                            FontModel fontModel = new FontModel();
                            fontModel.setFontPath(directoryPath + "/" + fileName + "." + extension);
                            fontModel.setOrder(0);
                            databaseHelper.insertFont(fontModel);
                            // The new font goes first; the existing ones move down by one.
                            for (int i = 0; i < fontModels.size(); i++) {
                                fontModels.get(i).setOrder(i + 1);
                                databaseHelper.insertFont(fontModels.get(i));
                            }
                            fontAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "font added in collection.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Hides the row's progress widgets and reports the failure in a toast.
                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(context, "failed to download font", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        downloadPercentText.setVisibility(View.GONE);
                    }
                });
            } else {
                AppUtils.showNoNetworkDialog(this);
            }
        } else if (shouldReturn) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finalPath", directoryPath + "/" + fileName + "." + extension);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            Toast.makeText(context, "font already in collection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner class, so it can reach the activity's views and its fontAdapter field.
     */
    class FontListCallback extends ApiClient.ApiCallback {
        /**
         * Stops both spinners but leaves the current grid and layouts as they were.
         */
        @Override
        public void onError(String result, String errorMessage) {
            super.onError(result, errorMessage);
            progressBar.setVisibility(View.GONE);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onSuccess(String result, String errorMessage) {
            super.onSuccess(result, errorMessage);
            progressBar.setVisibility(View.GONE);
            // The reply is parsed as a JSON array of FontFileModel, and Arrays.asList wraps it in
            // a fixed-size list. Each success replaces the adapter and layout manager rather than
            // updating the old list.
            FontFileModel[] fontArray = new Gson().fromJson(result, FontFileModel[].class);
            List<FontFileModel> fonts = Arrays.asList(fontArray);
            fontAdapter = new FontFileAdapter(FontChooserActivity.this, fonts, FontChooserActivity.this);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(fontAdapter);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
