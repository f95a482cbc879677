/*
 * Lists the sticker files saved on the device from two storage folders and shows them as a
 * four-column grid of thumbnails. loadStickers rebuilds the list from disk when the view is
 * created, on every resume and on each swipe. A tap hands the sticker to the host activity. A long
 * press opens a confirmation dialog whose delete button removes both the file and its grid entry.
 * When no files are found, an empty layout replaces the grid, and its button asks
 * StickerCollectionActivity to switch pages.
 */
package app.sticker.ui;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import logging.Logger;

import app.sticker2.ThumbnailAdapter;

import video.poster.maker.R;
import video.poster.maker.designer.store.activities.stickers.StickerCollectionActivity;

import listeners.StickerSelectListener;

import storage.FontStoragePaths;
import utils.ConnectionDialogHelper;

public class MyStickersFragment extends Fragment implements ThumbnailAdapter.OnThumbnailClickListener {

   ArrayList stickers;
   ThumbnailAdapter adapter;
   RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout emptyLayout;
    Button emptyButton;


    StickerSelectListener listener;

    /**
     * The list is rebuilt before the activity check. Entries from stickersDir come first, then
     * those from extraStickersDir, so adapter positions follow that order.
     */
    private void loadStickers() {
        stickers = new ArrayList();
        stickers.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.stickersDir));
        stickers.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.extraStickersDir));

        if (getActivity() != null) {

            if (!stickers.isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
                adapter = new ThumbnailAdapter(getActivity(),stickers,this);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
                recyclerView.setAdapter(adapter);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                // Clearing the adapter removes thumbnails left from an earlier non-empty load. The
                // button handler casts the host to StickerCollectionActivity, so the host must be
                // that activity.
                recyclerView.setAdapter(null);
                emptyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            ((StickerCollectionActivity)getActivity()).tabSwitchListener.switchPage();
                        }
                    }
                });

            }


            // This runs in both branches, so a swipe always ends its spinner.
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The dialog closes first, whatever the outcome. On success, the entry at position is removed
     * from stickers and the grid is notified. If that was the last sticker, loadStickers reloads
     * from disk and shows the empty layout. If deleteFile returns false, nothing is removed and a
     * short toast appears.
     */
    private void deleteSticker(Dialog dialog, String sticker, int position, View v) {
        dialog.dismiss();
        if (ConnectionDialogHelper.deleteFile(getContext(), sticker)) {
            stickers.remove(position);
            if (stickers.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                loadStickers();
            }
            adapter.notifyDataSetChanged();
        } else {


            Toast.makeText(getContext(), R.string.u, Toast.LENGTH_SHORT).show();
        }
    }

    private static void dismissDialog(Dialog dialog,  View v) {
        dialog.dismiss();
    }

    @Override
    public void onLongClick(final String sticker, final int position) {
        // sticker and position are captured at the long press and used later when delete is
        // tapped.
        final Dialog dialog = new Dialog(getContext(), R.style.d);
        dialog.setContentView(R.layout.E1);
        Button deleteButton = dialog.findViewById(R.id.W0);
        Button cancelButton = dialog.findViewById(R.id.L);
        dialog.show();

        deleteButton.setOnClickListener(v -> deleteSticker(dialog,sticker,position,v));

        cancelButton.setOnClickListener(
                v -> dismissDialog(dialog,v));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement StickerSelectListener is only logged, and listener
            // stays unset.
            listener = (StickerSelectListener) activity;

        } catch (ClassCastException e) {
            Logger.log("TAG","onAttach: You must handle ClassCastException");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.O1,container,false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume makes files added or deleted elsewhere appear when the user
        // returns.
        loadStickers();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.oa);
        swipeRefresh = view.findViewById(R.id.Hb);
        emptyLayout = view.findViewById(R.id.y7);
        emptyButton = view.findViewById(R.id.E);

        // The views must be bound before this call because loadStickers writes to them.
        loadStickers();

        // Half the dimension serves as both the RecyclerView padding and each item's offset. For
        // example, 16 gives 8 + 8 = 16 px between neighbours and at the edges.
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

        swipeRefresh.setOnRefreshListener(() -> {

            loadStickers();

        });

    }

    @Override
    public void onThumbnailClick(String sticker) {
        listener.onStickerSelected(sticker);
    }

}
