/*
 * Fetches the server's list of latest background categories and shows them in a two-column grid.
 * loadLatestBackgrounds checks connectivity and then calls the latest-background endpoint;
 * LatestRequestCallback hides the progress bar and either builds a new LatestStickerAdapter from
 * the parsed JSON or shows the offline layout or a no-results text. The first load runs from
 * onViewCreated with the progress bar, while swipe-to-refresh and the retry button reload without
 * it, retry after a one-second delay. A tapped category is passed to the host activity through the
 * listener captured in onAttach.
 */
package poster.gradient;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import app.sticker2.LatestStickerAdapter;

import api.ApiClient;

import com.google.gson.Gson;

import app.poster.ui.AppConstants;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.LatestModel;

import listeners.BackgroundCategoryListener;

import app.ui.AdHelper;

public class LatestBackgroundFragment extends Fragment implements LatestStickerAdapter.OnLatestItemListener {

    /**
     * Set from the host in onAttach; stays null, with only a log entry, if the host does not
     * implement the interface.
     */
    BackgroundCategoryListener categoryListener;

    RecyclerView recyclerView;
    /**
     * Created in onViewCreated only while attached; supplies the base URL for every request.
     */
    AdHelper apiHelper;
    ProgressBar progressBar;
    LatestStickerAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout emptyLayout;
    Button retryButton;
    TextView noResultsText;


    public LatestBackgroundFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            categoryListener = (BackgroundCategoryListener) activity;
        } catch (ClassCastException e) {
            Logger.log("StickerLatest", "onAttach:  you must implement onBackgroundCategoryChoose");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.G1, container, false);
    }

    @Override
    public void onResume() {
        // Only toggles visibility for the current connection state; no request is sent here, so
        // data arrives only through the first load, a swipe or the retry button.
        super.onResume();

        //show the empty layout depending on network connection availability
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

        recyclerView = view.findViewById(R.id.wa);
        swipeRefreshLayout = view.findViewById(R.id.Mb);
        progressBar = view.findViewById(R.id.o8);
        emptyLayout = view.findViewById(R.id.A7);
        retryButton = view.findViewById(R.id.p0);
        noResultsText = view.findViewById(R.id.oe);
        if (getActivity() != null) {
            apiHelper = new AdHelper(getActivity());
        }

        // Half the dimension pads the grid and each item on all sides, so items sit one full
        // dimension apart and the same distance from the grid's edges.
        int padding = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(padding, padding, padding, padding);
            }
        });

        // Only this first load turns the progress bar on through the flag; later loads rely on the
        // swipe spinner, or on the retry handler having shown it already.
        loadLatestBackgrounds(true);


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown here, not through the load flag, so it appears at once while
                // the request waits out the delay.
                progressBar.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                //do after a second for making the empty layout visible first
                final Handler timeHandler = new Handler();
                // The Handler is created on the main thread, so the delayed load also runs on the
                // UI thread, 1000 ms after the tap.
                timeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // post delayed actions
                        loadLatestBackgrounds(false);
                    }
                }, 1000);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadLatestBackgrounds();
            }
        });
    }

    /**
     * Does nothing while detached. Online, it hides the offline layout, shows the grid and sends
     * the request, whose result is handled by LatestRequestCallback; offline, it stops the swipe
     * spinner, hides progress and shows the offline layout instead. isProgress only decides
     * whether the progress bar is switched on; the callbacks switch it off either way.
     */
    void loadLatestBackgrounds(boolean isProgress) {
        if (getActivity() != null) {
            noResultsText.setVisibility(View.GONE); // hide the noResults text for now

            if (ConnectivityReceiver.isConnected()) {
                if (isProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                HashMap<String, String> urlParams = new HashMap<>();
                // The cache flag from AppConstants is sent as a URL parameter with every request.
                urlParams.put("is_cache_enable", AppConstants.CACHE_ENABLED);

                ApiClient.getInstance().request(getActivity(), 1, apiHelper.getString(AppConstants.BASE_URL), "api/latest_background", urlParams, new LatestRequestCallback());
            } else {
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
     * Non-static inner class, so its callbacks update this fragment's view fields directly when
     * the response arrives.
     */
    class LatestRequestCallback extends ApiClient.ApiCallback {
        @Override
        public void onError(String errorCode, String errorMessage) {
            super.onError(errorCode, errorMessage);

            progressBar.setVisibility(View.GONE);

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            // Connectivity is checked again when the error arrives: a lost connection shows the
            // retry layout, while any other failure shows the no-results text.
            if (!ConnectivityReceiver.isConnected()) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                noResultsText.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(String response, String headers) {
            super.onSuccess(response, headers);

            progressBar.setVisibility(View.GONE);

            // Progress is hidden even when detached, but the grid and the swipe spinner are only
            // updated while an activity is attached.
            if (getActivity() != null) {
                // The response must be a JSON array of LatestModel objects; Arrays.asList wraps
                // the parsed array in a fixed-size list.
                List<LatestModel> latestArrayList = Arrays.asList(
                        new Gson().fromJson(response, LatestModel[].class));

                // Each success builds a fresh adapter, replacing the previous one along with its
                // data.
                adapter = new LatestStickerAdapter(getActivity(), latestArrayList, LatestBackgroundFragment.this);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerView.setAdapter(adapter);

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }

    }

    /**
     * Latest data reload method
     */
    private void reloadLatestBackgrounds() {
        loadLatestBackgrounds(false);
    }

    /**
     * Rebinds the current rows without a new request; does nothing before the first successful
     * response has created an adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The pro flag is not passed on to the host.
     */
    @Override
    public void onItemSelected(String folderPath, String title, int count, String isPro) {
        // Forwards the category's folder path, title and image count to the host.
        categoryListener.onBackgroundCategoryChoose(folderPath, title, count);
    }
}
