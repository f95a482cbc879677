/*
 * Shows background images already stored on the device in a four-column grid and lets the user
 * pick or delete them. loadBackgrounds rebuilds the list from two storage directories and attaches
 * a new ThumbnailAdapter; it runs when the view is created, on every resume and on
 * swipe-to-refresh. A tap goes to the host activity through the listener captured in onAttach,
 * while a long press opens a confirmation dialog whose done button deletes the file and updates
 * the grid. When nothing is stored, an empty layout is shown whose add button asks the host to
 * switch pages.
 */
package poster.gradient;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import logging.Logger;

import app.sticker2.ThumbnailAdapter;

import video.poster.maker.R;
import video.poster.maker.designer.store.activities.backgrounds.BackgroundCollectionActivity;

import listeners.CollectedBackgroundListener;

import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;

/**
 * A simple {@link Fragment} subclass.
 */
public class CollectedBackgroundFragment extends Fragment implements ThumbnailAdapter.OnThumbnailClickListener {

    /**
     * Set from the host activity in onAttach; if the host does not implement the interface, the
     * cast fails, a message is logged and this stays null.
     */
    CollectedBackgroundListener collectedListener;

    RecyclerView recyclerView;
    ThumbnailAdapter adapter;
    /**
     * Full paths from both background directories; replaced by a new list on each load and indexed
     * by adapter position when deleting.
     */
    ArrayList<String> backgrounds;
    SwipeRefreshLayout swipeRefreshLayout;
    Button addButton;
    LinearLayout emptyLayout;


    public CollectedBackgroundFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            collectedListener = (CollectedBackgroundListener) activity;
        } catch (ClassCastException e) {
            Logger.log("TAG", "onAttach: You must implement OnCollectedBackgroundPassData");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.F1, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files added while the fragment was paused; on first
        // display this runs right after the load in onViewCreated, so the directories are listed
        // twice.
        loadBackgrounds();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.la);
        swipeRefreshLayout = view.findViewById(R.id.Eb);
        addButton = view.findViewById(R.id.E);
        emptyLayout = view.findViewById(R.id.w7);
        // Half the dimension is used both as the grid's own padding and as each item's offset on
        // all sides. With a 16 px dimension, each edge gets 8 + 8 = 16 px and two neighbouring
        // items are 8 + 8 = 16 px apart, so all gaps match.
        int padding = getResources().getDimensionPixelSize(R.dimen.e) / 2;
        recyclerView.setPadding(padding, padding, padding, padding);
        // With clipping turned off, items scroll through the padding area instead of being cut off
        // at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(padding, padding, padding, padding);
            }
        });
        loadBackgrounds();

        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadBackgrounds();
        });

    }

    private void loadBackgrounds() {

        backgrounds = new ArrayList<>();  // refresh the array data
        // The two listings are appended in this order, so bundled backgrounds appear before the
        // user's own.
        backgrounds.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.BACKGROUND_DIRECTORY));
        backgrounds.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.USER_BACKGROUND_DIRECTORY));

        // View fields are only touched while attached; when detached the list is still rebuilt but
        // the screen is left as it was.
        if (getActivity() != null) {
            if (!backgrounds.isEmpty()) {
                emptyLayout.setVisibility(View.GONE);

                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                // A new adapter is built on every load instead of notifying the old one, so it
                // always binds to the list created just above.
                adapter = new ThumbnailAdapter(getActivity(), backgrounds, this);
                recyclerView.setAdapter(adapter);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                // Handle click event of Add button
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast means the add button only works when the host is a
                        // BackgroundCollectionActivity.
                        if (getActivity() != null) {
                            ((BackgroundCollectionActivity) getActivity()).pageSwitchListener.switchPage();
                        }
                    }
                });
            }

            // Stops the swipe spinner once the grid or empty layout reflects the new listing.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

    }


    @Override
    public void onThumbnailClick(String imagePath) {
        // Passes the tapped file's path straight to the host.
        collectedListener.onBackgroundSelected(imagePath);
    }

    @Override
    public void onLongClick(String imagePath, int position) {
        // The dialog is shown before its buttons get listeners, but both happen in this same
        // main-thread call, so no tap can be handled in between.
        Dialog confirmationDialog = new Dialog(getContext(), R.style.d);
        confirmationDialog.setContentView(R.layout.E1);

        Button doneButton, cancelButton;
        doneButton = (Button) confirmationDialog.findViewById(R.id.W0);
        cancelButton = (Button) confirmationDialog.findViewById(R.id.L);

        confirmationDialog.show();
        doneButton.setOnClickListener(view -> deleteBackground(confirmationDialog, imagePath, position, view));
        cancelButton.setOnClickListener(view -> dismissDialog(confirmationDialog, view));


    }

    /* -------------------------------------------------------------
     * OnCLICK METHODS
     * -------------------------------------------------------------*/

    private void deleteBackground(Dialog confirmationDialog, String imagePath, int position, View view) {
        // Dismissed first so the dialog closes whether or not the file can be removed.
        confirmationDialog.dismiss();
        if (ConnectionDialogHelper.deleteFile(getContext(), imagePath)) {
            // position must still index the same path in backgrounds; a value out of range throws
            // IndexOutOfBoundsException.
            backgrounds.remove(position);

            if (backgrounds.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                // Once the last item is removed, the reload replaces backgrounds with a fresh
                // listing and wires the add button in the empty layout.
                loadBackgrounds();
            }

            adapter.notifyDataSetChanged();
        } else {
            // Deletion failed: the list stays unchanged and a short toast is shown.
            Toast.makeText(getContext(), R.string.v, Toast.LENGTH_SHORT).show();
        }

    }


    private static void dismissDialog(Dialog confirmationDialog, View view) {
        confirmationDialog.dismiss();
    }


}
