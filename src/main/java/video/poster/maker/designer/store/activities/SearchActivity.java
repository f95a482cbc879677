/*
 * Shows a two-column grid of store folders that match a search word, and hands the folder the user
 * taps back to the screen that started this one. The word and store type come from the launching
 * intent. onCreate wires the views and runs the first search, and the search box, swipe-to-refresh
 * and retry button all rerun loadSearchResults. Each search posts to api/search through ApiClient,
 * and SearchResultCallback fills both the grid and overlayImages from the JSON array it gets back.
 * onFolderSelected then reads that map, so its overlay data comes from the latest successful
 * response.
 */
package video.poster.maker.designer.store.activities;

import android.content.Context;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;
import listeners.OnPermissionResultListener;
import search.adapters.SearchAdapter;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.SearchModel;

/**
 * Store search over api/search, for the store that opened it ("type"): the background store
 * ("Background") gets back the chosen folder (FOLDER_PATH, FOLDER_NAME, TOTAL_COUNT), the
 * overlay-effect store ("Sticker") the chosen folder's effects as JSON (OVERLAY_IMAGES,
 * OVERLAY_FOLDER_NAME).
 */
public class SearchActivity extends BaseActivity implements SearchAdapter.FolderClickListener, OnPermissionResultListener {

    RecyclerView recyclerView;
    SearchAdapter adapter;
    String searchWord, searchType;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView backButton;
    TextView searchWordView, emptyView;
    SearchView searchView;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button retryButton;
    Context context;
    AdHelper urlProvider;
    // The overlay effects of each found folder, by folder name, as the overlay chooser reads them
    Map<String, String> overlayImages = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y1);

        context = this;
        urlProvider = new AdHelper(this);
        // Paired with the unregister call in onDestroy; the listener passed in is this activity,
        // whose onPermissionResult then redraws the grid.
        AppUtils.registerPremiumReceiver(this, this);

        recyclerView = findViewById(R.id.za);
        swipeRefreshLayout = findViewById(R.id.Pb);
        backButton = findViewById(R.id.r5);
        searchWordView = findViewById(R.id.Bc);
        searchView = findViewById(R.id.G5);
        progressBar = findViewById(R.id.z8);
        emptyView = findViewById(R.id.ce);
        errorLayout = findViewById(R.id.A7);
        retryButton = findViewById(R.id.p0);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, searchWord and searchType stay null and go into the first request
            // unchanged.
            searchWord = bundle.getString("SEARCH_WORD");
            searchType = bundle.getString("type");
        }
        searchWordView.setText(searchWord);

        // Half of the spacing dimension serves as both the list padding and every item's offset on
        // each side. With a 16 px dimension, two neighbouring cards are 8 + 8 = 16 px apart, and
        // the outer cards also sit 8 + 8 = 16 px from the edge.
        int space = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        recyclerView.setPadding(space, space, space, space);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(space, space, space, space);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        backButton.setOnClickListener(v -> onBackPressed());
        searchView.setOnSearchClickListener(v -> searchWordView.setVisibility(View.GONE));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // The box is collapsed before the search runs, and returning false leaves the
                // SearchView's default submit handling in place.
                if (!searchView.isIconified()) searchView.onActionViewCollapsed();
                searchWordView.setText(query);
                searchWordView.setVisibility(View.VISIBLE);
                searchWord = query;
                loadSearchResults();
                return false;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this::loadSearchResults);
        retryButton.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // The progress bar appears at once and the reload runs a second later, posted to the
            // main thread's looper where this click is handled.
            new Handler().postDelayed(this::loadSearchResults, 1000);
        });

        loadSearchResults();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    /**
     * When online, it switches the screen to a loading state and sends the request, leaving every
     * later change to SearchResultCallback. When offline, it stops any refresh spinner and shows
     * the error layout without sending anything.
     */
    void loadSearchResults() {
        if (ConnectivityReceiver.isConnected()) {
            HashMap<String, String> param = new HashMap<>();
            param.put("search", searchWord);
            param.put("type", searchType);
            param.put("is_cache_enable", AppConstants.CACHE_ENABLED);

            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // The grid is made visible here because onError and the offline branch hide it, and
            // onSuccess never shows it again.
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            ApiClient.getInstance().request(context, 1, urlProvider.getString(AppConstants.BASE_URL), "api/search", param, new SearchResultCallback());
        } else {
            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    class SearchResultCallback extends ApiClient.ApiCallback {
        @Override
        public void onSuccess(String response, String headers) {
            super.onSuccess(response, headers);
            progressBar.setVisibility(View.GONE);
            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);

            Gson gson = new Gson();
            List<SearchModel> results = new ArrayList<>();
            // Cleared first so that folders from an earlier search don't keep their overlay
            // entries.
            overlayImages.clear();
            // The response must be a JSON array; each element is read once as a SearchModel for
            // the grid and once as a raw object for its overlay data.
            for (JsonElement element : gson.fromJson(response, JsonArray.class)) {
                results.add(gson.fromJson(element, SearchModel.class));
                JsonObject item = element.getAsJsonObject();
                if (item.has("overlay") && item.has("folder")) {
                    // Only elements with both keys are kept, and the overlay value is stored as a
                    // JSON string. If a folder name appears twice, the later element's overlay
                    // replaces the earlier one.
                    overlayImages.put(item.get("folder").getAsString(), gson.toJson(item.get("overlay")));
                }
            }
            // An empty array still installs a new, empty adapter, with the empty message shown in
            // place of results.
            emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
            adapter = new SearchAdapter(SearchActivity.this, results, SearchActivity.this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            super.onError(errorCode, errorMessage);
            progressBar.setVisibility(View.GONE);
            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
            // Connectivity is checked again to tell a lost connection, which gets the retry
            // layout, from a request that failed while online, which shows the empty message.
            if (!ConnectivityReceiver.isConnected()) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * For the Sticker type, a folder with no entry in overlayImages yields a null OVERLAY_IMAGES
     * extra. Every other type returns the folder path, name and count instead.
     */
    @Override
    public void onFolderSelected(String folder, String name, int count, String isPro) {
        Intent result = new Intent();
        if ("Sticker".equals(searchType)) {
            result.putExtra("OVERLAY_IMAGES", overlayImages.get(folder));
            result.putExtra("OVERLAY_FOLDER_NAME", name);
        } else {
            result.putExtra("FOLDER_PATH", folder);
            result.putExtra("FOLDER_NAME", name);
            result.putExtra("TOTAL_COUNT", count);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Called through the listener registered in onCreate; it redraws the current items, and does
     * nothing before the first successful search creates an adapter.
     */
    @Override
    public void onPermissionResult() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
