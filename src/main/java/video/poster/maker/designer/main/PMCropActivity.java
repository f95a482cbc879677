/*
 * Shows a full-screen crop editor for a bitmap taken from static shared state, either a picked
 * image or a sticker, as chosen by the "value" extra. onCreate scales that bitmap to fit the
 * display minus a height allowance, loads it into the crop view and applies the selected aspect
 * ratio. Confirm and back both wait for an interstitial ad to close. Confirm then continues
 * through CropConfirmCallback, while back finishes the activity and records it with the tracker.
 */
package video.poster.maker.designer.main;

import app.databinding.CropEditorBinding2;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.jaltanix.customadstimer.AppDataUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;

import ads.AdsHelper;
import ads.AdPlacement;
import tracking.ActivityTracker;
import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;

public class PMCropActivity extends BaseActivity {
    /**
     * Set in onCreate; CropConfirmCallback reads cropImageView from it after the confirm ad
     * closes.
     */
    CropEditorBinding2 binding;
    /**
     * Starts as the shared image or sticker bitmap, then is replaced by its screen-scaled copy. It
     * stays null when "value" matches neither source.
     */
    Bitmap sourceBitmap;

    Animation slideOutAnimation, slideInAnimation;
    AdHelper permissionRequester;
    /**
     * Holds "image" or "sticker" to match where sourceBitmap came from, and stays null for any
     * other value.
     */
    String sourceType;

    /**
     * Reapplied on every regain of window focus, because the system can bring the bars back while
     * focus is away.
     */
    private void hideSystemUi(){getWindow().getDecorView().setSystemUiVisibility(12290);}
    private void onCropConfirmClick(View view){
        // The crop is read only after the ad closes, inside CropConfirmCallback.onDismissed.
        AdsHelper.showInterstitial(this, AdPlacement.cropConfirm, new CropConfirmCallback(this));
    }
    /**
     * The forcal pixels are taken off the display height before fitting. The result keeps the
     * bitmap's aspect ratio, and a null bitmap gives null.
     */
    Bitmap scaleBitmapToScreen(Bitmap bitmap, int forcal){
        float width , height;
        if (bitmap != null){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float screenWidth = displayMetrics.widthPixels;
            float screenHeight = (float) displayMetrics.heightPixels - forcal;
            float x = (float) bitmap.getWidth();
            float y = (float) bitmap.getHeight();
            float xRatio = x / y;
            float yRatio = y / x;
            // Height-fit is used only when the bitmap, scaled to the available height, is no wider
            // than the screen. Example: a 1080x2400 display with forcal 101 leaves 2299 pixels of
            // height. A 1000x2000 bitmap has ratios 0.5 and 2; at full height it would be 1149
            // wide, so it becomes 1080x2160. Every other case fits the screen width instead.
            if (screenHeight * xRatio <= screenWidth) {
                width = screenHeight * xRatio;
                height = screenHeight;
            } else {
                width = screenWidth;
                height = screenWidth * yRatio;
            }
            // The casts truncate, so either side can lose up to one pixel; passing false turns off
            // bilinear filtering.
            return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, false);
        }else{
            return null;
        }
    }
    @Override
    public void onBackPressed() {
        // The back button listener routes here too, so both paths finish only after the ad is
        // dismissed.
        AdsHelper.showInterstitial(this, AdPlacement.backPress, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(PMCropActivity.this);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and the no-title feature are set before the content view is attached,
        // as requestWindowFeature requires.
        getWindow().setFlags(1024,1024);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = (CropEditorBinding2) DataBindingUtil.setContentView(this, R.layout.pm_pm_activity_crop);
        ActivityTracker.track(PMCropActivity.this);
        permissionRequester = new AdHelper(this);
        // From API 33 only the media-images permission is checked, while older versions need both
        // storage permissions. Directories are created only if the check already passes; nothing
        // is requested here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0) {
                AppUtils.createAppDirectories(permissionRequester);
            }
        }
        else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            AppUtils.createAppDirectories(permissionRequester);
        }
        binding.relativeLayout.setVisibility(View.INVISIBLE);

        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);

        // The layout is made visible right after being hidden, so the slide-in animation is what
        // reveals it.
        binding.relativeLayout.setVisibility(View.VISIBLE);
        binding.relativeLayout.startAnimation(slideInAnimation);

        // An unknown "value" leaves sourceBitmap null, and scaleBitmapToScreen then returns null.
        if (getIntent().getExtras().getString("value").equals("image")) {
            sourceType = "image";
            sourceBitmap = AppConstants.sharedBitmap;
        } else if (getIntent().getExtras().getString("value").equals("sticker")) {
            sourceType = "sticker";
            sourceBitmap = PMPosterActivity.stickerBitmap;
        }
        // fromStore hides one panel. fromStoreBG is checked only when fromStore is false, and it
        // hides two.
        if (getIntent().getExtras().getBoolean("fromStore", false)){
            binding.relativeLayout3.setVisibility(View.GONE);
        }
        else if (getIntent().getExtras().getBoolean("fromStoreBG", false)){
            binding.relativeLayout3.setVisibility(View.GONE);
            binding.relativeLayout4.setVisibility(View.GONE);
        }
        // Falls back to 101 when there is no forcal extra.
        sourceBitmap = scaleBitmapToScreen(sourceBitmap, getIntent().getIntExtra("forcal", 101));
        binding.cropImageView.setImageBitmap(sourceBitmap);
        try {
            // An empty ratio gives a free crop, while "4:5" fixes the frame to 4 by 5. A malformed
            // value such as "4" fails on ratio[1] before the fixed ratio is enabled; the error is
            // caught and logged, and the view keeps its earlier aspect setting.
            if(AppConstants.selectedRatio.equals("")){
                binding.cropImageView.setFixedAspectRatio(false);
            } else {
                String[] ratio = AppConstants.selectedRatio.split(":");
                int widthRatio = Integer.valueOf(ratio[0]);
                int heightRatio = Integer.valueOf(ratio[1]);
                binding.cropImageView.setFixedAspectRatio(true);
                binding.cropImageView.setAspectRatio(widthRatio, heightRatio);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // imageView acts as the back button and imageView2 as confirm.
        binding.imageView.setOnClickListener(new BackClickListener());
        binding.imageView2.setOnClickListener(view -> onCropConfirmClick(view));
    }
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {hideSystemUi();}
    }
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }
}
