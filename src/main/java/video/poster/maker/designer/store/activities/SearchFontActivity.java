/*
 * Shows a two-column grid of fonts returned by the backend "api/search" endpoint for a keyword and
 * type passed in through the intent, and downloads a chosen font to local storage. onCreate binds
 * the views, reads the intent extras and sends the first request. After that, the search box,
 * pull-to-refresh and the retry button all send the same request, and SearchFontResultCallback
 * turns each JSON reply into a new adapter. A tap on a font goes through onFontSelected to
 * downloadFont, which either returns the stored file path to the caller and finishes, or keeps the
 * file in a collection folder and refreshes the grid. All these paths share the view fields,
 * searchWord and adapter, and back navigation shows an interstitial before finishing.
 */
package video.poster.maker.designer.store.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.google.gson.Gson;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import search.adapters.SearchFontAdapter;

import app.poster.ui.AppConstants;
import app.ui.AppUtils;
import app.ui.AdHelper;

import api.ApiClient;
import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;
import listeners.OnPermissionResultListener;
import ads.AdPlacement;
import ads.AdsHelper;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.SearchFontModel;

/**
 * Implements FontClickListener so the adapter can report taps on grid cells, and
 * OnPermissionResultListener so onPermissionResult can rebind the grid; the activity passes itself
 * twice to AppUtils.registerPremiumReceiver.
 */
public class SearchFontActivity extends BaseActivity implements SearchFontAdapter.FontClickListener, OnPermissionResultListener {

    RecyclerView recyclerView;
    /**
     * Null until the first successful search reply, and replaced on each later success, so
     * onResume and onPermissionResult check it before rebinding.
     */
    SearchFontAdapter adapter;
    /**
     * searchWord starts as the intent extra and is replaced by each submitted query, so refresh
     * and retry repeat the latest search; searchType keeps the intent value and is sent with every
     * request.
     */
    String searchWord, searchType;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView backButton;
    TextView searchWordView, emptyView;
    SearchView searchView;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button retryButton;
    /**
     * Set to the activity itself in onCreate, so the inner callbacks have a context for requests,
     * toasts and the media scan.
     */
    Context context;


    /**
     * Supplies the base URL for both the search request and the font download.
     */
    AdHelper urlProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y1);

        context = this;
        urlProvider = new AdHelper(this);
        // Register premium receiver
        AppUtils.registerPremiumReceiver(this, this);
        // bindViews must run before readArguments, because readArguments writes the keyword label
        // and starts a load that toggles the progress and error views; urlProvider is created
        // above because that load already needs it.
        bindViews();
        readArguments();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister premium receiver
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    @Override
    protected void onResume() {
        // Only visibility is switched here and no request is sent, so coming back online needs a
        // retry or a refresh to fill the grid.
        super.onResume();
        // ✅ Network Status Check:
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        // When AdsHelper reports an ad showing, the existing adapter rebinds its items without a
        // new request.
        if (AdsHelper.isAdShowing() && adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Initializes all view objects from their XML IDs
     */
    private void bindViews() {
        recyclerView = findViewById(R.id.za);
        swipeRefreshLayout = findViewById(R.id.Pb);
        backButton = findViewById(R.id.r5);
        searchWordView = findViewById(R.id.Bc);
        searchView = findViewById(R.id.G5);
        progressBar = findViewById(R.id.z8);
        emptyView = findViewById(R.id.ce);
        errorLayout = findViewById(R.id.A7);
        retryButton = findViewById(R.id.p0);
    }

    /**
     * Reads arguments passed from the previous activity via intent
     */
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields stay null, and the first request still goes out with null
        // search and type entries in its parameter map.
        if (bundle != null) {
            searchWord = bundle.getString("SEARCH_WORD");
            searchType = bundle.getString("type");
        }

        // Display the searched keyword
        searchWordView.setText(searchWord);

        // Load initial data
        loadSearchResults();
    }

    /**
     * Sets listeners for user interactions (search, refresh, retry, etc.)
     */
    private void setupListeners() {
        // Calculate uniform padding between grid items
        int space = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        // The RecyclerView padding and the per-item offset are each half the dimension, so the
        // outer margin and the gap between neighbouring cells both add up to two halves: a 16px
        // dimension gives 8 + 8 = 16px everywhere, while 15px rounds down to 7 and gives 14px.
        recyclerView.setPadding(space, space, space, space);
        // With clipping turned off, cells can draw into the padded border while scrolling instead
        // of being cut at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);

        // Apply item decoration for grid spacing
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(space, space, space, space);
            }
        });

        // Back button click
        backButton.setOnClickListener(this::onBackClicked);

        // Search view opened
        searchView.setOnSearchClickListener(v -> onSearchOpened(v));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Collapsing the field hides the search box, then the keyword label comes back
                // with the submitted text, which reverses what onSearchOpened did.
                if (!searchView.isIconified()) searchView.onActionViewCollapsed();

                searchWordView.setText(query);
                searchWordView.setVisibility(View.VISIBLE);
                searchView.setBackground(null);
                // Storing the query keeps later refreshes and retries on this keyword.
                searchWord = query;
                // Builds the same parameters as loadSearchResults, but this path never touches the
                // swipe-refresh indicator.
                HashMap<String, String> param = new HashMap<>();
                param.put("type", searchType);
                param.put("search", query);
                param.put("is_cache_enable", AppConstants.CACHE_ENABLED);

                if(ConnectivityReceiver.isConnected()){
                    progressBar.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    ApiClient.getInstance().request(context, 1, urlProvider.getString(AppConstants.BASE_URL), "api/search", param, new SearchFontResultCallback());
                } else {
                    // ✅ OFFLINE UI
                    progressBar.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                // Returning false leaves SearchView free to run its own default submit handling
                // after this listener.
                return false;
            }
        });

        // Swipe-to-refresh
        swipeRefreshLayout.setOnRefreshListener(this::loadSearchResults);

        // Retry button click
        retryButton.setOnClickListener(this::onRetryClicked);
    }

    /**
     * Callback when search view is opened
     */
    private void onSearchOpened(View v) {
        // Hides the keyword label while the field is open and gives the search box a background; a
        // submit removes the background and shows the label again.
        searchWordView.setVisibility(View.GONE);
        searchView.setBackground(getResources().getDrawable(R.drawable.e));
    }

    /**
     * Callback when back button is clicked
     */
    private void onBackClicked(View v) {
        // Routes the on-screen back arrow through onBackPressed, so it shows the same exit
        // interstitial as the system back.
        onBackPressed();
    }

    /**
     * Callback when retry button is clicked
     */
    private void onRetryClicked(View v) {
        // The spinner shows at once and the error panel hides, then a Handler on the main looper
        // waits one second before reloading; if still offline, loadSearchResults brings the error
        // panel back.
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        // Delay slightly before retry
        new Handler().postDelayed(this::retryLoad, 1000);
    }


    /**
     * Callback when a font item is selected from the grid
     */
    @Override
    public void onFontSelected(String url, String fontName, String fp, boolean is_runtime, ProgressBar progressBar, TextView textView) {
        // The extension is the text after the last dot: "fonts/abc.ttf" gives "ttf".
        String[] arr = url.split("\\.");
        String ft = arr[arr.length - 1]; // File extension

        // Runtime fonts go to the collection folder and the screen stays open; other fonts go to
        // the fonts folder and their path is returned to the caller. The progress views passed in
        // come from the tapped cell and shadow the activity's progressBar field, so download
        // progress shows in that cell.
        if (is_runtime) {
            downloadFont(FontStoragePaths.COLLECTION_DIR, fontName, ft, url, false, progressBar, textView);
        } else {
            downloadFont(FontStoragePaths.FONTS_DIR, fontName, ft, url, true, progressBar, textView);
        }
    }

    /**
     * Refreshes the list when the registered listener is notified
     */
    @Override
    public void onPermissionResult() {
        // Rebinds the current items in place; no new request is made.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the search results after a retry
     */
    private void retryLoad() {
        loadSearchResults();
    }

    /**
     * Makes the API call to load font search results
     */
    void loadSearchResults() {
        if(ConnectivityReceiver.isConnected()){
            HashMap<String, String> param = new HashMap<>();
            param.put("search", searchWord);
            param.put("type", searchType);
            param.put("is_cache_enable", AppConstants.CACHE_ENABLED);

            // The grid is made visible before the request, so earlier results stay on screen until
            // the callback installs a new adapter.
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            ApiClient.getInstance().request(
                    context,
                    1,
                    urlProvider.getString(AppConstants.BASE_URL),
                    "api/search",
                    param,
                    new SearchFontResultCallback()
            );
        }else{
            // Offline no callback will arrive, so the swipe indicator has to be cleared here.
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
            // ✅ OFFLINE UI
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Downloads a font file into the given folder.
     * If returnResult is set, the file path is returned to the calling activity; otherwise the list is refreshed.
     */
    private void downloadFont(String downloadPath, String fontName, String extension,
                              String downloadUrl, boolean returnResult,
                              ProgressBar progressBar, TextView progressLabel) {

        File fontDir = new File(downloadPath);
        // Creates any missing folders in the path; the file check below then decides between
        // downloading and reusing.
        if (!fontDir.exists()) fontDir.mkdirs();

        // This path matches where the download writes and what is returned as finalPath: folder
        // dir, name Serif and extension ttf give dir/Serif.ttf.
        File fontFile = new File(downloadPath + "/" + fontName + "." + extension);

        // An existing file is never downloaded again.
        if (!fontFile.exists()) {
            if (ConnectivityReceiver.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                progressLabel.setVisibility(View.VISIBLE);

                // The item's url is appended directly to the base URL, so it must be relative to
                // that base; the file is written into fontDir under the same name fontFile points
                // at.
                AndroidNetworking.download(urlProvider.getString(AppConstants.BASE_URL) + downloadUrl, fontDir.getPath(), fontName + "." + extension)
                        .build()
                        .setDownloadProgressListener((downloadedBytes, totalBytes) -> updateProgressText(progressLabel, downloadedBytes, totalBytes))
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // Both per-cell progress views are hidden, then the file is passed
                                // to the media scanner with an empty completion callback.
                                progressBar.setVisibility(View.GONE);
                                progressLabel.setVisibility(View.GONE);

                                // Scan downloaded file
                                MediaScannerConnection.scanFile(context,
                                        new String[]{fontFile.getAbsolutePath()}, null,
                                        (path, uri) -> {});

                                // With returnResult the caller gets the stored path under
                                // finalPath and this screen closes without the exit interstitial;
                                // otherwise the adapter rebinds so the cells can reflect the newly
                                // stored font.
                                if (returnResult) {
                                    // Return path to previous activity
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("finalPath", downloadPath + "/" + fontName + "." + extension);
                                    setResult(RESULT_OK, resultIntent);
                                    finish();
                                } else {
                                    // Just notify adapter
                                    adapter.notifyDataSetChanged();
                                    Toast.makeText(context, "Font added in collection", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                Toast.makeText(context, "failed to download font ", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                progressLabel.setVisibility(View.GONE);
                            }
                        });

            } else {
                // No internet
                AppUtils.showNoNetworkDialog(this);
            }

        } else {
            // For a file that already exists, returnResult gives the same finalPath reply as after
            // a download; otherwise only a toast is shown.
            if (returnResult) {
                // If already exists and returnResult, give path directly
                Intent resultIntent = new Intent();
                resultIntent.putExtra("finalPath", downloadPath + "/" + fontName + "." + extension);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                Toast.makeText(context, "This font already in collection", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Calculates and shows font download progress percentage
     */
    private static void updateProgressText(TextView progressText, long downloadedBytes, long totalBytes) {
        try {
            // 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25%". A zero totalBytes throws
            // ArithmeticException, which the catch swallows, so the label keeps its previous text.
            long progress = (downloadedBytes * 100) / totalBytes;
            progressText.setText((int) progress + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ApiCallback to handle font search result from server
     */
    class SearchFontResultCallback extends ApiClient.ApiCallback {
        @Override
        public void onError(String response, String details) {
            super.onError(response, details);
            // Only the spinner and the swipe indicator are cleared; the previous grid and adapter
            // stay as they were.
            progressBar.setVisibility(View.GONE);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onSuccess(String response, String details) {
            super.onSuccess(response, details);

            // Show or hide empty state
            if (response.equals("[]")) {
                // Only an exact "[]" reply shows the empty label; that reply still parses below
                // into an empty array, which gives an adapter with no items.
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }

            progressBar.setVisibility(View.GONE);

            // Parse response JSON into model array
            SearchFontModel[] models = new Gson().fromJson(response, SearchFontModel[].class);
            // Arrays.asList wraps the parsed array in a fixed-size list, so items cannot be added
            // to it or removed from it.
            List<SearchFontModel> modelList = Arrays.asList(models);

            // Set up adapter and layout
            adapter = new SearchFontAdapter(SearchFontActivity.this, modelList, SearchFontActivity.this);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(adapter);

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    // Handle back navigation with ad
    @Override
    public void onBackPressed() {
        // finish runs only from the dismiss callback and super.onBackPressed is never called, so
        // closing depends on AdsHelper calling onDismissed.
        AdsHelper.showInterstitial(this, AdPlacement.SEARCH_FONT_EXIT, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }
}
