/*
 * Shows a two-column grid of overlay or image thumbnails decoded from a JSON array in the
 * launching intent, and downloads a tapped item in two steps before it is used. onCreate binds the
 * views and reads the extras, then setupViews builds the grid; pull-to-refresh rebuilds the grid
 * from the same JSON. A tap reaches onThumbnailAction, which derives the local file names, starts
 * the first download and hands the second to ShareDownloadListener or SelectDownloadListener.
 * Those listeners read adHelper, context and adapter straight from this activity. In the image
 * branch the activity ends with RESULT_OK and a finalPath extra, either at once when the first
 * file is already on disk or after both downloads.
 */
package video.poster.maker.designer.store.activities.overlayEffects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.ThumbnailAdapter;
import ads.AdPlacement;
import ads.AdsHelper;
import app.poster.ui.AppConstants;
import com.androidnetworking.AndroidNetworking;
import app.ui.AdHelper;
import com.google.gson.Gson;
import tracking.ActivityTracker;
import app.ui.AppUtils;
import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;
import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.OverlayEffectLetestModel;

public class OverlayEffectChooserActivity extends BaseActivity implements ThumbnailAdapter.ThumbnailListener {
    /**
     * Read by both download listeners to build the base URL, so it must be created in onCreate
     * before any thumbnail can be tapped.
     */
    AdHelper adHelper;
    ThumbnailAdapter adapter;
    ImageView headerIcon;
    ImageView backButton;
    TextView titleText;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * JSON array of OverlayEffectLetestModel.JsonFormat taken from the OVERLAY_IMAGES extra; it
     * stays null when the intent carries no extras.
     */
    String imagesJson;
    String folderName;
    Context context;
    List effects;

    /**
     * Decodes imagesJson with Gson into a fixed-size list, wraps it in a new adapter and stops a
     * running refresh. The first load and every swipe-refresh therefore give the same grid from
     * the unchanged JSON.
     */
    private void populateGrid() {
        effects = new ArrayList();
        List JsonFormats = Arrays.asList((OverlayEffectLetestModel.JsonFormat[]) new Gson().fromJson(imagesJson, OverlayEffectLetestModel.JsonFormat[].class));
        effects = JsonFormats;
        adapter = new ThumbnailAdapter(context, JsonFormats, this);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.na);
        headerIcon = findViewById(R.id.y5);
        backButton = findViewById(R.id.r5);
        titleText = findViewById(R.id.Bc);
        refreshLayout = findViewById(R.id.Ob);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagesJson = bundle.getString("OVERLAY_IMAGES");
            folderName = bundle.getString("OVERLAY_FOLDER_NAME");
        }
    }

    private void setupViews() {
        headerIcon.setVisibility(View.GONE);
        titleText.setText(folderName);
        backButton.setOnClickListener(v -> onBackClicked(v));
        // Half the dimension is applied as RecyclerView padding and as each item's offset on every
        // side. The gap between two neighbours (two offsets) then matches the outer gap (padding
        // plus one offset); a dimension of 16 gives 8, so 16 px both between items and at the
        // edges.
        int padding = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipToPadding(false);
        // With clipping off, items and their offsets can draw into the padding area while they
        // scroll.
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(padding, padding, padding, padding);
            }
        });
        populateGrid();
        // A refresh decodes the same imagesJson again and never fetches new data.
        refreshLayout.setOnRefreshListener(() -> populateGrid());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * selectedFolder and selectedIcon are server-relative paths and each needs at least one slash,
     * otherwise the index length - 2 is -1 and the array access throws. Local names join the last
     * two segments: "packs/fire/a.zip" splits into three parts and gives "fire_a.zip".
     */
    @Override
    public void onThumbnailAction(String selectedFolder, String selectedIcon, boolean isOverLayImage,
                                  final ProgressBar progressBar, final TextView progressCount) {
        String truncatedFolderName = selectedFolder.split("/")[selectedFolder.split("/").length - 2];
        String fileName = truncatedFolderName + "_" + selectedFolder.split("/")[selectedFolder.split("/").length - 1];
        String truncatedIconName = selectedIcon.split("/")[selectedIcon.split("/").length - 2] + "_" + selectedIcon.split("/")[selectedIcon.split("/").length - 1];

        File folderDirectory;
        File iconFile;
        File completeFolderFile;
        File completeIconFile;
        // Only the base directories differ between the branches: OVERLAY_DIR and OVERLAY_SAVED_DIR
        // for overlays, IMAGE_DIR and IMAGE_SAVED_DIR for images.
        if (isOverLayImage) {
            folderDirectory = new File(FontStoragePaths.OVERLAY_DIR + "/" + selectedFolder);
            iconFile = new File(FontStoragePaths.OVERLAY_DIR + "/" + selectedIcon);
            completeFolderFile = new File(FontStoragePaths.OVERLAY_DIR + "/" + fileName);
            completeIconFile = new File(FontStoragePaths.OVERLAY_SAVED_DIR + "/" + fileName);
        } else {
            folderDirectory = new File(FontStoragePaths.IMAGE_DIR + "/" + selectedFolder);
            iconFile = new File(FontStoragePaths.IMAGE_DIR + "/" + selectedIcon);
            completeFolderFile = new File(FontStoragePaths.IMAGE_DIR + "/" + fileName);
            completeIconFile = new File(FontStoragePaths.IMAGE_SAVED_DIR + "/" + fileName);
        }

        if (isOverLayImage) {
            File downloadedFolder = new File(FontStoragePaths.OVERLAY_DIR);
            if (!downloadedFolder.exists()) {
                downloadedFolder.mkdirs();
            }
            // When completeIconFile already exists the tap does nothing. The download starts only
            // when neither that file nor completeFolderFile is present.
            if (!completeIconFile.exists()) {
                if (!completeFolderFile.exists()) {
                    if (ConnectivityReceiver.isConnected()) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressCount.setVisibility(View.VISIBLE);
                        // The first download saves selectedFolder as fileName.
                        // ShareDownloadListener then saves selectedIcon as truncatedIconName, and
                        // this step's progress fills 0 to 50%.
                        AndroidNetworking.download(adHelper.getString(AppConstants.BASE_URL) + selectedFolder,
                                downloadedFolder.getPath(), fileName)
                                .build()
                                .setDownloadProgressListener((progress, total) -> updateProgressPercent(progressCount, progress, total))
                                .startDownload(new ShareDownloadListener(this, selectedIcon, downloadedFolder,
                                        truncatedIconName, progressCount, progressBar,
                                        iconFile, folderDirectory));
                    } else {
                        AppUtils.showNoNetworkDialog(this);
                    }
                } else {
                    // In the overlay branch, a first file that is already present only triggers a
                    // toast, and the screen stays open.
                    Toast.makeText(context, getResources().getString(R.string.k), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Downloads in this branch land in IMAGE_DIR, where the exists checks and the returned
            // path look.
            File downloadedFolder = new File(FontStoragePaths.IMAGE_DIR);
            if (!downloadedFolder.exists()) {
                downloadedFolder.mkdirs();
            }
            if (!completeIconFile.exists()) {
                if (!completeFolderFile.exists()) {
                    if (ConnectivityReceiver.isConnected()) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressCount.setVisibility(View.VISIBLE);
                        AndroidNetworking.download(adHelper.getString(AppConstants.BASE_URL) + selectedFolder,
                                downloadedFolder.getPath(), fileName)
                                .build()
                                .setDownloadProgressListener((progress, total) -> updateProgressPercentSafe(progressCount, progress, total))
                                .startDownload(new SelectDownloadListener(this, selectedIcon, downloadedFolder,
                                        truncatedIconName, progressCount, progressBar,
                                        iconFile, folderDirectory));
                    } else {
                        AppUtils.showNoNetworkDialog(this);
                    }
                } else {
                    // Returns IMAGE_DIR plus truncatedIconName without downloading, the same path
                    // SelectScanListener returns after both downloads.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("finalPath", FontStoragePaths.IMAGE_DIR + "/" + truncatedIconName);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        }
    }

    // The first of the two downloads fills the first half of the percentage.
    private static void updateProgressPercent(TextView progressCount, long progress, long total) {
        try {
            // Maps progress onto 0 to 50, so 30 of 60 bytes gives 30*50/60 = 25%. A total of 0
            // makes the long division throw ArithmeticException; the catch swallows it and the
            // text stays unchanged.
            long percent = progress * 50L / total;
            progressCount.setText(((int) percent) + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same 0 to 50 mapping, but it skips the update when total is zero or negative instead of
     * relying on the catch.
     */
    private static void updateProgressPercentSafe(TextView progressCount, long progress, long total) {
        if (total > 0) {
            try {
                long percent = progress * 50L / total;
                progressCount.setText(((int) percent) + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does not call super: the activity finishes only when the interstitial's dismiss callback
     * runs, and ActivityTracker is notified right after.
     */
    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitial(this, AdPlacement.CHOOSER_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(OverlayEffectChooserActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j);
        // context must be set before setupViews, because populateGrid passes it to the adapter and
        // the layout manager.
        context = this;
        adHelper = new AdHelper(this);
        // The order matters: views must be bound and extras read before setupViews uses titleText,
        // folderName and imagesJson.
        bindViews();
        readIntentExtras();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
