/*
 * Fetches the overlay catalogue from the "api/v4/overlay" endpoint and shows every returned entry,
 * unfiltered, in a two-column grid. Loading runs when the view is created, on pull-to-refresh and
 * one second after a retry tap. Without connectivity, the empty layout replaces the grid.
 * LibraryResponseCallback hides the progress bar and stops the spinner after both success and
 * error. Choosing an item forwards its images and folder name to the host's OverlayFolderListener,
 * and refreshAdapter lets other code redraw the current list.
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

import app.poster.ui.AppConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.adapters.StickerLibraryAdapter;
import api.ApiClient;
import app.ui.AdHelper;
import listeners.OverlayFolderListener;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.OverlayEffectLibraryModel;

public class OverlayLibraryFragment extends Fragment implements StickerLibraryAdapter.StickerListener {

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    ProgressBar progressBar;
    Button retryButton;

    SwipeRefreshLayout swipeRefreshLayout;
    OverlayFolderListener categoryListener;
    StickerLibraryAdapter adapter;

    AdHelper adHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must implement OverlayFolderListener. Otherwise attaching fails with a
        // ClassCastException that names the activity.
        try {
            categoryListener = (OverlayFolderListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + "Must implement onCategoryChoose");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_library_cat, container, false);
        return rootView;
    }

    /**
     * Only the visibility is switched by connectivity. Nothing is reloaded, so the grid keeps its
     * last content until a refresh or retry.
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

        recyclerView = view.findViewById(R.id.recyLibraryCat);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_library_sticker);
        progressBar = view.findViewById(R.id.f_loading_progress);
        emptyLayout = view.findViewById(R.id.layoutEmptyOnline);
        retryButton = view.findViewById(R.id.retry_connect_button);

        // Created only while attached. loadLibraryOverlays reads the stored base URL through it, so
        // it must be set before the first load below.
        if (getActivity() != null) {
            adHelper = new AdHelper(getActivity());
        }

        // Half the spacing goes on the list padding and half on each item side, so a 16 px
        // dimension gives 8 + 8 = 16 between items and at the edges.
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

        loadLibraryOverlays();
        swipeRefreshLayout.setOnRefreshListener(this::loadLibraryOverlays);
        retryButton.setOnClickListener(this::onRetryClick);
    }

    /**
     * The bar shows at once and the empty layout hides. The load runs 1000 ms later on the thread
     * that handled the tap, and if the device is still offline then, it restores the empty layout.
     */
    private void onRetryClick(View view) {

        progressBar.setVisibility(View.VISIBLE);

        emptyLayout.setVisibility(View.GONE);

        new Handler().postDelayed(this::loadLibraryOverlays, 1000);
    }

    /**
     * Does nothing while detached. Online, it shows the grid and sends the request whose callback
     * fills it. Offline, it shows the empty layout.
     */
    void loadLibraryOverlays() {
        if (getActivity() != null) {
            if (ConnectivityReceiver.isConnected()) {
                progressBar.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                HashMap<String, String> params = new HashMap<>();
                params.put("is_cache_enable", AppConstants.CACHE_ENABLED);
                String baseUrl = adHelper.getString(AppConstants.BASE_URL);
                ApiClient.getInstance().request(getActivity(), 1, baseUrl,
                        "api/v4/overlay", params, new LibraryResponseCallback());
            } else {
                // No callback follows in the offline branch, so the spinner is stopped here.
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
     * Has no effect until a successful response has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * As an inner class, the callback reaches the fragment's views and adapter field directly.
     */
    class LibraryResponseCallback extends ApiClient.ApiCallback {

        @Override
        public void onSuccess(String response, String apiUrl) {
            super.onSuccess(response, apiUrl);

            // Hidden before the attach check, so the bar also goes away when the fragment was
            // detached mid-request.
            progressBar.setVisibility(View.GONE);

            if (getActivity() != null) {
                Gson jsonParser = new Gson();
                // Gson parses the response as a JSON array, and unlike the latest list, every
                // entry is shown.
                OverlayEffectLibraryModel[] models = jsonParser.fromJson(response, OverlayEffectLibraryModel[].class);

                List<OverlayEffectLibraryModel> overlayEffectLibraryModelList = Arrays.asList(models);
                adapter = new StickerLibraryAdapter(getActivity(), overlayEffectLibraryModelList, OverlayLibraryFragment.this);
                // A new adapter and two-column layout replace the previous ones on each success.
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

    @Override
    public void onStickerSelected(String images, String folderName) {
        categoryListener.openOverlayChooser(images, folderName);
    }
}
