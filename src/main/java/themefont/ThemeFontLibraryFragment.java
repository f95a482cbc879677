/*
 * Lists theme-font folders from the server in a two-column grid. The tab's API path comes from
 * endpoint(), which LatestThemeFontFragment overrides. The host, cast to OnFolderOpenListener in
 * onAttach, receives folder taps. After the views are bound, load runs once with a spinner.
 * Swipe-to-refresh and the retry button run it again without one. load checks connectivity and
 * either sends the request or shows the offline layout. ListCallback then hides the spinner, stops
 * the refresh indicator and shows either the grid, the empty text or the offline layout.
 */
package themefont;

import android.app.Activity;
import android.content.Context;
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

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import api.ApiClient;
import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import listener.OnFolderOpenListener;
import logging.Logger;
import search.adapters.SearchThemeFontAdapter;
import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.SearchThemeFontModel;

/**
 * The library tab of the theme-font store: every theme folder from the server, in a two-column
 * grid. A free folder (or any folder for a premium user) opens in the host's chooser; a pro one
 * sends a free user to the paywall (the adapter's gate).
 */
public class ThemeFontLibraryFragment extends Fragment implements SearchThemeFontAdapter.ThemeFontClickListener {

    /**
     * Stays null if the host does not implement the interface; taps are then ignored.
     */
    OnFolderOpenListener listener;
    /**
     * Supplies the server base URL that each request is sent to.
     */
    AdHelper prefs;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ProgressBar progressBar;
    LinearLayout offlineLayout;
    Button retryButton;
    TextView emptyText;
    /**
     * Null until the first successful response, which is why refreshList checks it.
     */
    SearchThemeFontAdapter adapter;

    public ThemeFontLibraryFragment() {
    }

    /** The API path this tab lists. */
    String endpoint() {
        // The default path; LatestThemeFontFragment overrides it for its tab.
        return "api/texttheme_category";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host of the wrong type is only logged, not treated as an error.
            listener = (OnFolderOpenListener) context;
        } catch (ClassCastException e) {
            Logger.debug("ThemeFontLibrary", "onAttach: the host must implement OnFolderOpenListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_font_store, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.theme_font_list);
        refreshLayout = view.findViewById(R.id.theme_font_refresh);
        progressBar = view.findViewById(R.id.theme_font_progress);
        offlineLayout = view.findViewById(R.id.A7);
        retryButton = view.findViewById(R.id.p0);
        emptyText = view.findViewById(R.id.theme_font_empty_text);
        prefs = new AdHelper(getActivity());
        // Only the first load shows the spinner. A swipe refresh already shows its own indicator.
        load(true);
        refreshLayout.setOnRefreshListener(() -> load(false));
        retryButton.setOnClickListener(v -> {
            // The spinner shown here is hidden later by ListCallback, or by load's offline branch
            // if the device is still offline.
            progressBar.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
            // The 1000 ms delay runs before load is called; load returns early if the fragment has
            // been detached by then.
            new Handler().postDelayed(() -> load(false), 1000);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only switches between the grid and the offline layout. It does not send a new
        // request.
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    void load(boolean showProgress) {
        // A detached fragment sends no request.
        if (getActivity() == null) {
            return;
        }
        // The empty text is hidden before each attempt; only the callback can show it again.
        emptyText.setVisibility(View.GONE);
        if (ConnectivityReceiver.isConnected()) {
            if (showProgress) {
                progressBar.setVisibility(View.VISIBLE);
            }
            offlineLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("is_cache_enable", AppConstants.CACHE_ENABLED);
            ApiClient.getInstance().request(getActivity(), 1, prefs.getString(AppConstants.BASE_URL), endpoint(), params, new ListCallback());
        } else {
            // No request is sent on this branch, so the callback will not stop the swipe
            // indicator; it is stopped here instead.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            progressBar.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /** Called by the host when the premium state changes, so the pro badges are redrawn. */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onThemeFontSelected(int id, String name, String isPro) {
        if (listener != null) {
            listener.openFolder(id, name);
        }
    }

    class ListCallback extends ApiClient.ApiCallback {

        @Override
        public void onError(String response, String details) {
            super.onError(response, details);
            progressBar.setVisibility(View.GONE);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // An error while offline shows the offline layout. An error while online shows the
            // empty text instead.
            if (!ConnectivityReceiver.isConnected()) {
                offlineLayout.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(String response, String details) {
            super.onSuccess(response, details);
            progressBar.setVisibility(View.GONE);
            Activity activity = getActivity();
            if (activity != null) {
                // The response is parsed as a JSON array of folders. An empty array leads to the
                // empty text below.
                List<SearchThemeFontModel> folders = Arrays.asList(new Gson().fromJson(response, SearchThemeFontModel[].class));
                // Each success replaces the adapter, so refreshList redraws the latest one.
                adapter = new SearchThemeFontAdapter(activity, folders, ThemeFontLibraryFragment.this);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                recyclerView.setAdapter(adapter);
                emptyText.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }
    }
}
