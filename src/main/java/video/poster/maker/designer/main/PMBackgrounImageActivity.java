/*
 * Lets the user pick a poster background from a grid of bundled images, a solid colour, a gallery
 * photo, a gradient screen or an online search. The grid, colour and gallery paths end the same
 * way: they build a bitmap, resize it to the screen size measured in onCreate, store it in
 * AppConstants.sharedBitmap and start PMCropActivity with value "image". The gradient and search
 * paths hand off to other activities instead. onCreate decides the adapter's item count from the
 * stored category JSON, connectivity and MainActivity.itemList, then sets up the 3-column grid and
 * the item listener.
 */
package video.poster.maker.designer.main;

import app.databinding.SearchScreenBinding;

import adapter.BackgroundAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import listener.FontPickListener;
import com.google.gson.Gson;
import picker.ImagePicker;
import app.poster.ui.AppConstants;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;
import util.DimensionUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.activity.MainActivity;
import video.poster.maker.designer.backgroundsearch.SearchImageActivity;
import video.poster.maker.designer.model.PMAllCategoriesModel;
import video.poster.maker.designer.model.PMBackgroundModel;
import video.poster.maker.designer.network.ConnectivityReceiver;
import video.poster.maker.imagepicker.model.Image;

import yuku.ambilwarna.AmbilWarnaDialog;

public class PMBackgrounImageActivity extends BaseActivity implements View.OnClickListener {

    SearchScreenBinding binding;
    /**
     * Item count given to BackgroundAdapter. It is either the count of the first background entry
     * in the stored category data or the length of AppConstants.backgroundResIds.
     */
    int itemCount;
    /**
     * Display size in pixels, set in onCreate; every picked bitmap is resized to it before the
     * crop screen opens.
     */
    float screenWidth, screenHeight;
    private BackgroundAdapter adapter;
    /**
     * Starting colour of the colour dialog. Picks are not written back to it, so each opening
     * starts from this value.
     */
    private int selectedColor = Color.parseColor("#4149b6");
    /**
     * Passed to ImagePicker as the current selection; nothing in this class adds to it.
     */
    private ArrayList selectedImages;
    private AdHelper helper;

    public PMBackgrounImageActivity() {
        this.selectedImages = new ArrayList<>();
    }

    /**
     * These static accessors let the nested and anonymous classes reach private members through an
     * explicit instance.
     */
    static BackgroundAdapter getAdapter(PMBackgrounImageActivity darkBackgroundImage) {
        return darkBackgroundImage.adapter;
    }

    static void applyPickedColor(PMBackgrounImageActivity darkBackgroundImage, int selectedColor) {
        darkBackgroundImage.cropSolidColor(selectedColor);
    }

    /**
     * useAlpha lets the dialog edit transparency. onOk goes through ColorSelectListener to
     * cropSolidColor.
     */
    private void openColorPicker(boolean useAlpha) {
        AmbilWarnaDialog colorPicker =
                new AmbilWarnaDialog(this, this.selectedColor, useAlpha, new ColorSelectListener());

        colorPicker.show();
    }

    private void initViews() {
        binding.statusText.setText(getResources().getString(R.string.a));
        binding.searchBar.setVisibility(View.VISIBLE);
        binding.backIcon.setOnClickListener(this);
        binding.searchBar.setOnClickListener(this);
        binding.suggestionsPanel.setOnClickListener(this);
        binding.emptyPanel.setOnClickListener(this);

        // A submitted query opens SearchImageActivity with the query and is_fmc set, or a
        // no-network dialog when offline. Returning false leaves the SearchView's default submit
        // handling in place, and text changes are ignored.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                if (ConnectivityReceiver.isConnected()) {
                    Intent searchIntent = new Intent(PMBackgrounImageActivity.this, SearchImageActivity.class);
                    searchIntent.setAction(Intent.ACTION_SEARCH);
                    searchIntent.putExtra("query", query);
                    searchIntent.putExtra("is_fmc", true);
                    PMBackgrounImageActivity.this.startActivity(searchIntent);
                } else {
                    AppUtils.showNoNetworkDialog(PMBackgrounImageActivity.this);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                return false;
            }
        });

    }

    /**
     * Thumbnails are a third of the current display width, e.g. 360 pixels on a 1080-pixel-wide
     * screen. onConfigurationChanged calls this again, so rotation resizes them.
     */
    private void setupGrid(int orientation) {
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidthdpi = displayMetrics.widthPixels;
        if (this.adapter != null) {
            this.adapter.setThumbSize((deviceWidthdpi / 3));
        }
        GridLayoutManager lLayout = new GridLayoutManager(this, 3);
        lLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                int posViewType = PMBackgrounImageActivity.getAdapter(PMBackgrounImageActivity.this).getItemViewType(position);
                // Item view types 1 and 2 take all three spans and sit on their own row; any other
                // type fills one cell.
                if (posViewType == 1 || posViewType == 2) {
                    return 3;
                }
                return 1;
            }
        });
        binding.resultsList.setLayoutManager(lLayout);
    }

    /**
     * The colour fills a 720x1280 bitmap, which is then resized to the screen size. An exception
     * during the resize or the launch is printed, and the crop screen does not open.
     */
    private void cropSolidColor(int color) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);

        try {
            AppConstants.sharedBitmap = DimensionUtils.resizeBitmap(bitmap,
                    (int) screenWidth, (int) screenHeight);

            Intent s = new Intent(this, PMCropActivity.class);
            s.putExtra("value", "image");
            startActivity(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures a single-selection, folder-mode gallery picker with no camera. callCode comes
     * back as requestCode in onActivityResult, where only 101 is handled.
     */
    public void openImagePicker(boolean multiImage, int callCode) {
        ImagePicker.with(this)
                .setToolbarColor("#ffffff")
                .setStatusBarColor("#ffffff")
                .setToolbarTextColor("#505151")
                .setToolbarIconColor("#505151")
                .setProgressBarColor("#4CAF50")
                .setBackgroundColor("#ffffff")
                .setCameraOnly(false)
                .setMultipleMode(false)
                .setFolderMode(true)
                .setShowCamera(false)
                .setFolderTitle("Albums")
                .setImageTitle("Galleries")
                .setDoneTitle("Done")
                .setLimitMessage("You have reached selection limit")
                .setMaxSize(1)
                .setSavePath("VideoPosterMaker")
                .setSelectedImages(this.selectedImages)
                .setAlwaysShowDoneButton(true)
                .setRequestCode(callCode)
                .setKeepScreenOn(true)
                .start();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored.
        if (data != null) {
            ArrayList<Image> uiGalleryImageList = data.getParcelableArrayListExtra("ImagePickerImages");

            if (requestCode == 101) {
                // Only the first picked image is used, matching the picker's single-selection
                // setup.
                Image image = uiGalleryImageList.get(0);
                try {
                    // The file path is turned into a content URI whose authority is the package
                    // name plus ".provider", and that URI is decoded at screen size.
                    Uri resourceUri = FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider",
                            new File(image.getPath()));

                    Bitmap sourceBitmap = AppConstants.decodeScaledBitmap(this, resourceUri,
                            screenWidth, screenHeight);
                    // The file's EXIF angle is applied with a matrix before the final resize; with
                    // an angle of 0 the copy keeps the decoded orientation.
                    int rotateImage = BaseActivity.getExifRotation(image.getPath());

                    Matrix rotationMatrix = new Matrix();
                    rotationMatrix.postRotate((float) rotateImage);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), rotationMatrix, true);

                    // Same hand-off as the other paths: a screen-sized bitmap in sharedBitmap,
                    // then the crop screen. An IOException skips the hand-off and is only printed.
                    AppConstants.sharedBitmap = DimensionUtils.resizeBitmap(rotatedBitmap,
                            (int) this.screenWidth, (int) this.screenHeight);
                    Intent s = new Intent(this, PMCropActivity.class);
                    s.putExtra("value", "image");
                    startActivity(s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes at once through super, then records the activity with ActivityTracker.
        super.onBackPressed();
        ActivityTracker.track(this);
    }

    public void onClick(View v) {
        int viewId = v.getId();
        // X0 goes back, R opens the colour dialog with alpha, and b0 opens the gallery with
        // request 101. d0 opens GradientColorActivity with a "From" value that is not
        // "POSTERACTIVITY", so that screen takes its non-broadcast export path.
        if (viewId == R.id.X0) {
            onBackPressed();
        } else if (viewId == R.id.R) {
            openColorPicker(true);
        } else if (viewId == R.id.b0) {
            openImagePicker(false, 101);
        } else if (viewId == R.id.d0) {
            Intent intent = new Intent(this, GradientColorActivity.class);
            intent.putExtra("From", "BACKGROUNDIMAGEACTIVITY");
            intent.putExtra("RATIO", AppConstants.selectedRatio);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the grid layout manager and thumbnail size on every configuration change, such as
     * rotation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupGrid(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        this.binding = DataBindingUtil.setContentView(this, R.layout.pm_activity_select_image);
        initViews();
        this.helper = new AdHelper(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = (float) displayMetrics.widthPixels;
        this.screenHeight = (float) displayMetrics.heightPixels;

        // On API 33 and later the media-images permission is checked, where 0 equals
        // PERMISSION_GRANTED. Earlier versions need both storage read and write. App directories
        // are created only when access is granted, and no permission request is made here.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == 0) {
                AppUtils.createAppDirectories(this.helper);
            }

        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            AppUtils.createAppDirectories(this.helper);
        }

        // The stored category JSON is parsed once up front. The online path reads the count from
        // this model, and the offline path with non-empty data also rebuilds MainActivity.itemList
        // from it.
        String prefJsonData = this.helper.getString(AppConstants.CATEGORY_DATA_KEY);
        PMAllCategoriesModel model = new Gson().fromJson(prefJsonData,
                PMAllCategoriesModel.class);
        if (ConnectivityReceiver.isConnected()) {
            try {
                // Online, the stored count is used only when MainActivity.itemList is already set.
                // Any exception while reading it, such as from absent or empty category data,
                // falls back to the bundled resource count.
                if (MainActivity.itemList != null) {
                    itemCount = ((PMBackgroundModel) model.getBackground().get(0)).getCount();
                    this.adapter = new BackgroundAdapter(this, AppConstants.backgroundResIds, itemCount);
                } else {
                    itemCount = AppConstants.backgroundResIds.length;
                    this.adapter = new BackgroundAdapter(this, AppConstants.backgroundResIds, itemCount);
                }
            } catch (Exception e) {
                itemCount = AppConstants.backgroundResIds.length;
                this.adapter = new BackgroundAdapter(this, AppConstants.backgroundResIds, itemCount);
            }
        } else if (prefJsonData != null) {
            if (prefJsonData.equals("")) {
                itemCount = AppConstants.backgroundResIds.length;
                this.adapter = new BackgroundAdapter(this, AppConstants.backgroundResIds, itemCount);
            } else {
                // Offline with non-empty stored data, MainActivity.itemList is rebuilt to hold a
                // single freshly parsed model before the count is read.
                MainActivity.itemList = new ArrayList();
                MainActivity.itemList.add((PMAllCategoriesModel) new Gson().fromJson(prefJsonData, PMAllCategoriesModel.class));
                itemCount = ((PMBackgroundModel) model.getBackground().get(0)).getCount();
                this.adapter = new BackgroundAdapter(this, AppConstants.backgroundResIds, itemCount);
            }
        }
        binding.resultsList.setHasFixedSize(true);
        setupGrid(getResources().getConfiguration().orientation);
        binding.resultsList.setAdapter(this.adapter);
        this.adapter.setFullSize(false);
        // Item taps from the adapter reach BackgroundItemClickListener, which resizes the chosen
        // image and opens the crop screen.
        this.adapter.setListener(new BackgroundItemClickListener());
    }

    /**
     * Forwards the confirmed colour to cropSolidColor through applyPickedColor; cancel does
     * nothing.
     */
    class ColorSelectListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

        public void onOk(AmbilWarnaDialog dialog, int selectedColor) {

            applyPickedColor(PMBackgrounImageActivity.this, selectedColor);
        }

        public void onCancel(AmbilWarnaDialog dialog) {
        }
    }

    /**
     * Adapts the adapter's four-Object callback to typed arguments. The casts expect an ArrayList,
     * an Integer, a String and an Activity, in that order.
     */
    class BackgroundItemClickListener implements FontPickListener {

        public void onItemPicked(Object obj, Object integer, Object uri, Object activity) {
            onBackgroundPicked((ArrayList) obj, (Integer) integer, (String) uri, (Activity) activity);
        }

        public void onBackgroundPicked(ArrayList resultList, Integer position, String type, Activity activity) {
            try {
                Bitmap bitmap;
                // The literal string "null" marks a bundled image, decoded from backgroundResIds
                // at position; any other value is read as a file path.
                if (type.equals("null")) {
                    bitmap = BitmapFactory.decodeResource(PMBackgrounImageActivity.this.getResources(),
                            AppConstants.backgroundResIds[position]);
                } else {
                    bitmap = BitmapFactory.decodeFile(new File(type).getPath());
                }
                // Exceptions from decoding or resizing are caught by the outer try and printed, so
                // no screen opens. The inner try covers only the crop-screen launch.
                AppConstants.sharedBitmap = DimensionUtils.resizeBitmap(bitmap,
                        (int) screenWidth, (int) screenHeight);

                try {
                    Intent s = new Intent(PMBackgrounImageActivity.this, PMCropActivity.class);
                    s.putExtra("value", "image");
                    startActivity(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
