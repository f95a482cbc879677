/*
 * Shows the stickers of one category in a three-column grid and reports picks to the host.
 * onCreateView reads the cached category JSON, takes the category index from the "cat" argument,
 * and builds a StickerAdapter from that entry's count, name and folder. setupRecyclerView and
 * onConfigurationChanged size cells through updateGridLayout. A pick calls the host's
 * onArtworkSelected with the position, 0 and the string it received. Once the view exists, app
 * directories are created if image read access (plus write access before Android 13) is granted.
 */
package app.ui.fragments;

import com.google.gson.Gson;

import adapter.StickerAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;

import app.ui.AdHelper;
import app.ui.AppUtils;

import host.ArtworkHost;

import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.model.PMAllCategoriesModel;
import video.poster.maker.designer.model.StickerModel;

public class StickerGridFragment extends Fragment {

    /**
     * Set in onAttach and used as the Context and the host for all later work.
     */
    Context context;
    private int categoryIndex;
    RecyclerView recyclerView;
    StickerAdapter adapter;

    ArtworkHost listener;

    public StickerGridFragment() {
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Each cell is a third of the screen width, so a 1080 px screen gives 360 px cells. View types
     * 1 and 2 span the full row of 3, and all others take one cell.
     */
    private void updateGridLayout(int orientation) {
        WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        window.getDefaultDisplay().getMetrics(metrics);

        if (adapter != null) {
            adapter.setImageSize(metrics.widthPixels / 3);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                    case 2:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void setupRecyclerView() {
        updateGridLayout(getResources().getConfiguration().orientation);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setFullSize(false);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateGridLayout(configuration.orientation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        view = inflater.inflate(R.layout.M0, container, false);
        recyclerView = view.findViewById(R.id.k8);
        listener = (ArtworkHost) context;

        AdHelper pref = new AdHelper(context);
        String result = pref.getString(AppConstants.CATEGORY_DATA_KEY);
        if (result != null) {
            try {
                PMAllCategoriesModel allCategoriesModel = (PMAllCategoriesModel) new Gson().fromJson(result, PMAllCategoriesModel.class);
                if (getArguments() != null) {
                    categoryIndex = getArguments().getInt("cat");
                }
                ArrayList<StickerModel> sticker = null;
                if (allCategoriesModel != null) {
                    // Each pass assigns the same list, so sticker ends non-null only when the list
                    // has at least one entry; an empty list leaves no adapter.
                    for (int i = 0; i < allCategoriesModel.getSticker().size(); i++) {
                        sticker = allCategoriesModel.getSticker();
                    }
                    if (sticker != null) {
                        // An index past the end of the list throws and is caught below, leaving
                        // the grid empty.
                        adapter = new StickerAdapter((Activity) context, sticker.get(categoryIndex).getCount(), sticker.get(categoryIndex).getName(), categoryIndex, sticker.get(categoryIndex).getFolder());
                        setupRecyclerView();
                    }
                }
                // Any exception above, including one from this call when no adapter was built,
                // lands in the catch, and the view is still returned.
                adapter.setListener((collection, selectedPosition, tabPosition, context) -> onStickerClicked((ArrayList) collection, (Integer) selectedPosition, (String) tabPosition, (Activity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Only the position and the string argument reach the host; the middle value is always 0.
     */
    private void onStickerClicked(ArrayList collection,
                                  Integer selectedPosition,
                                  String tabPosition, Activity context) {
        listener.onArtworkSelected(selectedPosition,
                0, tabPosition);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdHelper preferenceStore = new AdHelper(context);

        // From Android 13 (TIRAMISU), media access is checked through READ_MEDIA_IMAGES; earlier
        // versions need both read and write external storage. Without these permissions no
        // directories are created, and nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                AppUtils.createAppDirectories(preferenceStore);
            }
        } else {
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                AppUtils.createAppDirectories(preferenceStore);
            }
        }
    }
}
