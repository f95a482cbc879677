/*
 * Fetches the latest sticker categories from the server and shows them in a two-column grid,
 * passing a tapped category on to the host activity. loadLatestStickers starts every fetch:
 * onViewCreated calls it with the progress bar shown, and a swipe or a delayed retry calls it
 * without. LatestCallback writes its result into the fragment's shared view fields. Those fields
 * must therefore be bound in onViewCreated before any load starts. With no connection, or after a
 * failed or unreadable response, the grid is hidden and either the offline layout or the error
 * text is shown.
 */
package app.sticker.ui;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.poster.ui.AppConstants;

import api.ApiClient;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.sticker2.LatestStickerAdapter;

import app.ui.AdHelper;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.LatestModel;

import listeners.CategorySelectListener;

public class LatestStickersFragment extends Fragment implements LatestStickerAdapter.OnLatestItemListener {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    LatestStickerAdapter adapter;
    ProgressBar progressBar;
    TextView errorText;
    LinearLayout offlineLayout;
    CategorySelectListener listener;
    AdHelper urlBuilder;
    Button retryButton;

    private void onSwipeRefresh() {

        loadLatestStickers(false);

    }

    private void onDelayedRefresh() {

        loadLatestStickers(false);

    }

    /**
     * Shows the progress bar and hides the offline layout at once, then waits 1000 ms on the main
     * thread before loading. This keeps the spinner visible before the connection is checked
     * again. If the device is still offline, loadLatestStickers brings the offline layout back.
     */
    private void onRetryClick(View v) {

        progressBar.setVisibility(View.VISIBLE);
        offlineLayout.setVisibility(View.GONE);
        new Handler().postDelayed(() -> onDelayedRefresh(),1000L);

    }

    /**
     * showProgress only controls the centre progress bar. A swipe has its own spinner and a retry
     * has already shown the bar, so both pass false. When no activity is attached, nothing
     * happens.
     */
    void loadLatestStickers(boolean showProgress) {

        if (getActivity() != null) {
            errorText.setVisibility(View.GONE);

            if (ConnectivityReceiver.isConnected()) {

                if (showProgress)
                    progressBar.setVisibility(View.VISIBLE);
                offlineLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                HashMap<String,String> params = new HashMap<>();
                // Every request sends is_cache_enable with the value from
                // AppConstants.CACHE_ENABLED.
                params.put("is_cache_enable",AppConstants.CACHE_ENABLED);

                // The reply arrives later through LatestCallback. Returning here means the offline
                // handling below runs only when there is no connection.
                ApiClient.getInstance().request(getActivity(),1,urlBuilder.getString(AppConstants.BASE_URL),"api/latest_stickers",params,new LatestCallback());
                return;
            }

            // No callback will run on this path, so the swipe spinner and the progress bar must be
            // cleared here.
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);

            progressBar.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Redraws the current items without fetching again. Before the first successful load, adapter
     * is null and this does nothing.
     */
    public void refreshAdapter() {

        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemSelected(String categoryId, String categoryName, int position, String extra) {

        // The adapter's extra argument is not passed on to the host.
        listener.onCategoryChoose(categoryId,categoryName,position);

    }


    class LatestCallback extends ApiClient.ApiCallback {

        @Override
        public void onError(String error, String extra) {
            super.onError(error, extra);
            progressBar.setVisibility(View.GONE);
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
            if (!ConnectivityReceiver.isConnected()) {
                offlineLayout.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(String response, String extra) {
            super.onSuccess(response, extra);
            progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                LatestModel[] parsed;
                try {
                    // Malformed JSON throws JsonParseException, and a JSON null yields null. Both
                    // cases leave parsed as null and are reported through onError with the raw
                    // response as the error, so the error text replaces the grid.
                    parsed = new Gson().fromJson(response,LatestModel[].class);
                } catch (JsonParseException e) {
                    parsed = null;
                }
                if (parsed == null) {
                    onError(response, extra);
                    return;
                }
                List<LatestModel> list = Arrays.asList(parsed);
                // A new adapter and grid manager are installed on every success, so a refresh
                // replaces the whole list rather than merging into it.
                adapter = new LatestStickerAdapter(getActivity(), list,LatestStickersFragment.this);

                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
                recyclerView.setAdapter(adapter);

                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Rethrowing with a message makes a host that lacks CategorySelectListener fail as
            // soon as the fragment attaches, not at the first tap.
            listener = (CategorySelectListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "Must implement onCategoryChoose");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.P1,container,false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only visibility changes here and no fetch runs. On return with a connection, the grid
        // shows what it last held until a swipe or retry.
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.wa);
        swipeRefresh = view.findViewById(R.id.Mb);
        progressBar = view.findViewById(R.id.q8);
        offlineLayout = view.findViewById(R.id.A7);
        retryButton = view.findViewById(R.id.p0);
        errorText = view.findViewById(R.id.oe);
        // AdHelper builds the request URL from AppConstants.BASE_URL and must exist before
        // loadLatestStickers is called below.
        urlBuilder = new AdHelper(getContext());

        // Half the dimension is used both as the RecyclerView padding and as each item's offset on
        // every side. With a 16 px dimension, spacing is 8: neighbours end up 8 + 8 = 16 px apart,
        // and outer items sit 8 + 8 = 16 px from the edge. Integer division drops an odd pixel, so
        // 15 gives 7.
        int spacing = getResources().getDimensionPixelSize(R.dimen.e)/2;

        recyclerView.setPadding(spacing, spacing, spacing, spacing);
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);


        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing,spacing,spacing,spacing);
            }
        });

        // The first load runs before the swipe and retry listeners are attached, so it is the only
        // call that passes true.
        loadLatestStickers(true);

        swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh());

        retryButton.setOnClickListener(v -> onRetryClick(v));
    }

}
