/*
 * Loads the latest fonts from the server into a two-column grid and handles the offline, retry and
 * empty states. loadFonts checks connectivity and sends the "api/latest_font" request through
 * ApiClient. LatestFontCallback hides the indicators and either fills the grid or shows the
 * offline panel or the empty message. Tapping an item hands its first two values to the host
 * activity through FontCategoryChooseListener.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import api.ApiClient;

import com.google.gson.Gson;

import app.poster.ui.AppConstants;

import app.store.adapters.FontLatestAdapter;

import app.ui.AdHelper;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.FontLatestModel;

import listeners.FontCategoryChooseListener;

public class LatestFontFragment extends Fragment implements FontLatestAdapter.LatestFontListener {

    /**
     * Set in onAttach from the host; it stays null when the host does not implement the listener.
     */
    FontCategoryChooseListener categoryListener;
    AdHelper prefs;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ProgressBar progressBar;
    LinearLayout offlineLayout;
    Button retryButton;
    TextView emptyText;
    FontLatestAdapter fontAdapter;

    public LatestFontFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host without the interface only leads to a debug log here.
            categoryListener = (FontCategoryChooseListener) context;
        } catch (ClassCastException e) {
            Logger.debug("FontLatest","onAttach: you must implement onFontCategoryChoose");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.K1, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the view follows connectivity; no new request is sent.
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.Kb);
        recyclerView = view.findViewById(R.id.sa);
        progressBar = view.findViewById(R.id.p8);
        offlineLayout = view.findViewById(R.id.A7);
        retryButton = view.findViewById(R.id.p0);
        emptyText = view.findViewById(R.id.oe);

        if (getActivity() != null) {
            // prefs holds the base URL that loadFonts reads, so it must be set before the first
            // request below.
            prefs = new AdHelper(getActivity());
        }

        // spacing is half the dimension and is used both as list padding and as each item's offset
        // on every side; a 12px dimension gives 6px, so items end up 12px apart and 12px from the
        // edges.
        int spacing = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        recyclerView.setPadding(spacing, spacing, spacing, spacing);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });

        // Only this first load shows the progress bar; pull-to-refresh relies on the swipe
        // spinner.
        loadFonts(true);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        retryButton.setOnClickListener(v -> onRetryClick(v));
    }

    private void onRefresh() {
        loadFonts(false);
    }

    private void onRetry() {
        loadFonts(false);
    }

    private void onRetryClick(View v) {
        progressBar.setVisibility(View.VISIBLE);
        offlineLayout.setVisibility(View.GONE);
        // The bar is shown and the offline panel hidden, then the reload waits one second; the bar
        // stays visible until the callback or the offline branch hides it.
        new Handler().postDelayed(() -> onRetry(), 1000);

    }

    /**
     * Skipped while the fragment is detached; each attempt starts by hiding the empty message.
     */
    void loadFonts(boolean progress) {
        if (getActivity() != null) {
            emptyText.setVisibility(View.GONE);
            if (ConnectivityReceiver.isConnected()) {
                if (progress)
                    progressBar.setVisibility(View.VISIBLE);
                offlineLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                HashMap requestParams = new HashMap<>();
                requestParams.put("is_cache_enable", AppConstants.CACHE_ENABLED);

                // The request uses the stored base URL and the cache parameter, and its result
                // comes back in LatestFontCallback.
                ApiClient.getInstance().request(getActivity(), 1, prefs.getString(AppConstants.BASE_URL), "api/latest_font", requestParams, new LatestFontCallback());
            } else {
                // Without connectivity the request is not sent: the spinner stops and the offline
                // panel takes the grid's place.
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For other code to redraw the grid; it has no effect until a load has succeeded.
     */
    public void refreshAdapter() {
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLatestFontClick(int p0, String p1, String p2) {
        // The third value is not passed on.
        categoryListener.onFontCategoryChoose(p0, p1);
    }


    class LatestFontCallback extends ApiClient.ApiCallback {

        /**
         * On failure the indicators stop and the grid is hidden; the offline panel shows when
         * disconnected, otherwise the empty message does, so a server error while online looks
         * like an empty result.
         */
        @Override
        public void onError(String response, String throwable) {
            super.onError(response, throwable);
            progressBar.setVisibility(View.GONE);
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            if (!ConnectivityReceiver.isConnected()) {
                offlineLayout.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(String response, String allHeaders) {
            super.onSuccess(response, allHeaders);
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                // The response is parsed as a JSON array of FontLatestModel and wrapped in a
                // fixed-size list.
                FontLatestModel[] fontArray = new Gson().fromJson(response, FontLatestModel[].class);
                List fontCategories = Arrays.asList(fontArray);
                // Each success creates a fresh adapter and a two-column grid, replacing any
                // earlier ones.
                fontAdapter = new FontLatestAdapter(getActivity(), fontCategories, LatestFontFragment.this);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerView.setAdapter(fontAdapter);
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }
        }
    }
}
