/*
 * Lets the user build a two-colour gradient and export it as a bitmap cut to a chosen aspect
 * ratio. onCreate reads the source and ratio extras, wires the listeners through bindViews and
 * sets TOP_BOTTOM as the starting orientation. Each later change writes to one of the shared
 * fields gradientColors, orientation, gradientType or progress and then calls updateGradient to
 * redraw image6. These changes are a picked colour, a swap, an orientation or type click, or a
 * seekbar move. The e2 click reads image6's drawing cache and puts a scaled or ratio-cropped copy
 * in AppConstants.sharedBitmap, so it exports whatever image6 last showed.
 */
package video.poster.maker.designer.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.jaltanix.customadstimer.AppDataUtils;

import ads.AdPlacement;
import ads.AdsHelper;
import app.databinding.SettingsBaseBinding;
import logging.Logger;
import app.poster.ui.AppConstants;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;
import util.DimensionUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Screen where the user builds a two-colour linear or radial gradient, previews it in image6 and
 * hands the rendered bitmap on through AppConstants.sharedBitmap.
 */
public class GradientColorActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Tag passed to Logger in updateColor.
     */
    private static final String TAG = GradientColorActivity.class.getSimpleName();
    SettingsBaseBinding binding;
    /**
     * ratio must be a "W:H" string, because updateGradient and the e2 export split it on ':' and
     * parse both parts as integers. gradientType is compared only against "LINEAR", and any other
     * value draws radial. source comes from the "From" extra and chooses the export path.
     */
    String ratio = "1:1", gradientType = "LINEAR", source;
    GradientDrawable.Orientation orientation;
    /**
     * Index 0 is the start colour and index 1 the end colour. openColorPicker, updateColor and the
     * swap branch all address the entries by these positions.
     */
    int[] gradientColors = new int[]{Color.parseColor("#45A2F9"), Color.parseColor("#6C66DE")};
    /**
     * Set from PMPosterActivity.posterView only on the POSTERACTIVITY export path, as the target
     * size of the scaled bitmap.
     */
    float posterWidth, posterHeight;
    /**
     * Filled by bindViews in the order highlightSelected compares against: image1, image2, image3,
     * imgGoogle.
     */
    ImageView[] colorViews = new ImageView[4];
    Animation linearAnimation, radialAnimation;
    /**
     * Radial radius as a percentage of the shorter side of the cropped preview. onProgressChanged
     * keeps it at 2 or above.
     */
    private int progress = 50;
    private AdHelper activityHelper;

    private void updateGradient() {
        // Resolve ratio (fallback to 1:1 if empty)
        if ("".equals(ratio)) {
            ratio = "1:1";
        }

        // Build the gradient drawable
        GradientDrawable gradient = new GradientDrawable(
                orientation,
                new int[]{gradientColors[0], gradientColors[1]}
        );
        // mutate detaches this drawable's state from any shared constant state before the type and
        // radius are changed on it.
        gradient.mutate();

        if (gradientType.equals("LINEAR")) {
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);

            // Render gradient to bitmap at fixed base size
            Bitmap fullBitmap = AppUtils.drawableToSizedBitmap(gradient, 160, 160);

            String[] ratioParts = ratio.split(":");
            int numerator   = Integer.parseInt(ratioParts[0]);
            int denominator = Integer.parseInt(ratioParts[1]);

            // Crop the gradient bitmap to the chosen ratio
            Bitmap croppedBitmap = cropToRatio(fullBitmap, numerator, denominator);
            binding.image6.setImageBitmap(croppedBitmap);

        } else { // RADIAL gradient

            // Start with blank canvas to compute ratio crop dimensions
            Bitmap blankBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);

            String[] ratioParts = ratio.split(":");
            int numerator   = Integer.parseInt(ratioParts[0]);
            int denominator = Integer.parseInt(ratioParts[1]);

            Bitmap croppedBitmap = cropToRatio(blankBitmap, numerator, denominator);
            gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);

            // Set radius based on cropped bitmap size
            if (croppedBitmap.getWidth() > croppedBitmap.getHeight()) {
                gradient.setGradientRadius(croppedBitmap.getHeight() * progress / 100);
            } else {
                gradient.setGradientRadius(croppedBitmap.getWidth() * progress / 100);
            }

            // Render radial gradient to bitmap
            Bitmap gradientBitmap = AppUtils.drawableToSizedBitmap(gradient, croppedBitmap.getWidth(), croppedBitmap.getHeight());
            binding.image6.setImageBitmap(gradientBitmap);
        }
    }

    /**
     * Must run before highlightSelected or updateOrientationSelection, because both read
     * colorViews.
     */
    private void bindViews() {
        colorViews[0] = binding.image1;
        colorViews[1] = binding.image2;
        colorViews[2] = binding.image3;
        colorViews[3] = binding.imgGoogle;
        binding.image7.setOnClickListener(this);
        binding.image4.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.tvRadio1.setOnClickListener(this);
        binding.tvRadio2.setOnClickListener(this);

        binding.image1.setOnClickListener(this);
        binding.image2.setOnClickListener(this);
        binding.image3.setOnClickListener(this);

        binding.imgGoogle.setOnClickListener(this);
        binding.image5.setOnClickListener(this);
        binding.imgService.setOnClickListener(this);
        binding.seekbar.setOnSeekBarChangeListener(this);
        // linearAnimation plays when topLayout is shown and radialAnimation when bottomLayout is
        // shown.
        this.linearAnimation = AnimationUtils.loadAnimation(this, R.anim.d);
        this.radialAnimation = AnimationUtils.loadAnimation(this, R.anim.c);
    }

    /**
     * Height that keeps bitmapW at ratioW:ratioH. Example: 160*9/16 = 90.
     */
    private float computeHeightForRatio(int ratioW, int ratioH, float bitmapW, float bitmapH) {
        return bitmapW * ratioH / ratioW;
    }

    /**
     * Width that keeps bitmapH at ratioW:ratioH. Example: 160*16/9 ≈ 284.4 for a 160-pixel height.
     */
    private float computeWidthForRatio(int ratioW, int ratioH, float bitmapW, float bitmapH) {
        return bitmapH * ratioW / ratioH;
    }

    /**
     * Maps the orientation to its view id and reuses highlightSelected. Any orientation other than
     * the first three falls to B4.
     */
    private void updateOrientationSelection(GradientDrawable.Orientation orientation2) {
        if (orientation2 == GradientDrawable.Orientation.TOP_BOTTOM) {
            highlightSelected(R.id.y4);
        } else if (orientation2 == GradientDrawable.Orientation.LEFT_RIGHT) {
            highlightSelected(R.id.z4);
        } else if (orientation2 == GradientDrawable.Orientation.TL_BR) {
            highlightSelected(R.id.A4);
        } else {
            highlightSelected(R.id.B4);
        }
    }

    /**
     * which is "start" for the first colour, and any other value edits the end colour. The dialog
     * opens on the current colour, only onOk writes back through updateColor, and cancel leaves
     * both colours unchanged.
     */
    private void openColorPicker(final String which) {
        int colorToEdit = which.equals("start") ? this.gradientColors[0] : this.gradientColors[1];
        new AmbilWarnaDialog(this, colorToEdit, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color2) {
                GradientColorActivity.this.updateColor(color2, which);
            }

            public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
            }
        }).show();
    }

    /**
     * Centre-crops along one axis to widthRatio:heightRatio. Both candidate sizes are computed,
     * and a centred band is cut only on the axis where the candidate is smaller than the source.
     * Example on 160x160 with 9:16: newWidth is 90 and newHeight about 284.4, so the result starts
     * at x=35, is 90 wide and keeps the full height. When both candidates equal the source, the
     * same bitmap object is returned. When neither is smaller and they do not both match, the
     * result is null.
     */
    public Bitmap cropToRatio(Bitmap bitmap, int widthRatio, int heightRatio) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float bitmapWidthFloat = (float) bitmapWidth;
        float bitmapHeightFloat = (float) bitmapHeight;
        float newWidth = computeWidthForRatio(widthRatio, heightRatio, bitmapWidthFloat, bitmapHeightFloat);
        float newHeight = computeHeightForRatio(widthRatio, heightRatio, bitmapWidthFloat, bitmapHeightFloat);
        Bitmap resultBitmap = null;
        if (newWidth <= bitmapWidthFloat && newWidth < bitmapWidthFloat) {
            int cropOffsetX = (int) ((bitmapWidthFloat - newWidth) / 2.0f);
            resultBitmap = Bitmap.createBitmap(bitmap, cropOffsetX, 0, (int) newWidth, (int) bitmapHeightFloat);
        }
        if (newHeight <= bitmapHeightFloat && newHeight < bitmapHeightFloat) {
            int cropOffsetY = (int) ((bitmapHeightFloat - newHeight) / 2.0f);
            resultBitmap = Bitmap.createBitmap(bitmap, 0, cropOffsetY, (int) bitmapWidthFloat, (int) newHeight);
        }
        if (newWidth == bitmapWidthFloat && newHeight == bitmapHeightFloat) {
            return bitmap;
        }
        return resultBitmap;
    }


    /**
     * Tints the view whose id matches with R.color.d and the other three with R.color.c. An id
     * that matches none of the first three tints the fourth.
     */
    public void highlightSelected(int orientId) {
        if (this.colorViews[0].getId() == orientId) {
            this.colorViews[0].setColorFilter(getResources().getColor(R.color.d));
            this.colorViews[1].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[2].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[3].setColorFilter(getResources().getColor(R.color.c));
        } else if (this.colorViews[1].getId() == orientId) {
            this.colorViews[0].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[1].setColorFilter(getResources().getColor(R.color.d));
            this.colorViews[2].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[3].setColorFilter(getResources().getColor(R.color.c));
        } else if (this.colorViews[2].getId() == orientId) {
            this.colorViews[0].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[1].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[2].setColorFilter(getResources().getColor(R.color.d));
            this.colorViews[3].setColorFilter(getResources().getColor(R.color.c));
        } else {
            this.colorViews[0].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[1].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[2].setColorFilter(getResources().getColor(R.color.c));
            this.colorViews[3].setColorFilter(getResources().getColor(R.color.d));
        }
    }

    public void updateColor(int hue, String which) {
        // %08X gives eight hex digits including alpha, so 0xFF45A2F9 becomes "#FF45A2F9", which
        // Color.parseColor reads as AARRGGBB.
        String hexColor = String.format("%08X", new Object[]{hue});
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        sb.append(hexColor);
        String colors = sb.toString();
        Logger.log(TAG, "updateColor: " + colors);
        View uiView;
        // image7 shows the start colour and image4 the end colour; the swap branch in onClick
        // repaints the same two views.
        if (which.equals("start")) {
            this.gradientColors[0] = hue;
            uiView = this.binding.image7;
        } else {
            this.gradientColors[1] = hue;
            uiView = this.binding.image4;
        }
        uiView.setBackgroundColor(Color.parseColor(colors));
        updateGradient();
    }

    /**
     * Back does not call super. The activity finishes and is tracked only when the interstitial's
     * dismiss callback runs.
     */
    public void onBackPressed() {
        AdsHelper.showInterstitial(this, AdPlacement.GRADIENT_COLOR_BACK, new AppDataUtils.AdDismissCallback() {
            public void onDismissed() {
                GradientColorActivity.this.finish();
                ActivityTracker.track(GradientColorActivity.this);
            }
        });
    }

    /**
     * e2 is handled in its own if statement, ahead of the else-if chain for the other ids.
     */
    public void onClick(View view) {
        int gid = view.getId();
        if (gid == R.id.e2) {
            // From the poster screen, the export is scaled to the poster view's current size
            // rather than cropped. It is returned through a broadcast whose action is the package
            // name plus ".USER_ACTION".
            if (this.source.equals("POSTERACTIVITY")) {
                this.posterWidth = (float) PMPosterActivity.posterView.getWidth();
                this.posterHeight = (float) PMPosterActivity.posterView.getHeight();
                this.binding.image6.setDrawingCacheEnabled(true);
                AppConstants.sharedBitmap = DimensionUtils.scaleBitmap(this.binding.image6.getDrawingCache(), (int) this.posterWidth, (int) this.posterHeight);
                Intent intent = new Intent(getPackageName() + ".USER_ACTION");
                intent.putExtra("profile", "no");
                intent.putExtra("value", "image");
                intent.putExtra("loadUserFrame", true);
                sendBroadcast(intent);
                finish();
            } else if (AdsHelper.canProceed()) {
                this.binding.image6.setDrawingCacheEnabled(true);
                String[] splitRatio = this.ratio.split(":");
                // The drawing cache is cropped again using this screen's ratio, while
                // PMPosterActivity receives AppConstants.selectedRatio as its ratio extra.
                AppConstants.sharedBitmap = cropToRatio(this.binding.image6.getDrawingCache(), Integer.parseInt(splitRatio[0]), Integer.parseInt(splitRatio[1]));

                Intent o = new Intent(this, PMPosterActivity.class);
                o.putExtra("ratio", AppConstants.selectedRatio);
                o.putExtra("loadUserFrame", true);
                startActivity(o);
                finish();
            }
        }
        if (gid == R.id.r3) {
            onBackPressed();
        } else if (gid == R.id.J4) {
            openColorPicker("start");
        } else if (gid == R.id.y4) {
            this.orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            highlightSelected(R.id.y4);
            updateGradient();
        } else if (gid == R.id.z4) {
            this.orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            highlightSelected(R.id.z4);
            updateGradient();
        } else if (gid == R.id.A4) {
            this.orientation = GradientDrawable.Orientation.TL_BR;
            highlightSelected(R.id.A4);
            updateGradient();
        } else if (gid == R.id.B4) {
            this.orientation = GradientDrawable.Orientation.TR_BL;
            highlightSelected(R.id.B4);
            updateGradient();
        } else if (gid == R.id.E4) {
            openColorPicker("end");
        } else if (gid == R.id.F4) {
            // Swaps the two colours in place and repaints both swatches before redrawing.
            int selectedStartColor = this.gradientColors[0];
            int[] iArr = this.gradientColors;
            int start = iArr[1];
            iArr[0] = start;
            iArr[1] = selectedStartColor;
            this.binding.image7.setBackgroundColor(start);
            this.binding.image4.setBackgroundColor(this.gradientColors[1]);
            updateGradient();
        } else if (gid == R.id.S8) {
            // Switching type toggles the radio pair and shows topLayout for linear or bottomLayout
            // for radial, animating whichever one is shown.
            this.binding.tvRadio1.setChecked(true);
            this.binding.tvRadio2.setChecked(false);
            this.gradientType = "LINEAR";
            this.binding.topLayout.setVisibility(View.VISIBLE);
            this.binding.topLayout.startAnimation(this.linearAnimation);
            this.binding.bottomLayout.setVisibility(View.GONE);
            updateGradient();
        } else if (gid == R.id.T8) {
            this.binding.tvRadio1.setChecked(false);
            this.binding.tvRadio2.setChecked(true);
            this.gradientType = "RADIAL";
            this.binding.topLayout.setVisibility(View.GONE);
            this.binding.bottomLayout.setVisibility(View.VISIBLE);
            this.binding.bottomLayout.startAnimation(this.radialAnimation);
            updateGradient();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_gradient_color);
        this.activityHelper = new AdHelper(this);
        if (getIntent().getExtras() != null) {
            this.source = getIntent().getExtras().getString("From");
            // Both extras are read only when the intent carries extras; otherwise ratio keeps
            // "1:1" and source stays null.
            this.ratio = getIntent().getExtras().getString("RATIO");
        }
        bindViews();
        this.orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        // bindViews has already attached the listener. If the layout's initial progress is not 50,
        // this call fires onProgressChanged and gives image6 its first draw, with the orientation
        // set just above.
        this.binding.seekbar.setProgress(this.progress);
        this.binding.seekbar.setMax(100);
        // gradientType still holds its initial "LINEAR" here, so the first branch is the one that
        // runs on creation.
        if (this.gradientType.equals("LINEAR")) {
            this.binding.tvRadio1.setChecked(true);
            this.binding.tvRadio2.setChecked(false);
            this.binding.topLayout.setVisibility(View.VISIBLE);
            this.binding.topLayout.setAnimation(this.linearAnimation);
            this.binding.bottomLayout.setVisibility(View.GONE);
        } else {
            this.binding.tvRadio1.setChecked(false);
            this.binding.tvRadio2.setChecked(true);
            this.binding.topLayout.setVisibility(View.GONE);
            this.binding.bottomLayout.setVisibility(View.VISIBLE);
            this.binding.bottomLayout.setAnimation(this.radialAnimation);
        }
        updateOrientationSelection(this.orientation);
    }

    public void onProgressChanged(SeekBar seekBar, int progress2, boolean fromUser) {
        this.progress = progress2;
        // fromUser is not checked, so programmatic changes also redraw. Values 0 and 1 are raised
        // to 2, so the radius percentage is never below 2.
        if (progress2 <= 1) {
            this.progress = 2;
        }
        updateGradient();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
