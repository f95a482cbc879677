/*
 * Searches the backend "api/search" endpoint for theme fonts, using a keyword and type taken from
 * the intent, and shows the matches in a two-column grid. onCreate binds the views, reads the
 * extras and sends the first request. After that, the search box, pull-to-refresh and the retry
 * button send the same request, and SearchThemeFontResultCallback builds a new adapter from each
 * JSON reply. Choosing an item hands its id and name back to the caller through setResult and
 * closes the screen; nothing is downloaded. Back navigation, from the system or the back arrow,
 * finishes only after the interstitial is dismissed.
 */
package video.poster.maker.designer.store.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import search.adapters.SearchThemeFontAdapter;

import app.ui.AdHelper;
import app.poster.ui.AppConstants;
import app.ui.AppUtils;

import api.ApiClient;
import listeners.OnPermissionResultListener;
import ads.AdPlacement;
import ads.AdsHelper;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.SearchThemeFontModel;

/**
 * Receives taps from SearchThemeFontAdapter through onThemeFontSelected, and is passed to the
 * premium receiver registration as the listener whose onPermissionResult rebinds the grid.
 */
public class SearchThemeFontActivity extends BaseActivity implements SearchThemeFontAdapter.ThemeFontClickListener, OnPermissionResultListener {

    /**
     * Set to this in onCreate, and used as the context for requests and for the adapter and layout
     * manager built inside the callback.
     */
    Activity activity;
    RecyclerView recyclerView;
    /**
     * Null until a successful reply, so onResume and onPermissionResult check it before rebinding.
     */
    SearchThemeFontAdapter adapter;
    /**
     * searchWord changes with each submitted query, so refresh and retry repeat it; searchType
     * stays as read from the intent.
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
     * Provides the base URL for each search request.
     */
    AdHelper urlProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.D1);

        // These fields are set before bindViews and readArguments, because readArguments calls
        // loadSearchResults, which needs the bound views, activity and urlProvider.
        activity = this;
        urlProvider = new AdHelper(this);
        // Register premium receiver
        AppUtils.registerPremiumReceiver(this, this);
        // Bind all views
        bindViews();

        // Retrieve search words and type
        readArguments();

        // Set up listeners and interactions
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
        // Only visibility follows the connection here and nothing is reloaded; a retry or a
        // refresh fetches the results again.
        super.onResume();

        // ✅ Network Status Check:
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        // When AdsHelper reports an ad showing, the existing items are rebound without a new
        // request.
        if (AdsHelper.isAdShowing() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Initializes all view objects by binding them to their XML IDs.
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
     * Retrieve the search word and type from intent extras and trigger search.
     */
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        // If there are no extras, both fields stay null and are sent as null entries in the first
        // request.
        if (bundle != null) {
            searchWord = bundle.getString("SEARCH_WORD");
            searchType = bundle.getString("type");
        }

        // Display the searched word as the initial label
        searchWordView.setText(searchWord);

        // Fetch search results from backend
        loadSearchResults();
    }

    /**
     * Set up listeners for user interactions such as search, back, refresh, and retry.
     */
    private void setupListeners() {
        // Calculate and apply uniform padding between grid items
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        // The padding and each item's offset are both half the dimension, so edges and gaps match:
        // a 12px dimension gives 6 + 6 = 12px on every side of every cell.
        recyclerView.setPadding(spacingInPixels, spacingInPixels, spacingInPixels, spacingInPixels);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);

        // Add item decoration to space grid items
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacingInPixels, spacingInPixels, spacingInPixels, spacingInPixels);
            }
        });

        // Back button click
        backButton.setOnClickListener(this::onBackClicked);

        // Search view tap to expand
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label stays hidden while typing and comes back, with the background removed,
                // when a query is submitted.
                searchWordView.setVisibility(View.GONE);
                searchView.setBackground(getResources().getDrawable(R.drawable.e));
            }
        });

        // Handle text change or search submit
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The field collapses before the label is updated, so only the keyword label
                // remains on screen.
                if (!searchView.isIconified()) searchView.onActionViewCollapsed();

                searchWordView.setText(query);
                searchWordView.setVisibility(View.VISIBLE);
                searchView.setBackground(null);
                searchWord = query;

                // Prepare API request
                HashMap<String, String> param = new HashMap<>();
                param.put("type", searchType);
                param.put("search", query);
                param.put("is_cache_enable", AppConstants.CACHE_ENABLED);

                if(ConnectivityReceiver.isConnected()){
                    progressBar.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // The error panel is hidden along with the empty label, so an earlier offline
                    // error does not cover the new results.
                    errorLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    ApiClient.getInstance().request(activity, 1, urlProvider.getString(AppConstants.BASE_URL), "api/search", param, new SearchThemeFontResultCallback());
                } else{
                    // ✅ OFFLINE UI
                    progressBar.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                // False lets SearchView go on with its default submit handling.
                return false;
            }
        });

        // Pull-to-refresh
        swipeRefreshLayout.setOnRefreshListener(this::loadSearchResults);

        // Retry button on error
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner shows right away and loadSearchResults runs one second later on the
                // main looper; if the device is still offline there, the error panel returns.
                progressBar.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);

                // Slight delay before retrying
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSearchResults();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Handle back button click.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Triggered when a theme font item is chosen from the grid.
     */
    @Override
    public void onThemeFontSelected(int fontId, String fontName, String isPro) {
        // Pass selected font data back to the calling activity
        Intent intent = new Intent();
        // The caller receives the folder id and name.
        intent.putExtra("FOLDER_ID", fontId);
        // FOLDER_ID goes in as an int extra, so the caller must read it with getIntExtra.
        intent.putExtra("FOLDER_NAME", fontName);
        setResult(RESULT_OK, intent);
        // Closing here skips the exit interstitial that onBackPressed shows.
        finish();
    }

    /**
     * Refreshes the list when the registered listener is notified.
     */
    @Override
    public void onPermissionResult() {
        // Only rebinds the current items; no request is sent.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Calls the backend to fetch search results based on user query.
     */
    void loadSearchResults() {
        if (ConnectivityReceiver.isConnected()) {
            HashMap<String, String> param = new HashMap<>();
            param.put("search", searchWord);
            param.put("type", searchType);
            param.put("is_cache_enable", AppConstants.CACHE_ENABLED);

            // Earlier results stay visible until the callback installs a new adapter.
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            ApiClient.getInstance().request(
                    activity, 1,
                    urlProvider.getString(AppConstants.BASE_URL),
                    "api/search", param, new SearchThemeFontResultCallback()
            );
        } else {
            // No callback follows when offline, so the swipe indicator is cleared here.
            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
            // ✅ OFFLINE UI
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the API response after the font search API finishes.
     */
    class SearchThemeFontResultCallback extends ApiClient.ApiCallback {

        @Override
        public void onError(String response, String details) {
            super.onError(response, details);

            // The old grid and adapter stay unchanged on error; only the loading indicators are
            // cleared.
            progressBar.setVisibility(View.GONE);

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onSuccess(String response, String details) {
            super.onSuccess(response, details);

            // Show or hide empty view depending on result
            if (response.equals("[]")) {
                // Only an exact "[]" body shows the empty label; it still parses below into a
                // zero-item adapter.
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }

            progressBar.setVisibility(View.GONE);

            // Parse search results JSON into model array
            SearchThemeFontModel[] models = new Gson().fromJson(response, SearchThemeFontModel[].class);
            // The list is a fixed-size view of the parsed array.
            List<SearchThemeFontModel> modelList = Arrays.asList(models);

            // Set adapter and layout manager
            adapter = new SearchThemeFontAdapter(activity, modelList, SearchThemeFontActivity.this);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            recyclerView.setAdapter(adapter);

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * finish is called only when the interstitial reports dismissal, and super.onBackPressed is
     * never called.
     */
    @Override
    public void onBackPressed() {
        // Show ad before closing
        AdsHelper.showInterstitial(this, AdPlacement.SEARCH_THEME_FONT_EXIT, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }
}
