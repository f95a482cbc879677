/*
 * Fetches font categories from the server and shows them in a two-column grid, with an offline
 * panel, a retry button and an empty message for loads that fail. loadLibrary checks connectivity
 * and then sends the request through ApiClient. FontLibraryCallback hides the progress indicators
 * and either fills the grid or shows the offline or empty view. A category tap is passed to the
 * host activity through FontCategoryChooseListener.
 */
package app.fonts;

import android.app.Activity;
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

import app.store.adapters.FontLibraryAdapter;

import app.ui.AdHelper;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.FontLibraryModel;

import listeners.FontCategoryChooseListener;

public class FontLibraryFragment extends Fragment implements FontLibraryAdapter.LibraryFontListener {

    /**
     * Set in onAttach; it stays null when the host does not implement the interface.
     */
    FontCategoryChooseListener categoryListener;
    AdHelper prefs;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ProgressBar progressBar;
    LinearLayout offlineLayout;
    Button retryButton;
    TextView emptyText;
    FontLibraryAdapter libraryAdapter;

    public FontLibraryFragment() {

    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        try {
            // Uses the Activity overload of onAttach; a failed cast is only logged.
            categoryListener = (FontCategoryChooseListener) context;
        } catch (ClassCastException e) {
            Logger.error("FontLib","onAttach: you must implement onFontCategoryChoose");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.L1, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only switches views according to the current connectivity; no new request is started
        // here.
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.Lb);
        recyclerView = view.findViewById(R.id.ta);
        progressBar = view.findViewById(R.id.t8);
        offlineLayout = view.findViewById(R.id.A7);
        retryButton = view.findViewById(R.id.p0);
        emptyText = view.findViewById(R.id.oe);

        if (getActivity() != null) {
            // prefs supplies the base URL for every request, so loadLibrary needs it to be set
            // here.
            prefs = new AdHelper(getActivity());
        }

        // Half of the gap goes to the list padding and half to each side of every item. With a
        // 16px dimension, spacing is 8, so neighbouring items sit 8 + 8 = 16px apart and edge
        // items sit 8px of padding plus 8px of offset from the border.
        int spacing = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        recyclerView.setPadding(spacing, spacing, spacing, spacing);
        // With clipping turned off, items scroll through the padding instead of being cut off at
        // it.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets( Rect outRect,  View view,  RecyclerView parent,  RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });

        // Only the first load shows the progress bar; refresh and retry pass false.
        loadLibrary(true);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        retryButton.setOnClickListener(v -> onRetryClick(v));
    }

    private void onRefresh() {
        loadLibrary(false);
    }

    private void onRetry() {
        loadLibrary(false);
    }

    private void onRetryClick(View v) {
        progressBar.setVisibility(View.VISIBLE);
        offlineLayout.setVisibility(View.GONE);
        // The bar appears at once and the load starts one second later on a Handler of the calling
        // thread; loadLibrary(false) leaves the bar visible until a callback or the offline branch
        // hides it.
        new Handler().postDelayed(() -> onRetry(), 1000);

    }

    /**
     * Does nothing while the fragment is detached; each attempt first hides the empty message.
     */
    void loadLibrary(boolean progress) {
        if (getActivity() != null) {
            emptyText.setVisibility(View.GONE);
            if (ConnectivityReceiver.isConnected()) {
                if (progress)
                    progressBar.setVisibility(View.VISIBLE);
                offlineLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                HashMap requestParams = new HashMap<>();
                // The cache flag from AppConstants is the only request parameter.
                requestParams.put("is_cache_enable", AppConstants.CACHE_ENABLED);

                // The request uses the base URL stored in prefs, and its result arrives in
                // FontLibraryCallback.
                ApiClient.getInstance().request(getActivity(), 1, prefs.getString(AppConstants.BASE_URL), "api/font_category", requestParams, new FontLibraryCallback());
            } else {
                // Offline: the request is not sent, any refresh spinner stops, and the offline
                // panel replaces the grid.
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets other code redraw the grid; it does nothing before the first successful load.
     */
    public void refreshAdapter() {
        if (libraryAdapter != null) {
            libraryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLibraryFontClick(int p0, String p1, String p2) {
        // Only the first two values are passed on; the third is not used.
        categoryListener.onFontCategoryChoose(p0, p1);
    }

    class FontLibraryCallback extends ApiClient.ApiCallback {

        /**
         * On failure the grid is hidden, and connectivity decides between the offline panel and
         * the empty message.
         */
        @Override
        public void onError( String response,  String throwable) {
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
        public void onSuccess( String response,  String allHeaders) {
            super.onSuccess(response, allHeaders);
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                // The body is parsed as a JSON array of FontLibraryModel; Arrays.asList wraps it
                // in a fixed-size list backed by that array.
                FontLibraryModel[] fontArray = new Gson().fromJson(response, FontLibraryModel[].class);
                List fontCategories = Arrays.asList(fontArray);
                // Each success builds a new adapter and a new two-column layout manager, replacing
                // the earlier ones.
                libraryAdapter = new FontLibraryAdapter(getActivity(), fontCategories, FontLibraryFragment.this);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerView.setAdapter(libraryAdapter);
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            }
        }
    }

}
