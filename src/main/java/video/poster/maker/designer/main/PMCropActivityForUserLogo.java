package video.poster.maker.designer.main;

import app.databinding.CropEditorBinding2;

import adapter.OptionAdapter;

import listener.FontPickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.poster.ui.AppConstants;
import app.poster.ui.PosterUpdateCallback;
import common.PosterUpdater;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.crop.CropImageView;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.store.activities.backgrounds.BackgroundChooserActivity;
import video.poster.maker.designer.store.activities.backgrounds.BackgroundCollectionActivity;

import app.ui.AdHelper;
import app.ui.AppUtils;

import ads.AdPlacement;
import ads.AdsHelper;

import callback.PosterRefresher;

import util.DimensionUtils;

import cutout.CutOutHelper;

import tracking.ActivityTracker;

/**
 * Screen that lets the user crop the logo held in AppConstants.userLogoBitmap with a free or fixed
 * aspect ratio or one of sixteen shapes, then hands the result back to the caller.
 */
public class PMCropActivityForUserLogo extends BaseActivity {
    /**
     * Generated binding for R.layout.pm_pm_activity_crop, assigned in onCreate; every view access
     * in this class goes through it, so setupSaveListener and setupShapeList must run after that
     * assignment, as onCreate arranges.
     */
    CropEditorBinding2 binding;
    /**
     * Both are loaded in onCreate; enterAnimation is the one started, on binding.relativeLayout.
     */
    Animation enterAnimation, exitAnimation;
    /**
     * Holds the bitmap being edited: first the one read from AppConstants.userLogoBitmap in
     * onCreate, then the cropped or masked result that DoneClickListener builds and writes back to
     * AppConstants.userLogoBitmap inside the ad callback.
     */
    Bitmap logoBitmap;
    Typeface typeface;
    /**
     * Target output size in pixels, set in onCreate and used by the save path, the plain crop in
     * DoneClickListener and the decode in onActivityResult; the int casts at those sites truncate
     * any fractional part.
     */
    float cropWidth,cropHeight;
    /**
     * Created in onCreate; it both creates the app directories there and resolves the
     * AppConstants.APP_FOLDER path in saveBitmapToUri, so it is null until onCreate runs.
     */
    AdHelper fileHelper;
    /**
     * This field and the two below all point at PMPosterActivity.instance, assigned in onCreate,
     * so they are null whenever that static reference is null.
     */
    PosterRefresher posterRefresher;
    PosterUpdateCallback posterNotifier;
    PosterUpdater posterUpdater;
    /**
     * Built in setupShapeList from the three parallel arrays below; its item count also gives the
     * target of the delayed scroll.
     */
    OptionAdapter shapeAdapter;
    /**
     * Option labels, indexed the same as the switch in ShapeSelectListener: 0 is free crop, 1 to 7
     * are fixed ratios and 8 to 23 are the sixteen shapes, so adding or reordering an entry means
     * changing the switch cases and both icon arrays together.
     */
    String[] aspectLabels = { "Custom", "1:1","2:3", "3:2",  "3:4","4:3",   "4:5",  "5:4",
            "Shape 1", "Shape 2", "Shape 3","Shape 4",

            "Shape 5", "Shape 6", "Shape 7","Shape 8",

            "Shape 9", "Shape 10", "Shape 11","Shape 12",

            "Shape 13", "Shape 14",  "Shape 15", "Shape 16" };

    /**
     * First icon array passed to OptionAdapter; it holds 24 entries, one per label, matched by
     * index with aspectLabels and selectedIconIds.
     */
    int[] previewIconIds = {
            R.drawable.t2,R.drawable.t2, R.drawable.e2, R.drawable.f2, R.drawable.g2,

            R.drawable.h2, R.drawable.i2, R.drawable.j2, R.drawable.J, R.drawable.N,

            R.drawable.R, R.drawable.V, R.drawable.Z, R.drawable.d0,

            R.drawable.h0, R.drawable.l0, R.drawable.p0, R.drawable.i, R.drawable.m,

            R.drawable.q, R.drawable.u, R.drawable.y, R.drawable.C, R.drawable.G
    };


    /**
     * Second icon array passed to OptionAdapter, also 24 entries; entries 0 to 7 are the same as
     * in previewIconIds, while each shape entry differs from its counterpart there.
     */
    int[] selectedIconIds = {
            R.drawable.t2,R.drawable.t2, R.drawable.e2, R.drawable.f2, R.drawable.g2,

            R.drawable.h2, R.drawable.i2, R.drawable.j2, R.drawable.K, R.drawable.O,

            R.drawable.S, R.drawable.W, R.drawable.a0, R.drawable.e0,

            R.drawable.i0, R.drawable.m0, R.drawable.q0, R.drawable.j, R.drawable.n,

            R.drawable.r, R.drawable.v, R.drawable.z, R.drawable.D, R.drawable.H
    };

    /**
     * Written by ShapeSelectListener as RECTANGLE or SHAPE1 to SHAPE16 and read by
     * DoneClickListener; any value other than SHAPE1 to SHAPE16, including this initial empty
     * string and RECTANGLE, takes the plain sized-crop branch.
     */
    String shapeMode = "";

    /**
     * Shows the save button and sets its click listener.
     * When clicked, the cropped image is scaled, saved and opened in the cutout screen.
     */
    private void setupSaveListener() {
        binding.relativeLayout4.setVisibility(View.VISIBLE);
        // This save path does not look at shapeMode, so a shape choice affects only the crop
        // view's outline here and no mask drawable is applied, unlike in DoneClickListener.
        binding.relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
               // The crop comes back at the crop view's own resolution and
               // DimensionUtils.scaleBitmap is asked for cropWidth by cropHeight, with both floats
               // truncated to int.
               Bitmap finalBitmap =  DimensionUtils.scaleBitmap(croppedBitmap,(int)cropWidth, (int)cropHeight);

                // The saved file is passed to the cutout screen. If saving failed, the cutout
                // screen is not started.
                Uri savedUri = saveBitmapToUri(PMCropActivityForUserLogo.this, finalBitmap);
                if (savedUri == null) {
                    return;
                }
                // The cutout screen's answer is handled in onActivityResult, whose request code
                // 368 branch reads the returned image with CutOutHelper.getUri.
                CutOutHelper.builder()
                        .source(savedUri)
                                .start(PMCropActivityForUserLogo.this);
            }
        });
    }

    /**
     * Builds the horizontal option list and attaches ShapeSelectListener; onCreate calls it last,
     * after binding is set.
     */
    private void setupShapeList() {
        binding.recyclerView.setHasFixedSize(true);
        shapeAdapter = new OptionAdapter(previewIconIds, selectedIconIds, aspectLabels, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(shapeAdapter);

        // The list scrolls to the last item after a 2000 ms delay. A list with no items would
        // pass -1.
        binding.recyclerView.postDelayed(() -> {
            // With the 24 entries in aspectLabels this scrolls to position 23, the Shape 16 entry.
            binding.recyclerView.smoothScrollToPosition(shapeAdapter.getItemCount() - 1);
        }, 2000);

        // Taps on list items reach ShapeSelectListener.onItemPicked through this listener.
        shapeAdapter.setListener(new PMCropActivityForUserLogo.ShapeSelectListener());
    }

    /**
     * Sets whether the crop aspect ratio is fixed or free.
     * If the ratio string is not empty, it parses the width and height and applies the fixed ratio.
     * Otherwise, it clears the aspect ratio constraint.
     */
    private void applyAspectRatio(String ratio) {
        // A null ratio leaves the crop view unchanged, and onCreate passes only the empty string,
        // which frees the ratio.
        if (ratio != null) {
            if (ratio.equals("")) {
                binding.cropImageView.setFixedAspectRatio(false);
            } else {
                // For "4:5" the split gives "4" and "5", and the view is locked to 4 by 5; a
                // string without a colon throws ArrayIndexOutOfBoundsException at parts[1], and
                // parts that are not integers throw NumberFormatException.
                String[] parts = ratio.split(":");
                int aspectRatioX = Integer.valueOf(parts[0]);
                int aspectRatioY = Integer.valueOf(parts[1]);

                binding.cropImageView.setFixedAspectRatio(true);
                binding.cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
            }
        }
    }

    /**
     * Saves a Bitmap image to a temporary folder under the app's storage directory.
     * The image is saved as a PNG file named after the current time.
     *
     * @return The Uri of the saved file, or null if saving fails.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        // Files go into a "tempimage" folder under the path that fileHelper resolves for
        // AppConstants.APP_FOLDER. Null is returned when that folder neither exists nor can be
        // created.
        File file = new File(fileHelper
                .getString(AppConstants.APP_FOLDER), "/tempimage");
        if (file.exists() || file.mkdirs()) {
            // The name is Photo_ plus the epoch milliseconds, so two saves within the same
            // millisecond get the same path and the second overwrites the first, since
            // FileOutputStream truncates an existing file.
            String filename = "Photo_" + System.currentTimeMillis();
            String filePath = file.getPath() + File.separator + filename + ".png";
            File file2 = new File(filePath);
            try {
                // FileOutputStream creates the file as well, so this step only makes a missing
                // file exist earlier; an IOException from it falls into the catch below and yields
                // null.
                if (!file2.exists()) {
                    file2.createNewFile();
                }
                // The try-with-resources closes the stream even when compress or flush throws, and
                // any exception then reaches the outer catch, which returns null instead of a Uri.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output;
                    // the alpha channel is kept, which matters for bitmaps coming from
                    // applyShapeMask.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                // Uri.fromFile yields a file scheme Uri pointing straight at the saved PNG, which
                // is what CutOutHelper receives as its source.
                return Uri.fromFile(file2);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Combines a main Bitmap with a custom shape Bitmap to apply a mask effect.
     * The final result shows the main bitmap clipped according to the shape.
     *
     * @param mainBitmap The original photo to be shaped
     * @param shapeResId Resource ID of the shape drawable
     * @return A new Bitmap with the shape applied
     */
    public Bitmap applyShapeMask(Bitmap mainBitmap, int shapeResId) {
        // The result has exactly the crop's size and the shape is stretched to it, so a 300 by 500
        // crop gets a 300 by 500 mask whatever the drawable's own proportions; under the 1:1 lock
        // set for shapes the crop is square.
        int width = mainBitmap.getWidth();
        int height = mainBitmap.getHeight();

        // Convert the shape drawable to a bitmap and scale it to match the mainBitmap dimensions
        Drawable drawable = getResources().getDrawable(shapeResId);
        Bitmap shapeBitmap = AppUtils.drawableToBitmap(drawable);
        // The filter flag set to true asks for bilinear filtering while scaling, which smooths the
        // mask edges rather than leaving them jagged.
        shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap, width, height, true);

        // Create a new mutable bitmap for the combined result
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // Set up the paint for clipping (DST_IN)
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps each pixel already on the canvas and multiplies it by the shape's alpha at
        // that point, discarding the shape's own colours; transparent parts of the shape become
        // transparent in the result, which is why mainBitmap has to be drawn before the shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Draw the main bitmap first
        canvas.drawBitmap(mainBitmap, 0, 0, null);

        // Use DST_IN to clip the main bitmap with the shape
        canvas.drawBitmap(shapeBitmap, 0, 0, paint);

        // Reset the paint Xfermode for subsequent drawing operations
        paint.setXfermode(null);

        return resultBitmap;
    }

    /**
     * Only request code 368 is handled; other codes fall through after the super call with nothing
     * done here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 368) {

            // -1 is the value of Activity.RESULT_OK; a result code of 3680 hands the intent to
            // CutOutHelper.getError, and any other code only prints a message.
            if (resultCode == -1) {

                // The decode below scales the returned image using cropWidth and cropHeight, the
                // same target the save path used before starting the cutout screen.
                Uri imageUri = CutOutHelper.getUri(intent);

                try {


                    // The cutout result replaces the shared AppConstants.userLogoBitmap, and this
                    // screen then closes with RESULT_OK. On an IOException the screen stays open
                    // and no result is set.
                    AppConstants.userLogoBitmap = AppConstants.decodeScaledBitmap(PMCropActivityForUserLogo.this, imageUri, cropWidth, cropHeight);

                    Intent intent1 = new Intent();
                    // This result intent carries no extras, unlike the done path, which adds a
                    // profile extra; callers read the bitmap from AppConstants.userLogoBitmap
                    // either way.
                    setResult(RESULT_OK, intent1);
                    finish();

                } catch (IOException e) {

                    e.printStackTrace();
                }

            } else if (resultCode == 3680) {
                CutOutHelper.getError(intent);
            } else {
                System.out.print("User cancelled the CutOut screen");
            }
        }

    }
    /**
     * super.onBackPressed is not called, so the back key by itself does nothing and closing relies
     * wholly on the ad callback below.
     */
    @Override
    public void onBackPressed() {
        // finish runs inside the ad callback, so the screen closes only once AdsHelper calls
        // onDismissed().
        AppDataUtils.AdDismissCallback adPlacement =
                new AppDataUtils.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        finish();
                        // ActivityTracker.track is given this activity again after finish, as it
                        // is at the start of onCreate.
                        ActivityTracker.track(PMCropActivityForUserLogo.this);
                    }
                };
        AdsHelper.showInterstitial(this, AdPlacement.backPlacement, adPlacement);
    }

    /**
     * requestWindowFeature must run before any content is set, which is why it precedes
     * super.onCreate and setContentView; calling it after content is set throws
     * AndroidRuntimeException.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(PMCropActivityForUserLogo.this, R.layout.pm_pm_activity_crop);
        ActivityTracker.track(this);

        /** Initializes the file helper for app directory operations */
        fileHelper = new AdHelper(this);

        /** Checks necessary permissions and creates app directories if granted */
        if (Build.VERSION.SDK_INT >= 33) {
            // 0 is PackageManager.PERMISSION_GRANTED; from API 33 only READ_MEDIA_IMAGES is
            // checked, below it both legacy storage permissions must be granted, and nothing is
            // requested here, so without them the directories are not created at this point and
            // saveBitmapToUri relies on its own mkdirs call.
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.READ_MEDIA_IMAGES") == 0) {
                AppUtils.createAppDirectories(fileHelper);
            }
        } else if (checkSelfPermission(
                "android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            AppUtils.createAppDirectories(fileHelper);
        }

        /** Sets up the save button listener */
        setupSaveListener();

        /** Initializes references to the activity's updatable interfaces */
        posterUpdater = PMPosterActivity.instance;
        // PMPosterActivity.instance is read once here, so a later change to that static reference
        // is not seen by this screen.
        posterRefresher = PMPosterActivity.instance;
        posterNotifier = PMPosterActivity.instance;

        // The panel is made visible again straight away and the enter animation then plays on it.
        binding.relativeLayout.setVisibility(View.INVISIBLE);
        enterAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.h);
        exitAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.b);
        binding.relativeLayout.setVisibility(View.VISIBLE);
        binding.relativeLayout.startAnimation(enterAnimation);

        typeface = AppConstants.getTypeface(PMCropActivityForUserLogo.this);

        // The bitmap to crop comes from shared static state. The caller must set
        // AppConstants.userLogoBitmap before starting this screen.
        logoBitmap = AppConstants.userLogoBitmap;
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.relativeLayout4.setVisibility(View.VISIBLE);

        // The crop starts unconstrained, matching option 0 in the list, although shapeMode keeps
        // its empty initial value until an option is picked.
        applyAspectRatio("");


        // Get the screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        cropWidth = displayMetrics.widthPixels;
        // For example, on a 1080 by 2340 screen where dpToPx returns 312 for 104 dp, the target
        // becomes 1080 by 2028.
        cropHeight = displayMetrics.heightPixels - DimensionUtils.dpToPx(this, 104);

        binding.cropImageView.setImageBitmap(logoBitmap);

        // imageView closes the screen without setting a result, and imageView2 is the done button
        // that produces the cropped logo.
        binding.imageView.setOnClickListener(new PMCropActivityForUserLogo.BackClickListener());
        binding.imageView2.setOnClickListener(new PMCropActivityForUserLogo.DoneClickListener());

       // Called last because it needs the bound recycler view and posts a delayed scroll on it.
       setupShapeList();

    }

    /**
     * Adapter listener that applies the selected aspect ratio or crop shape.
     */
    class ShapeSelectListener implements FontPickListener {
        /**
         * Only the position decides the option; it is unboxed from an Integer, so a non-Integer
         * argument throws ClassCastException, and positions outside 0 to 23 match no case and
         * leave the crop view unchanged.
         */
        @Override
        public void onItemPicked(Object item, Object position, Object holder, Object list) {
            ArrayList<String> shapeList = (ArrayList<String>) item;
            int selectedPosition = (Integer) position;
            String shapeName = (String) holder;
            Activity activity1 = (Activity) list;

            // Each shape case has two drawables that must stay paired. The first is the overlay
            // drawable set on AppConstants.shapeBitmap here. The second is the mask drawable
            // that DoneClickListener picks using the same "SHAPEn" string.
            switch (selectedPosition) {
                // Frees the ratio and, like cases 1 to 7, resets the crop shape to RECTANGLE, so
                // an outline from an earlier shape pick is cleared; shapeMode RECTANGLE sends
                // DoneClickListener to the plain-crop branch.
                case 0: // Custom / Rectangle
                    binding.cropImageView.setFixedAspectRatio(false);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    shapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                // setAspectRatio takes width then height, so 1:1 gives a square crop, and the
                // fixed flag must be true for the ratio to be enforced.
                case 1: // 1:1
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    shapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                // 2 wide by 3 high gives a portrait crop; case 3 swaps the numbers for the
                // matching landscape crop.
                case 2: // 2:3
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(2, 3);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    shapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 3: // 3:2
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(3, 2);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    shapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 4: // 3:4
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(3, 4);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    shapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 5: // 4:3
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(4, 3);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    shapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 6: // 4:5
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(4, 5);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    shapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 7: // 5:4
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(5, 4);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
                    shapeMode = "RECTANGLE";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                // Every shape case locks the ratio to 1:1, so applyShapeMask later stretches its
                // mask drawable to a square crop.
                case 8: // Custom Shape 1
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    // Each shape pick replaces the shared AppConstants.shapeBitmap, so the last
                    // pick wins; the overlay and mask drawables for a case are different resources
                    // and must be kept paired by hand.
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.I)));
                    shapeMode = "SHAPE1";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                // Same steps as Shape 1 with its own overlay drawable; cases 10 to 23 repeat this
                // pattern, each writing SHAPE plus its number so DoneClickListener can find the
                // matching mask.
                case 9: // Custom Shape 2
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.M)));
                    shapeMode = "SHAPE2";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 10: // Custom Shape 3
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.Q)));
                    shapeMode = "SHAPE3";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 11: // Custom Shape 4
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.U)));
                    shapeMode = "SHAPE4";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 12: // Custom Shape 5
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.Y)));
                    shapeMode = "SHAPE5";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 13: // Custom Shape 6
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.c0)));
                    shapeMode = "SHAPE6";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 14: // Custom Shape 7
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.g0)));
                    shapeMode = "SHAPE7";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 15: // Custom Shape 8
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.k0)));
                    shapeMode = "SHAPE8";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 16: // Custom Shape 9
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.o0)));
                    shapeMode = "SHAPE9";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 17: // Custom Shape 10
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.h)));
                    shapeMode = "SHAPE10";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 18: // Custom Shape 11
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.l)));
                    shapeMode = "SHAPE11";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 19: // Custom Shape 12
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.p)));
                    shapeMode = "SHAPE12";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 20: // Custom Shape 13
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.t)));
                    shapeMode = "SHAPE13";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 21: // Custom Shape 14
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.x)));
                    shapeMode = "SHAPE14";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                case 22: // Custom Shape 15
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.B)));
                    shapeMode = "SHAPE15";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;

                // The last case, position 23, matches the last index of aspectLabels and both icon
                // arrays; a new shape needs a new case here and a new branch in DoneClickListener.
                case 23: // Custom Shape 16
                    binding.cropImageView.setFixedAspectRatio(true);
                    binding.cropImageView.setAspectRatio(1, 1);
                    binding.cropImageView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
                    AppConstants.shapeBitmap = Bitmap.createBitmap(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.F)));
                    shapeMode = "SHAPE16";
                    binding.imageView3.setVisibility(View.GONE);
                    binding.cropImageView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED and
     * AppConstants.userLogoBitmap keeps the bitmap it held when this screen opened; no
     * interstitial is shown on this path.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {


            finish();

        }


    }

    /**
     * Builds the final logo from shapeMode, closes the background screens and, once the done
     * interstitial is dismissed, publishes the logo and returns RESULT_OK.
     */
    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Each SHAPEn branch crops at the crop view's own resolution and then masks with the
            // paired drawable; only the fallback branch passes cropWidth and cropHeight to
            // getCroppedImage.
            if ( shapeMode.equals("SHAPE1") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.f);
            } else if ( shapeMode.equals("SHAPE2") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.L);
            } else if ( shapeMode.equals("SHAPE3") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.P);
            } else if ( shapeMode.equals("SHAPE4") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.T);
            } else if ( shapeMode.equals("SHAPE5") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.X);
            } else if ( shapeMode.equals("SHAPE6") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.b0);
            } else if ( shapeMode.equals("SHAPE7") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.f0);
            } else if ( shapeMode.equals("SHAPE8") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.j0);
            } else if ( shapeMode.equals("SHAPE9") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.n0);
            } else if ( shapeMode.equals("SHAPE10") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.g);
            } else if ( shapeMode.equals("SHAPE11") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.k);
            } else if ( shapeMode.equals("SHAPE12") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.o);
            } else if ( shapeMode.equals("SHAPE13") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.s);
            } else if ( shapeMode.equals("SHAPE14") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.w);
            } else if ( shapeMode.equals("SHAPE15") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.A);
            } else if ( shapeMode.equals("SHAPE16") ) {
                Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
                logoBitmap =   applyShapeMask(croppedBitmap ,R.drawable.E);
            } else {
                // RECTANGLE, the initial empty string and any unmatched value all end up here,
                // giving an unmasked crop requested at cropWidth by cropHeight.
                logoBitmap = binding.cropImageView.getCroppedImage((int)cropWidth, (int)cropHeight);
            }




            // Both background screens are closed right away through their static instances, before
            // the ad is shown, so they are gone even while the interstitial is still on screen.
            if (BackgroundChooserActivity.instance != null) {
                BackgroundChooserActivity.instance.finish();
            }

            if (BackgroundCollectionActivity.instance != null) {
                BackgroundCollectionActivity.instance.finish();
            }



            // logoBitmap reaches the shared field only inside this callback, so the caller sees
            // the new logo only after AdsHelper calls onDismissed.
            AppDataUtils.AdDismissCallback adPlacement =
                    new AppDataUtils.AdDismissCallback() {
                        @Override
                        public void onDismissed() {
                            AppConstants.userLogoBitmap = logoBitmap;

                            Bundle value = new Bundle();
                            // The "profile" extra is always "no" on this path. The bitmap itself
                            // is passed through AppConstants.userLogoBitmap, not through the intent.
                            value.putString("profile", "no");

                            Intent intent = new Intent();
                            intent.putExtras(value);

                            // RESULT_OK with this intent is set just before finish, so the caller
                            // receives it in its own onActivityResult together with the profile
                            // extra.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    };

            // The whole result path waits on this call; if AdsHelper never invokes onDismissed,
            // the screen stays open and no result is set.
            AdsHelper.showInterstitial(PMCropActivityForUserLogo.this,AdPlacement.donePlacement, adPlacement);

        }

    }

}
