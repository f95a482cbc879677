/*
 * Shows the theme-font styles stored in VideoPosterDatabaseHelper in a three-column grid and
 * reloads them on every resume and every swipe refresh. A tap passes the style's font, images and
 * colours to the host, which onAttach cast to OnThemeFontSelectedListener. A long press opens a
 * dialog that deletes the style's database row and its font, image and mask files, then reloads
 * the list. When the host is ThemeFontCollectionActivity, the empty view's button calls that
 * activity's pageSwitchListener.switchPage().
 */
package themefont;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;

import app.theme.fonts.ThemeFontAdapter2;
import listener.OnThemeFontSelectedListener;
import logging.Logger;
import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.store.activities.ThemeFonts.ThemeFontCollectionActivity;

/**
 * The first tab of the theme-font store: the styles saved to THEME_FONT_LIST. A tap hands the
 * style to the host; a long press offers to delete it (its row and its files). With no saved style, the empty view's
 * button moves the store to the library tab.
 */
public class ThemeFontsFragment extends Fragment implements ThemeFontAdapter2.ThemeFontAdapterListener {

    /**
     * Stays null if the host does not implement the interface; taps are then ignored.
     */
    OnThemeFontSelectedListener listener;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyLayout;
    Button emptyButton;
    /**
     * Replaced as a whole on each load, never changed in place.
     */
    ArrayList themeFonts = new ArrayList();
    ThemeFontAdapter2 adapter;

    public ThemeFontsFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (OnThemeFontSelectedListener) context;
        } catch (ClassCastException e) {
            Logger.debug("ThemeFonts", "onAttach: the host must implement OnThemeFontSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_font_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.theme_font_list);
        refreshLayout = view.findViewById(R.id.theme_font_refresh);
        emptyLayout = view.findViewById(R.id.theme_font_empty);
        emptyButton = view.findViewById(R.id.theme_font_empty_button);
        // The layout manager is set only once, while each load installs a new adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // A swipe reads the database again.
        refreshLayout.setOnRefreshListener(this::loadThemeFonts);
        emptyButton.setOnClickListener(v -> {
            // With any other host activity the button does nothing.
            if (getActivity() instanceof ThemeFontCollectionActivity) {
                ((ThemeFontCollectionActivity) getActivity()).pageSwitchListener.switchPage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A style saved in the chooser shows up when the store comes back to the front.
        loadThemeFonts();
    }

    void loadThemeFonts() {
        // A detached fragment has no context for the database, so nothing is loaded.
        if (getActivity() == null) {
            return;
        }
        // The database is read on the calling thread, which is the main thread when onResume calls
        // this method.
        themeFonts = new VideoPosterDatabaseHelper(getActivity().getApplicationContext()).getThemeFonts();
        // A new adapter is built so it holds the list that was just read.
        adapter = new ThemeFontAdapter2(getActivity(), themeFonts, this);
        recyclerView.setAdapter(adapter);
        // The empty view depends only on whether the database returned any rows.
        emptyLayout.setVisibility(themeFonts.isEmpty() ? View.VISIBLE : View.GONE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void refreshList() {
        // Lets the host force a reload, the same way a resume does.
        loadThemeFonts();
    }

    @Override
    public void onItemClick(String font, String image, String maskingImage, String borderColor, String shadowColor) {
        if (listener != null) {
            listener.onThemeFontSelected(font, image, maskingImage, borderColor, shadowColor);
        }
    }

    @Override
    public void onItemLongClick(String name, String font, String image, String maskingImage, int position) {
        final Dialog dialog = new Dialog(getContext(), R.style.d);
        dialog.setContentView(R.layout.E1);
        Button deleteButton = dialog.findViewById(R.id.W0);
        Button cancelButton = dialog.findViewById(R.id.L);
        deleteButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The row is deleted by the style's name, the same name the adapter passed to
            // onItemLongClick.
            new VideoPosterDatabaseHelper(getActivity().getApplicationContext()).deleteThemeFont(name);
            // The saved files go too, so the chooser downloads the style again when it is saved
            // anew instead of finding it on disk.
            for (String path : new String[]{font, image, maskingImage}) {
                // Null paths are skipped. A file that is already gone only makes delete() return
                // false.
                if (path != null) {
                    new File(path).delete();
                }
            }
            // Reloading from the database drops the deleted style and can show the empty view if
            // none are left.
            loadThemeFonts();
        });
        // Cancel only closes the dialog and keeps the style.
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
