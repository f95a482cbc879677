/*
 * Shows the user's collected fonts in a list backed by the font table of
 * VideoPosterDatabaseHelper, and lets the user pick or delete one. loadFonts runs from
 * onViewCreated, onResume and pull-to-refresh: on its first run ever it seeds the table from the
 * files in the font folder, and later runs drop rows whose file is gone and then reread the table.
 * A pick goes to the host through FontChooseListener. A delete asks for confirmation, removes the
 * file and the row, and then updates the adapter. The seeding and swap paths number rows 0, 1, 2
 * by position, and deleteFont uses that order value to find the row.
 */
package app.fonts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;

import logging.Logger;

import app.store.adapters.FontDragAdapter;

import app.ui.AdHelper;

import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.model.FontModel;
import video.poster.maker.designer.store.activities.fonts.FontCollectionActivity;
import video.poster.maker.designer.store.utils.dragview.DragListener;
import video.poster.maker.designer.store.utils.dragview.DragRecyclerView;

import listeners.FontChooseListener;

import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;

public class FontCollectionFragment extends Fragment implements FontDragAdapter.FontSelectListener {
    /**
     * Set in onAttach from the host activity; it stays null when the host does not implement
     * FontChooseListener.
     */
    FontChooseListener listener;
    AdHelper prefs;
    DragRecyclerView fontRecycler;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyView;
    FontDragAdapter fontAdapter;
    /**
     * File paths found in the font folder during the first-run scan; they are used only to build
     * fontModels.
     */
    ArrayList fontPaths;
    /**
     * The list handed to fontAdapter; deleteFont removes items from it by the index the adapter
     * reports.
     */
    ArrayList fontModels;
    VideoPosterDatabaseHelper fontDao;
    Button addFontButton;
    public FontCollectionFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast throws when the host lacks the interface; the catch only logs, so listener
            // keeps its null value.
            listener = (FontChooseListener) context;
        } catch (ClassCastException e) {
            Logger.debug("TAG","onAttach: "+e.getLocalizedMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.I1, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before onResume, so loadFonts runs twice on first display; the second
        // run takes the database branch because the first-run flag is already cleared.
        loadFonts();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fontRecycler = view.findViewById(R.id.g2);
        refreshLayout = view.findViewById(R.id.Ib);
        emptyView = view.findViewById(R.id.x7);
        addFontButton = view.findViewById(R.id.E);
        // fontDao and prefs are created only here, and loadFonts dereferences both, so no load can
        // run before this block has run.
        if (getActivity() != null) {
            fontDao = new VideoPosterDatabaseHelper(getActivity().getApplicationContext());
            prefs = new AdHelper(getActivity());
            loadFonts();
        }
        // Pull-to-refresh reruns the whole load; the spinner is stopped at the end of loadFonts.
        refreshLayout.setOnRefreshListener(this::loadFonts);
    }

    private void loadFonts() {
        // The flag defaults to true and is set false before the scan, so the folder is scanned
        // only while the stored flag is unset; every later call reads the table instead.
        if (prefs.getBoolean("GET_COLLECTED_FONT_FIRST_TIME", true)) {
            prefs.putBoolean("GET_COLLECTED_FONT_FIRST_TIME", false);
            fontPaths = new ArrayList();
            fontPaths.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.FONTS_DIR));
            fontModels = new ArrayList();
            // Orders follow scan order: three files found give orders 0, 1 and 2.
            for (int i = 0; i < fontPaths.size(); i++) {
                FontModel font = new FontModel();
                font.setOrder(i);
                font.setFontPath((String) fontPaths.get(i));
                fontModels.add(font);
            }
            // The table is emptied first, so the seeded rows are the only ones left.
            fontDao.clearFonts();
            for (int i = 0; i < fontModels.size(); i++) {
                fontDao.insertFont((FontModel) fontModels.get(i));
            }
        } else {
            // Each stored row whose path no longer exists on disk is deleted by its order value,
            // then the table is read again so the list holds only what remains.
            fontModels = fontDao.getFonts();
            for (int j = 0; j < fontModels.size(); j++) {
                File f = new File(((FontModel) (fontModels.get(j))).getFontPath());
                if (!f.exists()) {
                    fontDao.deleteFont(((FontModel) (fontModels.get(j))).getOrder());
                }
            }
            fontModels.clear();
            fontModels = fontDao.getFonts();
        }
        // When the fragment is detached the view updates are skipped, but the database work above
        // has already run.
        if (getActivity() != null) {
            if (!fontModels.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                // A new adapter is built on every load so it holds the list just read.
                fontAdapter = new FontDragAdapter(getActivity(), fontModels, this);
                fontAdapter.setDragListener(new DragListener() {
                    @Override
                    public void onSwap(int p0, int p1) {
                        // On a real swap every row is rewritten: the table is cleared and each
                        // item is reinserted with an order equal to its current position in
                        // fontModels. Both loop branches give the same result because m rises in
                        // step with i, so a list of three gets orders 0, 1 and 2.
                        if (p0 != p1) {
                            // Store every font again with its new position as order
                            ArrayList filesList = fontModels;
                            fontDao.clearFonts();
                            int m = 0;
                            for (int i = 0; i < filesList.size(); i++) {
                                if (i == 0) {
                                    ((FontModel) (filesList.get(i))).setOrder(0);
                                    fontDao.insertFont((FontModel) (filesList.get(i)));
                                } else {
                                    m++;
                                    ((FontModel) (filesList.get(i))).setOrder(m);
                                    fontDao.insertFont((FontModel) (filesList.get(i)));
                                }
                            }
                        }
                    }

                    @Override
                    public void onMove(int p0, int p1) {

                    }

                    @Override
                    public void onRemove(int p0) {

                    }
                });
                fontRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                fontRecycler.setAdapter(fontAdapter);
                fontAdapter.setDragEnabled(false);
                fontAdapter.setSwipeEnabled(false);
            } else {
                // Empty state: the recycler's adapter is removed, and the add button asks the host
                // to switch tabs, which needs the host to be a FontCollectionActivity.
                emptyView.setVisibility(View.VISIBLE);
                fontRecycler.setAdapter(null);
                addFontButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null) {
                            ((FontCollectionActivity) getActivity()).tabSwitchListener.switchPage();
                        }
                    }
                });
            }
            // Stops the pull-to-refresh spinner in both the filled case and the empty case.
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFontChosen(String fontPath) {
        // Passes the chosen path to the host that was cast in onAttach.
        listener.onFontChoose(fontPath);
    }

    @Override
    public void onFontOrdered(final String fontPath, final int index, final int order) {
        // Opens a confirmation dialog for deleting the font at adapter position index, whose
        // stored order is order.
        final Dialog dialog = new Dialog(getContext(), R.style.d);
        dialog.setContentView(R.layout.E1);

        Button delete = dialog.findViewById(R.id.W0);
        Button cancel = dialog.findViewById(R.id.L);

        dialog.show();

        // The dialog stays open until the user presses one of these two buttons or dismisses it.
        delete.setOnClickListener(v -> deleteFont(dialog, fontPath, order, index, v));
        cancel.setOnClickListener(v1 -> dismissDialog(dialog, v1));
    }

    private void deleteFont(Dialog dialog, String fontPath, int order, int index, View v) {
        dialog.dismiss();
        // The list changes only when both the file and its row are removed; if either step fails,
        // a toast is shown and the list is left as it was.
        boolean file = ConnectionDialogHelper.deleteFile(getContext(), fontPath);
        if (file && fontDao.deleteFont(order)) {
            fontModels.remove(index);
            // When the last font is removed, loadFonts runs again; it takes the table branch,
            // normally finds no rows and switches to the empty state with the add button.
            if (fontModels.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                loadFonts();
            }
            fontAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getContext(), R.string.w, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancel only closes the dialog.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
