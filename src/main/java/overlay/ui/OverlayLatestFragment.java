/*
 * Fetches the overlay catalogue from the "api/v4/overlay" endpoint under a base URL read through
 * AdHelper. It keeps only the entries whose trending value is non-null and shows them in a
 * two-column grid. Loading runs when the view is created, on pull-to-refresh and one second after
 * a retry tap. Without connectivity, the empty layout replaces the grid. LatestResponseCallback
 * hides the progress bar and stops the spinner after both success and error. Choosing an item
 * forwards its images and folder name to the host's OverlayFolderListener.
 */
package overlay.ui;

import com.google.gson.Gson;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.adapters.StickerLatestAdapter;
import api.ApiClient;
import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import listeners.OverlayFolderListener;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.OverlayEffectLetestModel;

public class OverlayLatestFragment extends Fragment implements StickerLatestAdapter.StickerListener {

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    ProgressBar progressBar;
    Button retryButton;
    SwipeRefreshLayout swipeRefreshLayout;
    AdHelper adHelper;
    OverlayFolderListener categoryListener;
    StickerLatestAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must implement OverlayFolderListener. Otherwise attaching fails with a
        // ClassCastException that names the activity.
        try {
            categoryListener = (OverlayFolderListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "Must implement onCategoryChoose");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_latest_cat, container, false);
        return rootView;
    }

    /**
     * Only the visibility is switched by connectivity, and nothing is fetched, so the grid keeps
     * its previous content until a refresh or retry.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (ConnectivityReceiver.isConnected()) {

            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

        } else {

            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyLatestCat);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_latest_sticker);
        progressBar = view.findViewById(R.id.e_loading_progress);
        emptyLayout = view.findViewById(R.id.layoutEmptyOnline);
        retryButton = view.findViewById(R.id.retry_connect_button);

        // Must exist before loadLatestOverlays runs, because that method reads the stored base URL
        // through it.
        adHelper = new AdHelper(getContext());

        // The spacing is split between the list padding and each item's offsets, so items and
        // edges are both a full spacing apart.
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_between_items) / 2;
        recyclerView.setPadding(spacing, spacing, spacing, spacing);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });

        loadLatestOverlays();

        swipeRefreshLayout.setOnRefreshListener(this::loadLatestOverlays);

        // The progress bar shows at once, and the request runs 1000 ms later on the thread that
        // handled the tap. If the device is still offline by then, loadLatestOverlays hides the
        // bar and shows the empty layout again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {

                progressBar.setVisibility(View.VISIBLE);

                emptyLayout.setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLatestOverlays();
                    }
                }, 1000);
            }
        });

    }

    /**
     * Nothing happens while detached. Online, the grid is shown and a request is sent whose
     * callback fills it. Offline, the empty layout is shown.
     */
    void loadLatestOverlays() {
        if (getActivity() != null) {
            if (ConnectivityReceiver.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                HashMap<String, String> params = new HashMap<>();
                // The cache flag and base URL both come from app-level constants and settings, and
                // the path is the same in both online list fragments.
                params.put("is_cache_enable", AppConstants.CACHE_ENABLED);
                String baseUrl = adHelper.getString(AppConstants.BASE_URL);
                ApiClient.getInstance().request(getActivity(), 1, baseUrl,
                        "api/v4/overlay", params, new LatestResponseCallback());
            } else {
                // No callback follows in the offline branch, so the spinner has to be stopped
                // here.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * As an inner class, the callback reaches the fragment's views and adapter field directly.
     */
    class LatestResponseCallback extends ApiClient.ApiCallback {

        @Override
        public void onSuccess(String response, String apiUrl) {
            super.onSuccess(response, apiUrl);

            // The bar is hidden before the attach check, so it also disappears when the fragment
            // has been detached.
            progressBar.setVisibility(View.GONE);

            if (getActivity() != null) {
                Gson jsonParser = new Gson();
                // Gson parses the response as a JSON array of models.
                OverlayEffectLetestModel[] models = jsonParser.fromJson(response, OverlayEffectLetestModel[].class);

                List<OverlayEffectLetestModel> overlayEffectLetestModelList = Arrays.asList(models);
                List<OverlayEffectLetestModel> overlayEffectLetestModels = new ArrayList<>();
                // Example: of five parsed entries, two with a null trending value leave three in
                // the grid.
                for (int j = 0; j < overlayEffectLetestModelList.size(); j++) {
                    if (overlayEffectLetestModelList.get(j).getTrending() != null) {
                        overlayEffectLetestModels.add(overlayEffectLetestModelList.get(j));
                    }
                }

                // A new adapter and two-column layout replace any earlier ones on each successful
                // load.
                adapter = new StickerLatestAdapter(getActivity(), overlayEffectLetestModels, OverlayLatestFragment.this);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerView.setAdapter(adapter);

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

        }

        @Override
        public void onError(String error, String apiUrl) {
            super.onError(error, apiUrl);

            progressBar.setVisibility(View.GONE);

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }

    /**
     * Before the first successful load, adapter is null and this does nothing.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStickerSelected(String images, String folderName) {
        categoryListener.openOverlayChooser(images, folderName);
    }
}
