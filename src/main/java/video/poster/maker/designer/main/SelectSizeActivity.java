/*
 * Presents a three-column grid of canvas sizes and, after an interstitial, saves the chosen aspect
 * ratio and opens the background picker. Three parallel arrays feed the adapter: an icon, a ratio
 * string and a label for each entry, 35 of each, so a tapped index is valid in all three. The
 * ratio is passed on through the static AppConstants.selectedRatio rather than through an intent
 * extra. onActivityResult handles request code 11 by decoding the returned image file, scaled to
 * the screen size captured in onCreate, and opening the crop screen. The activity is registered as
 * a premium listener from onCreate to onDestroy and refreshes the grid when notified.
 */
package video.poster.maker.designer.main;

import adapter.ImagePagerAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.IOException;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.store.activities.backgrounds.BackgroundCollectionActivity;

import ads.AdPlacement;
import ads.AdsHelper;
import listener.IndexClickListener;
import app.poster.ui.AppConstants;
import listeners.OnPermissionResultListener;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;

public class SelectSizeActivity extends BaseActivity implements OnPermissionResultListener {
    /**
     * Icon for each size entry. Its order must match sizesName and imgArrayRight, because one
     * index is used across all three arrays.
     */
    int[] imgArrayLeft = {R.drawable.Z3,
            R.drawable.b4,
            R.drawable.a4,
            R.drawable.e4,
            R.drawable.d4,
            R.drawable.c4,
            R.drawable.o4,
            R.drawable.n4,
            R.drawable.J2,
            R.drawable.q4,
            R.drawable.E4,
            R.drawable.D4,
            R.drawable.F4,
            R.drawable.x4,
            R.drawable.g4,
            R.drawable.h4,
            R.drawable.w4,
            R.drawable.G4,
            R.drawable.u4,
            R.drawable.v4,
            R.drawable.y4,
            R.drawable.i4,
            R.drawable.r4,
            R.drawable.s4,
            R.drawable.j4,
            R.drawable.k4,
            R.drawable.p4,
            R.drawable.l4,
            R.drawable.f4,
            R.drawable.m4,
            R.drawable.t4,
            R.drawable.z4,
            R.drawable.A4,
            R.drawable.B4,
            R.drawable.C4};
    /**
     * Ratio string stored when an entry is tapped. Several labels share a ratio; for example,
     * index 2 "(16:9)" and index 14 "Blog Banner" both store "16:9".
     */
    String[] sizesName = {"",
            "1:1",
            "16:9",
            "9:16",
            "4:3",
            "3:4",
            "16:7",
            "16:9",
            "1:1",
            "9:16",
            "2:1",
            "3:1",
            "9:16",
            "3:4",
            "16:9",
            "2:3",
            "4:3",
            "16:9",
            "3:1",
            "1:1",
            "4:3",
            "2:1",
            "1:1",
            "3:4",
            "4:3",
            "4:3",
            "3:2",
            "16:9",
            "3:4",
            "1:1",
            "3:2",
            "3:4",
            "16:9",
            "4:3",
            "3:4"};

    /**
     * Label shown for each entry. Indices 1 to 5 repeat their ratio in parentheses, and the rest
     * name a use.
     */
    String[] imgArrayRight = {"Custom",
            "(1:1)",
            "(16:9)",
            "(9:16)",
            "(4:3)",
            "(3:4)",
            "Facebook Cover",
            "Facebook Ad",
            "Instagram",
            "Instagram Story",
            "Twitter Post",
            "Twitter header",
            "Whats App",
            "Pinterest",
            "Blog Banner",
            "Blog Graphics",
            "Photo Collage",
            "Youtube",
            "Linkedin Banner",
            "Logo",
            "Post Card",
            "Business Card",
            "Invitation",
            "Invitation (portrait)",
            "Card",
            "Certificate",
            "Gift",
            "Desktop Wallpaper",
            "Announcement",
            "Icon",
            "label",
            "Poster",
            "Presentation",
            "Presentation Portrait",
            "Resume"};
    RecyclerView sizeList;
    ImageView backButton;
    /**
     * Filled from the display metrics in onCreate and later used as the bounds for decoding the
     * returned image.
     */
    float screenWidth, screenHeight;
    AdHelper adHelper;
    ImagePagerAdapter sizeAdapter;
    /**
     * A tap first shows the interstitial, and the ratio is stored and the picker opened only on
     * dismissal. For example, tapping index 19 ("Logo") sets selectedRatio to "1:1" and then opens
     * BackgroundCollectionActivity.
     */
    IndexClickListener sizeClickListener = index -> {
        AdsHelper.showInterstitial(this, AdPlacement.SIZE_SELECT, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                // Set before startActivity so that the next screen finds the ratio already in
                // place.
                AppConstants.selectedRatio = sizesName[index];
                Intent intent = new Intent(SelectSizeActivity.this, BackgroundCollectionActivity.class);
                // Opens the collection in background mode and marks that it was not started from
                // the poster screen.
                intent.putExtra("CHOOSE_TYPE", "Background");
                intent.putExtra("IsFromPosterActivity", false);
                startActivity(intent);
            }
        });
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
    }

    /**
     * Must run before setupGrid and before the back listener is attached in onCreate, since both
     * use these fields.
     */
    private void bindViews() {
        backButton = findViewById(R.id.X0);
        sizeList = findViewById(R.id.k9);
    }

    private void setupGrid() {
        // A three-column grid of the 35 size entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        sizeList.setLayoutManager(gridLayoutManager);
        sizeAdapter = new ImagePagerAdapter(this, imgArrayLeft, sizesName, imgArrayRight, sizeClickListener);
        sizeList.setAdapter(sizeAdapter);
        // Scrolling is left to the parent layout rather than driven by this list.
        sizeList.setNestedScrollingEnabled(false);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Re-binds every row; the entries themselves never change.
     */
    @Override
    public void onPermissionResult() {
        if (sizeAdapter != null) {
            sizeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts on request code 11 with RESULT_OK and data present; any other result is passed
        // to super and ignored.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            try {
                String path = data.getStringExtra("finalBackgroundPath");
                // Scales the file at the returned path to the screen dimensions and leaves it in
                // the static AppConstants.sharedBitmap, for the crop screen to read.
                AppConstants.sharedBitmap = AppConstants.decodeScaledBitmap(this, Uri.fromFile(new File(path)), screenWidth, screenHeight);
                Intent intent = new Intent(this, PMCropActivity.class);
                intent.putExtra("value", "image");
                startActivity(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Finishing waits for the interstitial to be dismissed, as it does for the size taps.
        AdsHelper.showInterstitial(this, AdPlacement.SIZE_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(SelectSizeActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // setContentView must come before bindViews, whose findViewById calls need the inflated
        // layout.
        setContentView(R.layout.q);
        ActivityTracker.track(this);
        bindViews();
        setupGrid();
        adHelper = new AdHelper(this);
        AppUtils.registerPremiumReceiver(this, this);
        // Setup the width and height of device

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size in pixels, read once when the screen is created and used for every later
        // decode.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        backButton.setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    @Override
    protected void onResume() {
        // On return while premium, the grid is re-bound. The refresh happens before
        // super.onResume.
        if (AdsHelper.isPremium()) {
            if (sizeAdapter != null) {
                sizeAdapter.notifyDataSetChanged();
            }
        }

        super.onResume();
    }

}
