/*
 * Lets the user crop a bitmap handed over through static fields on PMPosterActivity, optionally
 * masked to a preset or custom shape, and delivers the result back. onCreate reads the "value"
 * extra to pick image or sticker mode, loads the bitmap into the crop view and builds the option
 * strip. Picks in that strip (RatioSelectListener) and the custom-shape button set the aspect
 * ratio, the crop shape and cropShapeMode. The done button runs finishCrop, which masks the crop
 * according to cropShapeMode and, once an interstitial closes, either scales it into
 * AppConstants.sharedBitmap for the editor (image mode) or writes it to a PNG on a background
 * thread through SaveBitmapTask. A separate crop button sends a scaled crop to the CutOut flow,
 * whose result comes back through onActivityResult into the same background save; onDestroy clears
 * the static custom mask and shape.
 */
package video.poster.maker.designer.main;

import app.databinding.CropEditorBinding2;

import adapter.OptionAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ads.AdPlacement;
import ads.AdsHelper;
import cutout.CutOutHelper;
import listener.FontPickListener;
import image.ImageCallback;
import logging.Logger;
import listeners.OnPermissionResultListener;
import app.poster.ui.AppConstants;
import poster.PosterCallback;
import app.poster.ui.PosterUpdateCallback;
import tracking.ActivityTracker;
import app.ui.AppUtils;
import app.ui.AdHelper;
import util.DimensionUtils;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import video.poster.maker.R;
import video.poster.maker.crop.CropImageView;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.store.activities.backgrounds.BackgroundChooserActivity;
import video.poster.maker.designer.store.activities.backgrounds.BackgroundCollectionActivity;

public class PMCropActivityTwo extends BaseActivity implements OnPermissionResultListener {
    CropEditorBinding2 binding;
    Animation entryAnimation, exitAnimation;
    Typeface typeface;
    /**
     * All three callbacks are taken from PMPosterActivity.instance in onCreate; ResultRunnable
     * reports the saved file path through imageCallback, and finishCrop notifies editorCallback
     * after filling AppConstants.sharedBitmap.
     */
    ImageCallback imageCallback;
    PosterCallback posterCallback;
    /**
     * Supplies the app folder path through getString(AppConstants.APP_FOLDER), under which both
     * save methods create the tempimage directory, and is also passed to createAppDirectories.
     */
    AdHelper storageHelper;
    PosterUpdateCallback editorCallback;
    /**
     * mode is set only when the "value" extra is "image" or "sticker". cropShapeMode starts as ""
     * and becomes "RECTANGLE", "SHAPE1" to "SHAPE16", or "NONE" for the custom mask. finishCrop
     * branches on it, and any value it does not list, including "" and "RECTANGLE", gives the
     * plain rectangular crop.
     */
    String ratio, mode, cropShapeMode = "";
    /**
     * Computed in onCreate as the screen width and the screen height minus 104 dp. For example, if
     * dpToPx gives 312 px, a 1080x2340 screen yields 1080 x 2028. This is the target size for the
     * crop-button scaling and for decoding the CutOut result.
     */
    float cropWidth, cropHeight;
    /**
     * Starts as the incoming bitmap (sharedBitmap in image mode, stickerBitmap in sticker mode)
     * and is replaced by the masked crop in finishCrop. The interstitial-dismiss callback reads it
     * later.
     */
    Bitmap resultBitmap;
    /**
     * Parallel to iconResIds and ratioLabels, 24 entries each. The index is the position handled
     * in onRatioSelected: 0 is a free crop, 1 to 7 are fixed ratios, and 8 to 23 are shapes 1 to
     * 16.
     */
    private int[] thumbnailResIds = {
        R.drawable.t2,
        R.drawable.t2,
        R.drawable.e2,
        R.drawable.f2,
        R.drawable.g2,
        R.drawable.h2,
        R.drawable.i2,
        R.drawable.j2,
        R.drawable.J,
        R.drawable.N,
        R.drawable.R,
        R.drawable.V,
        R.drawable.Z,
        R.drawable.d0,
        R.drawable.h0,
        R.drawable.l0,
        R.drawable.p0,
        R.drawable.i,
        R.drawable.m,
        R.drawable.q,
        R.drawable.u,
        R.drawable.y,
        R.drawable.C,
        R.drawable.G
    };
    /**
     * Second image set given to the adapter; its first eight entries match thumbnailResIds and the
     * shape entries differ from there on.
     */
    private int[] iconResIds = {
        R.drawable.t2,
        R.drawable.t2,
        R.drawable.e2,
        R.drawable.f2,
        R.drawable.g2,
        R.drawable.h2,
        R.drawable.i2,
        R.drawable.j2,
        R.drawable.K,
        R.drawable.O,
        R.drawable.S,
        R.drawable.W,
        R.drawable.a0,
        R.drawable.e0,
        R.drawable.i0,
        R.drawable.m0,
        R.drawable.q0,
        R.drawable.j,
        R.drawable.n,
        R.drawable.r,
        R.drawable.v,
        R.drawable.z,
        R.drawable.D,
        R.drawable.H
    };
    /**
     * Label order must match the switch cases in onRatioSelected; for example, index 3 is "3:2"
     * and that case sets an aspect ratio of 3:2.
     */
    private String[] ratioLabels = {
        "Custom",
        "1:1",
        "2:3",
        "3:2",
        "3:4",
        "4:3",
        "4:5",
        "5:4",
        "Shape 1",
        "Shape 2",
        "Shape 3",
        "Shape 4",
        "Shape 5",
        "Shape 6",
        "Shape 7",
        "Shape 8",
        "Shape 9",
        "Shape 10",
        "Shape 11",
        "Shape 12",
        "Shape 13",
        "Shape 14",
        "Shape 15",
        "Shape 16"
    };
    /**
     * Created in setupRecycler, which runs last in onCreate; applyCustomCrop calls clearSelection
     * on it, so the custom button works only after that setup.
     */
    private OptionAdapter shapeAdapter;

    /**
     * Runs from onWindowFocusChanged each time the window regains focus, so the immersive,
     * hidden-navigation and light-status-bar flags are reapplied after dialogs or ads take focus.
     */
    private void hideSystemUi() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The crop button (relativeLayout4) is shown here, but image mode in onCreate hides it again
     * afterwards. The custom-shape button (relativeLayout3) is shown only when both customMask and
     * customShape are set, and onCreate re-decides it once the bitmap is loaded.
     */
    private void setupButtons() {
        binding.relativeLayout4.setVisibility(View.VISIBLE);

        if (PMPosterActivity.customMask != null && PMPosterActivity.customShape != null) {
            binding.relativeLayout3.setVisibility(View.VISIBLE);
        } else {
            binding.relativeLayout3.setVisibility(View.GONE);
        }

        binding.relativeLayout3.setOnClickListener(v -> applyCustomCrop(v));

        binding.relativeLayout4.setOnClickListener(v -> onCropClicked(v));
    }

    /**
     * Locks the crop window to customAspectX:customAspectY, switches the view to CUSTOM_SHAPE with
     * customShape as the shared shape bitmap, and sets cropShapeMode to "NONE" so that finishCrop
     * applies customMask. The button is highlighted with colour d; onRatioSelected sets it back to
     * c and n when a preset is picked.
     */
    private void applyCustomCrop(View view) {

        // Deselects any preset in the strip so only the custom button appears active.
        shapeAdapter.clearSelection();
        binding.cropImageView.setFixedAspectRatio(true);
        binding.cropImageView.setAspectRatio(PMPosterActivity.customAspectX, PMPosterActivity.customAspectY);
        binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
        AppConstants.shapeBitmap = PMPosterActivity.customShape;
        cropShapeMode = "NONE";
        binding.imageView3.setVisibility(View.GONE);
        binding.cropImageView.setVisibility(View.VISIBLE);
        binding.textView1.setTextColor(getResources().getColor(R.color.d));
        DrawableCompat.setTint(binding.imageView4.getDrawable(), ContextCompat.getColor(this, R.color.d));

    }

    /**
     * Runs after the 1500 ms delay in onCropClicked. It closes the spinner, writes the crop to a
     * temporary PNG and starts the CutOut screen with that file's Uri; onActivityResult reads the
     * CutOut result under request code 368.
     */
    private void saveAndReturn(Bitmap result) {
        AppUtils.getInstance().dismissSpinner();
        CutOutHelper.builder().source(saveTempImage(this, result)).start(this);
    }

    /**
     * The crop is taken and scaled to cropWidth x cropHeight (floats truncated to int) before the
     * delay, so changes to the crop window during the 1500 ms do not affect what is sent. The
     * Handler is created on the main thread and posts back to it.
     */
    private void onCropClicked(View view) {
        AppUtils.getInstance().showSpinner(PMCropActivityTwo.this);
        final Bitmap res = DimensionUtils.scaleBitmap(binding.cropImageView.getCroppedImage(), (int) cropWidth, (int) cropHeight);
        new Handler().postDelayed(() -> {
            saveAndReturn(res);
        }, 1500);
    }

    private void onDoneClicked(View view) {
        finishCrop();
    }

    /**
     * With 24 options the last position is 23 (Shape 16).
     */
    private void scrollToLastItem() {
        int lastPosition = shapeAdapter.getItemCount() - 1;
        binding.recyclerView.smoothScrollToPosition(lastPosition);
    }

    /**
     * Loads a banner into linearLayout, with the included shimmer layout as its placeholder; the
     * last argument is passed as null.
     */
    private void loadBannerAd() {
        AdsHelper.loadBanner(
            this,
            binding.linearLayout,
            binding.includedBinding.shimmerLayout,
            AdPlacement.cropBanner,
            AppDataUtils.BannerSize.BANNER,
            null
        );
    }

    /**
     * Builds a horizontal option strip and attaches RatioSelectListener. It runs after
     * setImageBitmap in onCreate, so the bitmap check below sees the loaded image.
     */
    private void setupRecycler() {
        binding.recyclerView.setHasFixedSize(true);
        shapeAdapter = new OptionAdapter(
            thumbnailResIds,
            iconResIds,
            ratioLabels,
            this
        );

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(shapeAdapter);

        // Only when a custom shape exists without a mask, the strip scrolls to its end;
        // postDelayed on the RecyclerView runs the scroll 2000 ms later, after the first layout.
        if (PMPosterActivity.customMask == null && PMPosterActivity.customShape != null) {
            binding.recyclerView.postDelayed(this::scrollToLastItem, 2000);
        }

        shapeAdapter.setListener(new RatioSelectListener());

        // Repeats applyCustomCrop's setup, without clearing a selection, so the screen opens with
        // the custom shape active when a mask, a shape and a loaded bitmap are all present.
        if (PMPosterActivity.customMask != null && PMPosterActivity.customShape != null && binding.cropImageView.bitmap != null) {
            binding.cropImageView.setFixedAspectRatio(true);
            binding.cropImageView.setAspectRatio(PMPosterActivity.customAspectX, PMPosterActivity.customAspectY);
            binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
            AppConstants.shapeBitmap = PMPosterActivity.customShape;
            cropShapeMode = "NONE";
            binding.imageView3.setVisibility(View.GONE);
            binding.cropImageView.setVisibility(View.VISIBLE);
            binding.textView1.setTextColor(getResources().getColor(R.color.d));
            DrawableCompat.setTint(binding.imageView4.getDrawable(), ContextCompat.getColor(this, R.color.d));

        }
    }

    /**
     * A null value leaves the crop view untouched and "" frees the aspect ratio. Any other value
     * must be two integers joined by a colon: for example, "4:5" splits to ["4","5"] and sets 4:5.
     * A value without a colon, or with non-numeric parts, throws because nothing here catches the
     * exception.
     */
    private void applyRatio(String ratio) {
        if (ratio != null) {
            if (ratio.equals("")) {
                binding.cropImageView.setFixedAspectRatio(false);
            } else {
                String[] data = ratio.split(":");
                int w = Integer.valueOf(data[0]);
                int h = Integer.valueOf(data[1]);

                binding.cropImageView.setFixedAspectRatio(true);
                binding.cropImageView.setAspectRatio(w, h);
            }
        }
    }

    @Override
    public void onPermissionResult() {
        binding.constraintRoot.setVisibility(View.GONE);
    }

    public Uri saveTempImage(Context context, Bitmap bitmapImage) {
        File file = new File(storageHelper.getString(AppConstants.APP_FOLDER), "/tempimage");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }

        String timeStamp = "Photo_" + System.currentTimeMillis();
        String imageFileName = timeStamp + ".png";
        String mImageName = file.getPath() + File.separator + imageFileName;
        File mFile = new File(mImageName);

        try {

            if (!mFile.exists()) {
                mFile.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(mFile);
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return Uri.fromFile(mFile);

        } catch (Exception e) {
            // Any exception from creating or writing the file ends up here, and the method then
            // returns null.
            Logger.log("", "");
        }
        return null;
    }

    // Keeps only the pixels of the bitmap that lie inside the shape drawable.
    public Bitmap applyShapeMask(Bitmap bitmap, int resId) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap shape = AppUtils.drawableToBitmap(
            getResources().getDrawable(resId)
        );

        // The shape is stretched to the crop's exact size, so a 100x100 shape on a 300x200 crop is
        // scaled 3x wide and 2x high, and non-square crops distort it.
        Bitmap scaledShape = Bitmap.createScaledBitmap(shape, width, height, true);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the photo already drawn on the canvas and multiplies its alpha by the
        // shape's alpha, so areas where the shape is transparent become transparent; the photo
        // must be drawn before the shape for this to work.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(scaledShape, 0, 0, paint);
        paint.setXfermode(null);

        return result;
    }

    /**
     * Same alpha masking as applyShapeMask, but with a caller-supplied mask bitmap; finishCrop
     * passes customMask. A null photo returns null, while inputShape must be non-null for the
     * scaling step.
     */
    public Bitmap applyMask(Bitmap bitmap, Bitmap inputShape) {
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap shape = inputShape;

        Bitmap scaledShape = Bitmap.createScaledBitmap(shape, width, height, true);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(scaledShape, 0, 0, paint);
        paint.setXfermode(null);

        return result;
    }


    /**
     * Uses the same directory and Photo_ naming as saveTempImage, but the write runs on a new
     * single-thread executor. The task receives that executor so ResultRunnable can shut it down
     * once the file exists. If the directory cannot be created, nothing is saved and the activity
     * stays open.
     */
    void saveInBackground(Bitmap bmp) {
        File file = new File(storageHelper.getString(AppConstants.APP_FOLDER), "/tempimage");
        if (file.exists() || file.mkdirs()) {
            String timeStamp = "Photo_" + System.currentTimeMillis();
            String mImageName = file.getPath() + File.separator + timeStamp + ".png";
            File mFile = new File(mImageName);

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SaveBitmapTask(PMCropActivityTwo.this, mFile, bmp, executor));
        }
    }

    /**
     * Builds the final bitmap from cropShapeMode, closes the background pickers and, after the
     * interstitial is dismissed, delivers the result by mode. Each SHAPEn mask here uses a
     * different drawable from the preview shape that onRatioSelected sets for the same mode.
     */
    void finishCrop() {

        // "NONE" is set only by the custom-shape path. If customMask is null or the crop is null,
        // resultBitmap keeps the uncropped input bitmap.
        if (cropShapeMode.equals("NONE")) {

            if (PMPosterActivity.customMask != null) {
                if (binding.cropImageView.getCroppedImage() != null) {
                    resultBitmap = applyMask(binding.cropImageView.getCroppedImage(), PMPosterActivity.customMask);
                }
            }

        } else if (cropShapeMode.equals("SHAPE1")) {
            // For example, picking position 8 ("Shape 1") sets SHAPE1, so the crop is masked with
            // R.drawable.f here.
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.f
            );
        } else if (cropShapeMode.equals("SHAPE2")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.L
            );
        } else if (cropShapeMode.equals("SHAPE3")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.P
            );
        } else if (cropShapeMode.equals("SHAPE4")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.T
            );
        } else if (cropShapeMode.equals("SHAPE5")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.X
            );
        } else if (cropShapeMode.equals("SHAPE6")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.b0
            );
        } else if (cropShapeMode.equals("SHAPE7")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.f0
            );
        } else if (cropShapeMode.equals("SHAPE8")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.j0
            );
        } else if (cropShapeMode.equals("SHAPE9")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.n0
            );
        } else if (cropShapeMode.equals("SHAPE10")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.g
            );
        } else if (cropShapeMode.equals("SHAPE11")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.k
            );
        } else if (cropShapeMode.equals("SHAPE12")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.o
            );
        } else if (cropShapeMode.equals("SHAPE13")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.s
            );
        } else if (cropShapeMode.equals("SHAPE14")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.w
            );
        } else if (cropShapeMode.equals("SHAPE15")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.A
            );
        } else if (cropShapeMode.equals("SHAPE16")) {
            resultBitmap = applyShapeMask(binding.cropImageView.getCroppedImage(),
                R.drawable.E
            );
        } else {
            // fallback to normal rectangle
            resultBitmap = binding.cropImageView.getCroppedImage();
        }

        // Finishes both background-picking activities through their static instance fields when
        // they are still alive.
        if (BackgroundChooserActivity.instance != null) {
            BackgroundChooserActivity.instance.finish();
        }

        if (BackgroundCollectionActivity.instance != null) {
            BackgroundCollectionActivity.instance.finish();
        }

        // Result delivery waits for the interstitial's dismiss callback. In image mode the crop is
        // scaled to the poster view's size, stored in AppConstants.sharedBitmap and announced
        // through editorCallback before the activity finishes; if posterView is null the screen
        // stays open. In sticker mode, saveInBackground finishes the activity once the file is
        // written.
        AdsHelper.showInterstitial(this, AdPlacement.cropDone, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                if (mode.equals("image")) {
                    if (PMPosterActivity.posterView != null) {
                        AppConstants.sharedBitmap = DimensionUtils.scaleBitmap(resultBitmap, PMPosterActivity.posterView.getWidth(), PMPosterActivity.posterView.getHeight());
                        editorCallback.onUpdate();
                        finish();
                    }
                } else {
                    if (resultBitmap != null) {
                        saveInBackground(resultBitmap);
                    }
                }
            }
        });
    }

    /**
     * Handles the CutOut screen's result under request code 368. RESULT_OK decodes the returned
     * Uri scaled to cropWidth x cropHeight and saves it in the background. Code 3680 reads the
     * error through CutOutHelper, and any other code prints a cancellation message. A decode
     * IOException is printed and the screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 368) {
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode != 3680) {
                    System.out.print("User cancelled the CutOut screen");
                } else {
                    CutOutHelper.getError(data);
                }
            } else {
                Uri uri = CutOutHelper.getUri(data);
                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    saveInBackground(
                        AppConstants.decodeScaledBitmap(this, uri, cropWidth, cropHeight)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * super.onBackPressed is not called; the activity finishes only from the interstitial's
     * dismiss callback.
     */
    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitial(this, AdPlacement.cropBack, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(PMCropActivityTwo.this);
            }
        });
    }

    /**
     * The fullscreen flag and requestWindowFeature must run before DataBindingUtil.setContentView,
     * because Android rejects window features once content has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.pm_pm_activity_crop);

        ActivityTracker.track(this);

        storageHelper = new AdHelper(this);
        AppUtils.registerPremiumReceiver(this, this);
        loadBannerAd();
        setupButtons();

        // App directories are created only if storage access is already granted: READ_MEDIA_IMAGES
        // on API 33 and above, or both READ and WRITE_EXTERNAL_STORAGE below that. No permission
        // is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                AppUtils.createAppDirectories(storageHelper);
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AppUtils.createAppDirectories(storageHelper);
                }
            }
        }

        // The assignments compile, so PMPosterActivity's type implements all three callback
        // interfaces; if instance is null at this point, the callbacks stay null.
        posterCallback = PMPosterActivity.instance;
        imageCallback = PMPosterActivity.instance;
        editorCallback = PMPosterActivity.instance;
        binding.relativeLayout.setVisibility(View.INVISIBLE);
        entryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.c);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.b);
        binding.relativeLayout.setVisibility(View.VISIBLE);
        binding.relativeLayout.startAnimation(entryAnimation);

        typeface = AppConstants.getTypeface(this);
        // Requires the intent to carry extras with a "value" string. "image" hides the strip and
        // the crop button and keeps only the caller's ratio, while "sticker" shows both. Any other
        // value leaves mode and resultBitmap unset.
        if (getIntent().getExtras().getString("value").equals("image")) {
            ratio = getIntent().getExtras().getString("ratio");
            mode = "image";
            resultBitmap = AppConstants.sharedBitmap;
            binding.recyclerView.setVisibility(View.GONE);
            binding.relativeLayout4.setVisibility(View.GONE);
            applyRatio(ratio);
        } else if (getIntent().getExtras().getString("value").equals("sticker")) {
            ratio = getIntent().getExtras().getString("ratio");
            mode = "sticker";
            resultBitmap = PMPosterActivity.stickerBitmap;
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.relativeLayout4.setVisibility(View.VISIBLE);
            applyRatio(ratio);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        cropWidth = displayMetrics.widthPixels;
        // For example, on a 1080x2340 display where 104 dp is 312 px, the crop target becomes 1080
        // x 2028.
        cropHeight = displayMetrics.heightPixels - DimensionUtils.dpToPx(this, 104);

        // Must come before the relativeLayout3 check and setupRecycler, which both test
        // cropImageView.bitmap.
        binding.cropImageView.setImageBitmap(resultBitmap);

        // Re-decides the custom button now that the bitmap is known: it is shown only with a mask,
        // a shape and a loaded image.
        if (PMPosterActivity.customMask != null && PMPosterActivity.customShape != null) {
            if (binding.cropImageView.bitmap != null) {
                binding.relativeLayout3.setVisibility(View.VISIBLE);
            } else {
                binding.relativeLayout3.setVisibility(View.GONE);
            }
        } else {
            binding.relativeLayout3.setVisibility(View.GONE);
        }

        // imageView closes without saving or showing an ad; imageView2 runs finishCrop.
        binding.imageView.setOnClickListener(new FinishClickListener());

        binding.imageView2.setOnClickListener(v -> {
            onDoneClicked(v);
        });

        setupRecycler();
    }

    /**
     * Clears the static mask and shape so that a later crop screen does not pick them up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);

        PMPosterActivity.customMask = null;
        PMPosterActivity.customShape = null;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Closes the screen with no result and no interstitial.
     */
    class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Adapter callback that receives untyped arguments: the casts assume an ArrayList, an Integer
     * position, a String and an Activity, and other types throw ClassCastException.
     */
    class RatioSelectListener implements FontPickListener {

        @Override
        public void onItemPicked(Object o1, Object o2, Object o3, Object o4) {
            ArrayList<Object> positionList = (ArrayList<Object>) o1;
            Integer position = (Integer) o2;
            String ratio = (String) o3;
            Activity activity = (Activity) o4;
            onRatioSelected((ArrayList) positionList, (Integer) position,
                (String) ratio, (Activity) activity);
        }

        /**
         * First resets the custom-shape button to its unselected colours, then configures the crop
         * view from the position alone. A position outside 0 to 23 matches no case and only the
         * recolouring happens.
         */
        public void onRatioSelected(ArrayList<Object> objects,
            Integer position,
            String ratioValue,
            Activity activity
        ) {
            DrawableCompat.setTint(binding.imageView4.getDrawable(), ContextCompat.getColor(PMCropActivityTwo.this, R.color.c));
            binding.textView1.setTextColor(getResources().getColor(R.color.n));

            // Case 0 is a free rectangle, cases 1 to 7 are fixed-ratio rectangles matching their
            // labels, and cases 8 to 23 are square custom shapes whose mode is SHAPE followed by
            // position minus 7; for example, position 12 gives SHAPE5.
            switch (position) {
                case 0:
                    binding.cropImageView.setFixedAspectRatio(false);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropShapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropShapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(2, 3);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropShapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(3, 2);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropShapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);

                    break;
                case 4:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(3, 4);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropShapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);

                    break;
                case 5:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(4, 3);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropShapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);

                    break;
                case 6:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(4, 5);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropShapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);

                    break;
                case 7:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(5, 4);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    cropShapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);

                    break;
                case 8:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    // The preview shape is placed in AppConstants.shapeBitmap for the crop view;
                    // finishCrop later masks with a separate drawable for the same mode.
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.I)
                        ));
                    cropShapeMode = "SHAPE1";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.M)
                        ));
                    cropShapeMode = "SHAPE2";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.Q)
                        ));
                    cropShapeMode = "SHAPE3";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.U)
                        ));
                    cropShapeMode = "SHAPE4";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.Y)
                        ));
                    cropShapeMode = "SHAPE5";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.c0)
                        ));
                    cropShapeMode = "SHAPE6";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.g0)
                        ));
                    cropShapeMode = "SHAPE7";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 15:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.k0)
                        ));
                    cropShapeMode = "SHAPE8";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.o0)
                        ));
                    cropShapeMode = "SHAPE9";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 17:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.h)
                        ));
                    cropShapeMode = "SHAPE10";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.l)
                        ));
                    cropShapeMode = "SHAPE11";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 19:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.p)
                        ));
                    cropShapeMode = "SHAPE12";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.t)
                        ));
                    cropShapeMode = "SHAPE13";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 21:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.x)
                        ));
                    cropShapeMode = "SHAPE14";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.B)
                        ));
                    cropShapeMode = "SHAPE15";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
                case 23:
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(
                        AppUtils.drawableToBitmap(
                            getResources().getDrawable(R.drawable.F)
                        ));
                    cropShapeMode = "SHAPE16";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
