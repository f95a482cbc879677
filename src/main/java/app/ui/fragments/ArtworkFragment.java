/*
 * Shows one artwork category as a three-column grid of stickers and passes a tapped sticker to the
 * host activity. onCreateView reads the cached categories JSON from preferences and picks the
 * category whose index came in the arguments. It then builds the adapter and wires it into the
 * list. Tile width and span lookup come from the screen width and are set again on each
 * configuration change. Once the view exists, app folders are created if storage or media access
 * has already been granted.
 */
package app.ui.fragments;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Context;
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

import adapter.StickerAdapter;

import ads.AdsHelper;

import app.poster.ui.AppConstants;

import app.ui.AdHelper;

import app.ui.AppUtils;

import host.ArtworkHost;

import listener.FontPickListener;

import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.model.PMAllCategoriesModel;
import video.poster.maker.designer.model.PMArtModel;

public class ArtworkFragment extends Fragment {
    StickerAdapter artAdapter;
    RecyclerView artList;
    Context context;
    /**
     * Index into the artwork list, taken from the "cat" argument; it stays 0 when no arguments
     * were passed, so the first category is shown.
     */
    private int categoryIndex;
    AdHelper prefs;
    private int categoryId;
    ArtworkHost host;


    public void updateSpanCount(int orientation) {
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        StickerAdapter artworkAdapter = this.artAdapter;
        if (artworkAdapter != null) {
            // Each tile is a third of the screen width, matching the three spans; a 1080 px wide
            // screen gives 360 px tiles.
            artworkAdapter.setImageSize(displayMetrics.widthPixels / 3);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter decides each row's span through its view type, so artAdapter must be
                // set before the list lays out.
                int viewType = ArtworkFragment.this.artAdapter.getItemViewType(position);
                // view types 1 and 2 take the whole row
                if (viewType != 1 && viewType != 2) {
                    return 1;
                }
                return 3;
            }
        });
        // A new manager is created each time, so a rotation replaces the old span lookup with one
        // built from the new width.
        this.artList.setLayoutManager(gridLayoutManager);
    }

    /**
     * Needs artAdapter to be non-null, since the adapter is attached here and then switched to its
     * smaller tile size.
     */
    public void setupRecycler() {
        updateSpanCount(getResources().getConfiguration().orientation);
        this.artList.setHasFixedSize(true);
        this.artList.setAdapter(this.artAdapter);
        this.artAdapter.setFullSize(false);
    }


    @Override
    public void onAttach(Context context) {
        // Stored before super so that onCreateView and updateSpanCount can use it.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateSpanCount(configuration.orientation);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.M0, viewGroup, false);
        this.artList = (RecyclerView) view.findViewById(R.id.k8);
        // The hosting activity must implement ArtworkHost; this cast sits outside the try block
        // below.
        this.host = (ArtworkHost) this.context;
        this.prefs = new AdHelper(this.context);
        String string = this.prefs.getString(AppConstants.CATEGORY_DATA_KEY);
        AdsHelper.isPremium();
        try {
            if (string != null) {
                PMAllCategoriesModel model = (PMAllCategoriesModel) new Gson().fromJson(string, PMAllCategoriesModel.class);
                new ArrayList<>();
                if (getArguments() != null) {
                    this.categoryId = getArguments().getInt("id");
                    this.categoryIndex = getArguments().getInt("cat");
                }
                ArrayList<PMArtModel> artwork = null;
                if (model != null) {
                    for (int index = 0; index < model.getArtwork().size(); index++) {
                        artwork = model.getArtwork();
                    }
                }
                if (artwork != null && this.context != null) {
                    // The chosen category supplies the count, name and folder the adapter needs;
                    // an index outside the list throws, and the catch below prints it, leaving the
                    // grid unset.
                    this.artAdapter = new StickerAdapter((Activity) this.context, artwork.get(this.categoryIndex).getCount(), artwork.get(this.categoryIndex).getName(), this.categoryIndex, artwork.get(this.categoryIndex).getFolder());
                }
                setupRecycler();
            }
            // When no categories JSON is cached, artAdapter is still null here; the exception this
            // raises is caught and printed, and the fragment shows its empty view.
            this.artAdapter.setListener(new FontPickListener() {
                @Override
                public void onItemPicked(Object obj, Object obj2, Object obj3, Object obj4) {
                    onFontPick((ArrayList) obj, (Integer) obj2, (String) obj3, (Activity) obj4);
                }

                public void onFontPick(ArrayList arrayList, Integer num, String str, Activity activity) {
                    // Only the picked position and name reach the host, with 0 as the second
                    // value; the list and activity are dropped.
                    ArtworkFragment.this.host.onArtworkSelected(num, 0, str);
                }
            });
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Android 13 and later use the media-images permission; older versions need read and write
        // storage both granted (0 is PERMISSION_GRANTED).
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_MEDIA_IMAGES") == 0) {
                AppUtils.createAppDirectories(this.prefs);
            }
        } else if (this.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            AppUtils.createAppDirectories(this.prefs);
        }
    }
}
