/*
 * Shows background thumbnails in a three-column grid and turns a pick into a crop request.
 * onCreateView reads the cached category JSON, chooses how many thumbnails to show, builds the
 * adapter and passes it to setupRecyclerView, which sizes cells through updateGridLayout;
 * onConfigurationChanged repeats that sizing. A pick reaches CropClickListener. It decodes either
 * a bundled resource or an image file and sizes it with scaleBitmap. It then starts the crop
 * activity with a ratio reduced from the poster background view's size in dp.
 */
package app.ui.fragments;

import com.google.gson.Gson;

import adapter.BackgroundAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;

import app.ui.AdHelper;

import listener.FontPickListener;

import host.ArtworkHost;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;

import util.DimensionUtils;

import video.poster.maker.R;
import video.poster.maker.designer.main.PMCropActivityTwo;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.model.PMAllCategoriesModel;
import video.poster.maker.designer.model.PMBackgroundModel;
import video.poster.maker.designer.network.ConnectivityReceiver;

/**
 * Grid of background thumbnails. Picking one decodes the image, scales it to the screen, leaves it
 * in AppConstants.sharedBitmap and opens PMCropActivityTwo with the poster background's aspect
 * ratio.
 */
public class BackgroundGridFragment extends Fragment {

    RecyclerView recyclerView;
    BackgroundAdapter adapter;
    /**
     * Number of thumbnails the adapter shows. It comes from the cached model's first background
     * entry or, as a fallback, from the length of AppConstants.backgroundResIds.
     */
    int backgroundCount;
    /**
     * Screen size in pixels, captured once in onCreateView.
     */
    float screenWidth, screenHeight;
    /**
     * Filled from the "cat" and "id" fragment arguments in onCreateView; both stay 0 when no
     * arguments are set.
     */
    private int categoryId;
    private int itemId;
    ArtworkHost listener;
    private AdHelper preferenceStore;

    public BackgroundGridFragment() {
    }

    /**
     * Rebuilds the grid manager from the current display metrics; each thumbnail gets a third of
     * the screen width in pixels, so a 1080 px screen gives 360 px cells.
     */
    private void updateGridLayout(int orientation) {
        WindowManager window = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        window.getDefaultDisplay().getMetrics(metrics);

        if (adapter != null) {
            adapter.setThumbSize(metrics.widthPixels / 3);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Items of view type 1 or 2 fill all 3 spans, a whole row, and every other type takes one
        // cell. The lookup reads the adapter field at layout time, so the adapter must be set
        // before the grid lays out.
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
        // Runs after onCreateView has built the adapter, so the thumb size set inside
        // updateGridLayout reaches it.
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
        View view = inflater.inflate(R.layout.M0, container, false);
        recyclerView = view.findViewById(R.id.k8);
        listener = (ArtworkHost) getActivity();

        int count = 0;
        PMAllCategoriesModel allCategoriesModel = null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        preferenceStore = new AdHelper(getActivity());
        // Category JSON cached under CATEGORY_DATA_KEY; Gson maps a null string to a null model.
        String result = preferenceStore.getString(AppConstants.CATEGORY_DATA_KEY);
        allCategoriesModel = (PMAllCategoriesModel) new Gson().fromJson(result, PMAllCategoriesModel.class);


        if (getArguments() != null) {
            itemId = getArguments().getInt("id");
            categoryId = getArguments().getInt("cat");
        }

        // Online, the count comes from the first background entry. Any failure there, such as a
        // null model or an empty list, falls back to every bundled resource.
        if (ConnectivityReceiver.isConnected()) {
            try {
                backgroundCount = ((PMBackgroundModel) allCategoriesModel.getBackground().get(count)).getCount();
                adapter = new BackgroundAdapter(getActivity(), AppConstants.backgroundResIds, backgroundCount);
            } catch (Exception e) {
                backgroundCount = AppConstants.backgroundResIds.length;
                adapter = new BackgroundAdapter(getActivity(), AppConstants.backgroundResIds, backgroundCount);
            }
        } else {
            // Offline, an empty cached string means no category data, so all bundled resources are
            // shown; otherwise the cached count is used.
            if (result != null) {
                if (result.equals("")) {
                    backgroundCount = AppConstants.backgroundResIds.length;
                    adapter = new BackgroundAdapter(getActivity(), AppConstants.backgroundResIds, backgroundCount);
                } else {
                    backgroundCount = ((PMBackgroundModel) allCategoriesModel.getBackground().get(count)).getCount();
                    adapter = new BackgroundAdapter(getActivity(), AppConstants.backgroundResIds, backgroundCount);
                }
            }
        }


        setupRecyclerView();

        // The listener is attached after the adapter is in the grid; picks go to
        // CropClickListener.
        adapter.setListener(new CropClickListener());
        return view;
    }

    /**
     * Fits the bitmap to the screen width, or to the screen height less deletePrevious pixels,
     * keeping its aspect ratio; a null bitmap gives null.
     */
    Bitmap scaleBitmap(Activity context, Bitmap myBitmap, int deletePrevious) {
        float scaleWidth, scaleHeight;
        if (myBitmap != null) {

            // initial dimensions
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            scaleWidth = displayMetrics.widthPixels;
            scaleHeight = displayMetrics.heightPixels - deletePrevious;
            float bitmapWidth = myBitmap.getWidth();
            float bitmapHeight = myBitmap.getHeight();
            float widthByHeight = bitmapWidth / bitmapHeight;
            float heightByWidth = bitmapHeight / bitmapWidth;

            // Fits to width when the bitmap is wider than the screen, or when it fits the height
            // and is not tall and narrow (width/height over 0.75 or height/width at most 1.5);
            // otherwise fits to height. On a 1080x1920 screen with 101 removed, the height limit
            // is 1819. An 800x1200 image (ratio 1.5) then fits width and becomes 1080x1620, while
            // a 600x1000 image (ratio about 1.67) fits height and becomes 1091x1819.
            if (bitmapWidth > scaleWidth
                    || !(bitmapHeight > scaleHeight) && (widthByHeight > 0.75f || !(heightByWidth > 1.5f))) {
                scaleHeight = scaleWidth * heightByWidth;
            } else {
                scaleWidth = scaleHeight * widthByHeight;
            }

            return Bitmap.createScaledBitmap(myBitmap, (int) scaleWidth, (int) (scaleHeight), false);
        } else {
            return null;
        }
    }

    /**
     * Adapter callback that unpacks the untyped arguments as a list, the picked position, a path
     * string and the Activity.
     */
    class CropClickListener implements FontPickListener {
        @Override
        public void onItemPicked(Object collection, Object selectedPosition,
                      Object tabPosition, Object context) {
            handleItemClick((ArrayList) collection, (Integer) selectedPosition,
                    (String) tabPosition, (Activity) context);

        }

        public void handleItemClick(ArrayList files,
                                    Integer selectedPos, String mID, Activity mContext) {

            try {
                Bitmap bitmap = null;
                // The literal text "null" marks a bundled item, looked up in backgroundResIds by
                // position; any other value is treated as an image file path.
                if (mID.equals("null")) {
                    bitmap = BitmapFactory.decodeResource(getResources(), AppConstants.backgroundResIds[selectedPos]);
                } else {
                    File imgFile = new File(mID);
                    bitmap = BitmapFactory.decodeFile(imgFile.getPath());
                }
                int areaW = 0;
                int areaH = 0;
                // Size of the poster background view converted to dp. It is read from a static
                // view on PMPosterActivity, so that view must already have been laid out.
                areaW = DimensionUtils.pxToDp(mContext, PMPosterActivity.backgroundImageView.getWidth());
                areaH = DimensionUtils.pxToDp(mContext, PMPosterActivity.backgroundImageView.getHeight());

                // Reduces the size to lowest terms, so 360x640 dp gives gcd 40 and "9:16". If both
                // sides are 0 the gcd is 0 and the division throws; the catch below then ends the
                // pick without opening the crop screen.
                int gcd = BigInteger.valueOf(areaW).gcd(BigInteger.valueOf(areaH)).intValue();
                String aspectRatio = areaW / gcd + ":" + areaH / gcd;

                // The scaled bitmap is handed over through the static AppConstants.sharedBitmap
                // rather than through the intent; 101 pixels are taken off the usable screen
                // height.
                AppConstants.sharedBitmap = scaleBitmap(mContext, bitmap, 101);
                Intent cropIntent = new Intent(getActivity(), PMCropActivityTwo.class);
                cropIntent.putExtra("value", "image");
                cropIntent.putExtra("ratio", aspectRatio);
                startActivity(cropIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
