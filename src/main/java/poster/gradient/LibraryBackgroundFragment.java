/*
 * Shows the server's background library in a two-column grid and lets the user search it.
 * loadLibraryBackgrounds checks connectivity and calls the background-store endpoint;
 * LibraryRequestCallback then builds a new LibraryStickerAdapter from the parsed JSON, or shows
 * the offline layout or a no-results text. Submitting the search field opens SearchActivity for a
 * result, and the folder chosen there comes back in onActivityResult and reaches the host through
 * the same call as a tap on a library item. The first load shows a progress bar; swipe-to-refresh
 * and the retry button reload without it, retry after a one-second delay.
 */
package poster.gradient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import app.sticker2.LibraryStickerAdapter;

import api.ApiClient;

import com.google.gson.Gson;

import app.poster.ui.AppConstants;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.designer.store.activities.SearchActivity;
import video.poster.maker.designer.store.models.LibraryModel;

import listeners.BackgroundCategoryListener;

import utils.ConnectionDialogHelper;

import app.ui.AdHelper;

public class LibraryBackgroundFragment extends Fragment implements LibraryStickerAdapter.OnLibraryItemListener {

    /**
     * Set from the host in onAttach; stays null, with only a log entry, if the host does not
     * implement the interface.
     */
    BackgroundCategoryListener categoryListener;

    RecyclerView recyclerView;
    /**
     * Created in onViewCreated only while attached; supplies the base URL for each request.
     */
    AdHelper apiHelper;
    ProgressBar progressBar;
    LibraryStickerAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout emptyLayout;
    Button retryButton;
    TextView noResultsText;
    /**
     * Search field whose keyboard actions are routed to onSearchAction.
     */
    EditText searchInput;


    public LibraryBackgroundFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            categoryListener = (BackgroundCategoryListener) activity;
        } catch (ClassCastException e) {
            Logger.log("LibraryStickerFragment", "onAttach:  you must implement onBackgroundCategoryChoose");
        }

    }

    /**
     * Only editor action ids 3 and 6 are handled. With text present, it hides the keyboard, opens
     * SearchActivity with the background type and the typed word, then clears the field; with no
     * text, it shows a toast. Both branches return true so the action is consumed, and any other
     * id returns false so the default handling runs.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == 3 || actionId == 6) {
            // Any non-empty text, including text of only spaces, is sent as the search word
            // unchanged.
            if (!searchInput.getText().toString().isEmpty() && searchInput.getText().length() != 0) {

                if (getActivity() != null) {
                    ConnectionDialogHelper.hideKeyboard(getActivity(), searchInput);

                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("type", "Background");
                    intent.putExtra("SEARCH_WORD", searchInput.getText().toString());
                    // Request code 31 must match the check in onActivityResult, where the chosen
                    // folder comes back.
                    startActivityForResult(intent, 31);
                    // Cleared after the word has been copied into the intent, so the field is
                    // empty when the user returns.
                    searchInput.getText().clear();
                }

            } else {
                Toast.makeText(getActivity(), "Please enter text to search", Toast.LENGTH_SHORT).show();
            }

            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.H1, container, false);
    }

    @Override
    public void onResume() {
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

        recyclerView = view.findViewById(R.id.ra);
        swipeRefreshLayout = view.findViewById(R.id.Gb);
        searchInput = view.findViewById(R.id.u2);
        progressBar = view.findViewById(R.id.s8);
        emptyLayout = view.findViewById(R.id.A7);
        retryButton = view.findViewById(R.id.p0);
        noResultsText = view.findViewById(R.id.oe);

        // The lambda adapts the listener signature; its return value decides whether the editor
        // action is consumed.
        searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            return onSearchAction(textView, actionId, keyEvent);
        });

        if (getActivity() != null) {
            apiHelper = new AdHelper(getActivity());
        }

        // Half the dimension pads the grid and each item on all sides; with a 16 px dimension,
        // items are 8 + 8 = 16 px apart and 16 px from each edge.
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

        loadLibraryBackgrounds(true);  //load the library on fragment view creation

        // Retry button for error view
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown immediately, not through the load flag, so it is visible
                // during the delay before the request.
                progressBar.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                //do after a second for making the empty layout visible first
                final Handler timeHandler = new Handler();
                // The Handler is created on the main thread, so the delayed load runs on the UI
                // thread 1000 ms after the tap.
                timeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // post delayed actions
                        loadLibraryBackgrounds(false);
                    }
                }, 1000);
            }
        });

        // Swipe reloads without the progress bar, since the swipe spinner already shows activity.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            reloadLibraryBackgrounds();
        });
    }


    /**
     * Request the library api and populate the data in adapter
     *
     * @param isProgress a bool value to decide wether to show the progress bar while fetching data
     */
    void loadLibraryBackgrounds(boolean isProgress) {
        // Skipping while detached also avoids using apiHelper, which onViewCreated only creates
        // while an activity is attached.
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

                // The result is delivered to LibraryRequestCallback.
                ApiClient.getInstance().request(getActivity(), 1, apiHelper.getString(AppConstants.BASE_URL), "api/background_store", urlParams, new LibraryRequestCallback());

            } else {
                // Offline, the request is never sent, so the swipe spinner has to be stopped here
                // rather than in a callback.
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
     * Callback of the library api request
     */
    class LibraryRequestCallback extends ApiClient.ApiCallback {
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
            // Progress is hidden even when detached, but the grid and swipe spinner are only
            // updated while an activity is attached.
            if (getActivity() != null) {

                // The response must be a JSON array of LibraryModel objects; Arrays.asList wraps
                // the parsed array in a fixed-size list.
                List<LibraryModel> libraryArrayList = Arrays.asList(
                        new Gson().fromJson(response, LibraryModel[].class));

                // Each success builds a fresh adapter, replacing the previous one along with its
                // data.
                adapter = new LibraryStickerAdapter(getActivity(), libraryArrayList, LibraryBackgroundFragment.this);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerView.setAdapter(adapter);

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    /**
     * Library data reload method
     */
    private void reloadLibraryBackgrounds() {
        loadLibraryBackgrounds(false);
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


    @Override
    public void onItemSelected(String folderPath, String title, int count, String isPro) {
        // Forwards the folder path, title and image count to the host; the pro flag is not passed
        // on.
        categoryListener.onBackgroundCategoryChoose(folderPath, title, count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 31) {
            // Only a successful result that carries data is forwarded; cancelling the search
            // leaves the host untouched.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String folderName = data.getStringExtra("FOLDER_NAME");
                String folderPath = data.getStringExtra("FOLDER_PATH");
                // A missing count defaults to 0, while a missing name or path comes back as null.
                int totalImages = data.getIntExtra("TOTAL_COUNT", 0);

                // Uses the same host method as a grid tap, so the host handles a searched folder
                // the same way as one picked from the library.
                categoryListener.onBackgroundCategoryChoose(folderPath, folderName, totalImages);
            }
        }

    }
}
