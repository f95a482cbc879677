/*
 * Shows the overlay effects saved on the device in a four-column grid, pairing each image with the
 * zip archive of the same base name. loadEffects scans two storage directories and rebuilds the
 * parallel lists imagePaths and zipPaths, whose indexes line up and are handed to the adapter. It
 * runs when the view is created, on every resume, on pull-to-refresh and after the last pair is
 * deleted. A tap forwards the image path to the host's OverlayPickListener, and a long press
 * offers to delete both paths the adapter reports. When nothing is paired, an empty layout
 * replaces the grid, and its button asks the host activity to switch pages.
 */
package overlay.ui;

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

import java.io.File;
import java.util.ArrayList;

import app.adapters.PhotoListAdapter;
import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;
import listeners.OverlayPickListener;
import logging.Logger;

import video.poster.maker.R;
import video.poster.maker.designer.store.activities.overlayEffects.OverlayEffectCollectionActivity;

public class OverlayEffectCollectionFragment extends Fragment implements PhotoListAdapter.PhotoListener {

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PhotoListAdapter adapter;

    SwipeRefreshLayout swipeRefreshLayout;
    OverlayPickListener listener;

    /**
     * Parallel lists: entry i of imagePaths and entry i of zipPaths belong to the same effect, and
     * the delete handler removes the same index from both to keep that true.
     */
    ArrayList<String> imagePaths, zipPaths;
    Button emptyButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the host does not implement OverlayPickListener, the failure is only logged,
        // not rethrown. Attaching still succeeds and listener stays null.
        try {
            listener = (OverlayPickListener) activity;
        } catch (ClassCastException e) {
            Logger.error("TAG", "onAttach: " + "You must handle " + "ClassCastException");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collection_cat, container, false);
        return rootView;
    }

    /**
     * Rescanning here means files added or removed while the fragment was hidden appear when it
     * comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadEffects();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyCollectCat);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_collection_template);
        emptyLayout = view.findViewById(R.id.layoutEmptyCollection);
        emptyButton = view.findViewById(R.id.emptyButton);

        loadEffects();

        // Half the spacing goes on the list padding and half on each side of every item. With a 16
        // px dimension, spacing is 8, two neighbours are 8 + 8 = 16 apart, and an edge item is 8
        // padding + 8 offset = 16 from the border.
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_between_items) / 2;
        recyclerView.setPadding(spacing, spacing, spacing, spacing);
        recyclerView.setClipToPadding(false);
        // Turning off clipping lets items draw into the padding area while the grid scrolls.
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // loadEffects stops the refresh spinner itself once the lists are rebuilt.
            loadEffects();
        });

    }

    /**
     * The directories are rescanned on every call. The views are updated only while attached, and
     * each call builds a new adapter or shows the empty layout.
     */
    private void loadEffects() {

        imagePaths = new ArrayList<>();
        imagePaths.addAll(ConnectionDialogHelper.getImagePaths(FontStoragePaths.primaryOverlayDir));
        imagePaths.addAll(ConnectionDialogHelper.getImagePaths(FontStoragePaths.secondaryOverlayDir));

        ArrayList<String> allZipPath = new ArrayList<>();
        allZipPath.addAll(ConnectionDialogHelper.getZipPaths(FontStoragePaths.primaryOverlayDir));
        allZipPath.addAll(ConnectionDialogHelper.getZipPaths(FontStoragePaths.secondaryOverlayDir));


        // zipPaths is filled in image order. An image with no matching zip leaves the list, so the
        // two lists line up by index.
        zipPaths = new ArrayList<>();

        // Pair each image with the zip of the same file name
        for (int i = 0; i < imagePaths.size(); i++) {
            // The key is the last path segment without its extension: "/a/b/Light_1.png" gives
            // "Light_1", the name the store saves both files of an effect under.
            String imageName = new File(imagePaths.get(i)).getName();
            // Every scanned name must contain a dot: lastIndexOf returns -1 otherwise, and
            // substring(0, -1) throws.
            String baseString = imageName.substring(0, imageName.lastIndexOf('.'));
            // The size before the inner search is recorded so that an unchanged size afterwards
            // shows that no zip matched this image.
            int pairedCount = zipPaths.size();

            for (int j = 0; j < allZipPath.size(); j++) {
                String zipName = new File(allZipPath.get(j)).getName();
                String compareString = zipName.substring(0, zipName.lastIndexOf('.'));
                Logger.debug("List", "baseString :" + baseString + " compareString :" + compareString);
                if (baseString.equals(compareString)) {
                    zipPaths.add(allZipPath.get(j));
                    // A matched zip is removed so a later image with the same name cannot claim
                    // it. The break right after keeps index j from skipping an entry.
                    allZipPath.remove(allZipPath.get(j));
                    break;
                }

            }
            // Example: images [A.png, B.png] and zips [A.zip]. At i = 0, A.zip is paired and
            // removed. At i = 1 nothing matches, so the size stays 1 and B.png is dropped, leaving
            // one pair.
            if (zipPaths.size() == pairedCount) {
                // remove(i--) steps back one place so the loop's i++ lands on the element that
                // shifted into slot i.
                imagePaths.remove(i--);
            }

        }

        Logger.debug("List", "collectedOverlayEffectImageList :" + imagePaths);
        Logger.debug("List", "collectedOverlayEffectZipList :" + zipPaths);

        // Once detached, the lists are still rebuilt but no view is touched.
        if (getActivity() != null) {
            if (!imagePaths.isEmpty()) {

                emptyLayout.setVisibility(View.GONE);

                adapter = new PhotoListAdapter(getActivity(), imagePaths, zipPaths, this);
                // The grid uses four columns, and a new layout manager and adapter are set on each
                // load.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                recyclerView.setAdapter(adapter);


            } else {

                emptyLayout.setVisibility(View.VISIBLE);
                // Clearing the adapter stops the old grid from still holding items behind the
                // empty layout.
                recyclerView.setAdapter(null);

                emptyButton.setOnClickListener(this::onEmptyButtonClick);

            }
            // The spinner is stopped in both branches, whether the load came from a pull or not.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * The host activity must be an OverlayEffectCollectionActivity, because the cast throws
     * ClassCastException otherwise.
     */
    private void onEmptyButtonClick(View view) {
        if (getActivity() != null) {
            ((OverlayEffectCollectionActivity) getActivity()).searchHereListener.switchPage();
        }
    }


    @Override
    public void onPhotoClick(String path) {
        listener.onOverlaySelected(path);
    }

    /**
     * The lists are changed only after the user confirms and both deletions report success.
     * position indexes both parallel lists.
     */
    @Override
    public void onPhotoLongClick(String path, String filePath, int position) {

        final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_delete);
        Button delete = (Button) dialog.findViewById(R.id.delete);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        dialog.show();

        delete.setOnClickListener((View view) -> {
            dialog.dismiss();

            // isDeleted stays false when an Exception is caught, so the failure toast below shows.
            // Any other Throwable shows the toast and is rethrown.
            boolean isDeleted = false;
            try {
                boolean isImageDeleted = ConnectionDialogHelper.deleteFile(getContext(), path);
                boolean isZipDeleted = ConnectionDialogHelper.deleteFile(getContext(), filePath);

                // If only one of the two calls returns true, both lists stay unchanged and the
                // failure toast shows.
                isDeleted = isImageDeleted && isZipDeleted;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable t) {
                Toast.makeText(getContext(), "Can't delete sticker", Toast.LENGTH_SHORT).show();
                throw t;
            }

            if (isDeleted) {
                imagePaths.remove(position);
                zipPaths.remove(position);
                // Removing the last pair shows the empty state, and loadEffects rescans the
                // directories, which also clears the adapter and wires the empty button.
                if (imagePaths.isEmpty() || zipPaths.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    loadEffects();
                }
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getContext(), "Can't delete sticker", Toast.LENGTH_SHORT).show();
            }

        });

        cancel.setOnClickListener((View view) -> {
            dialog.dismiss();
        });

    }
}
