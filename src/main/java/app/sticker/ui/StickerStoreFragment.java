/*
 * Fetches the sticker store's categories from the server and shows them as a two-column grid,
 * passing a tapped category on to the host activity. loadLibrary starts every fetch: onViewCreated
 * calls it with the progress bar shown, and a swipe or a delayed retry calls it without.
 * LibraryCallback updates the shared view fields when the reply arrives. On failure it hides the
 * grid behind the offline layout or the error text. On success it replaces the adapter with the
 * parsed LibraryModel items.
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.sticker2.LibraryStickerAdapter;

import app.ui.AdHelper;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.models.LibraryModel;

import listeners.CategorySelectListener;

public class StickerStoreFragment extends Fragment implements LibraryStickerAdapter.OnLibraryItemListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    LibraryStickerAdapter adapter;
    ProgressBar progressBar;
    TextView errorText;
    LinearLayout offlineLayout;
    CategorySelectListener listener;
    AdHelper urlBuilder;
    Button retryButton;

    private void onSwipeRefresh() {
        loadLibrary(false);
    }

    private void onDelayedRefresh() {
        loadLibrary(false);
    }

    /**
     * The 1000 ms delay on the main thread keeps the progress bar visible before loadLibrary
     * checks the connection again. loadLibrary then either hides the offline layout or shows it
     * again.
     */
    private void onRetryClick(View v) {

        progressBar.setVisibility(View.VISIBLE);
        offlineLayout.setVisibility(View.GONE);
        new Handler().postDelayed(() -> onDelayedRefresh(),1000L);

    }

    /**
     * showProgress only controls the centre progress bar, since a swipe has its own spinner and a
     * retry has already shown the bar. When no activity is attached, nothing happens.
     */
    void loadLibrary(boolean showProgress) {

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

                // The call returns at once and LibraryCallback handles the reply. The offline
                // handling below therefore runs only when there is no connection.
                ApiClient.getInstance().request(getActivity(),1,urlBuilder.getString(AppConstants.BASE_URL),"api/sticker_store",params,new LibraryCallback());
                return;
            }

            // No callback runs on this path, so both spinners are cleared here.
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);

            progressBar.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }


    /**
     * Redraws the current items without a new fetch. Before the first successful load, adapter is
     * null and this does nothing.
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


    class LibraryCallback extends ApiClient.ApiCallback {

        @Override
        public void onError(String error, String extra) {
            // Clears both spinners. It shows the offline layout if the connection has gone, and
            // the error text otherwise. The grid is hidden in either case.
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
                // The body is read as a JSON array of LibraryModel and wrapped by Arrays.asList in
                // a fixed-size list. A new adapter and grid manager replace the previous ones on
                // every success.
                List<LibraryModel> list = Arrays.asList(new Gson().fromJson(response,LibraryModel[].class));
                adapter = new LibraryStickerAdapter(getActivity(), list,StickerStoreFragment.this);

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
            // Rethrowing with a message makes a host that lacks CategorySelectListener fail at
            // attach time rather than at the first tap.
            listener = (CategorySelectListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "Must implement onCategoryChoose");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.Q1,container,false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only visibility changes here and no fetch runs. The grid keeps its previous items until
        // a swipe or retry.
        if (ConnectivityReceiver.isConnected()) {
            recyclerView.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);

            onNetworkRestored();

        } else {
            recyclerView.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }

    }

    // Intentionally does nothing.
    private void onNetworkRestored() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.xa);
        swipeRefresh = view.findViewById(R.id.Nb);
        progressBar = view.findViewById(R.id.u8);
        offlineLayout = view.findViewById(R.id.A7);
        retryButton = view.findViewById(R.id.p0);
        errorText = view.findViewById(R.id.oe);
        // urlBuilder is created only while an activity is attached. loadLibrary reads it only
        // after passing its own activity check.
        if (getActivity() != null)
            urlBuilder = new AdHelper(getActivity());

        // Half the dimension is used as both the RecyclerView padding and each item's offset on
        // every side. For example, 16 gives spacing 8, so neighbours and edges both get 8 + 8 = 16
        // px.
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
        // call that shows the progress bar.
        loadLibrary(true);

        swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh());

        retryButton.setOnClickListener(v -> onRetryClick(v));
    }

}
