/*
 * Lets the user pick a poster background from a five-tab pager, but only after storage or
 * media-image permission is granted; until then a permission prompt replaces the tabs. onCreate
 * gathers folder entries from two storage folders, reads the screen size, binds views, reads the
 * intent extras and loads a banner, then shows either the tabs or the prompt. onResume checks the
 * permission again, and the galleryPending flag makes sure the tabs are built only once. The
 * listener callbacks handle selections: a chosen image file is decoded into
 * AppConstants.sharedBitmap and a crop screen is opened, and a chosen folder opens
 * BackgroundChooserActivity. Back presses show an interstitial before the activity finishes.
 */
package video.poster.maker.designer.store.activities.backgrounds;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;

import app.sticker2.FragmentListAdapter;
import ads.AdPlacement;
import ads.AdsHelper;
import poster.gradient.CollectedBackgroundFragment;
import poster.gradient.GradientFragment;
import poster.gradient.ImagePickerFragment;
import poster.gradient.LatestBackgroundFragment;
import poster.gradient.LibraryBackgroundFragment;
import listeners.OnPermissionResultListener;
import app.poster.ui.AppConstants;
import util.DimensionUtils;
import app.ui.AdHelper;
import app.ui.AppUtils;
import listeners.BackgroundCategoryListener;
import listeners.CollectedBackgroundListener;
import listeners.OnPageSwitchListener;
import logging.Logger;
import permissions.PermissionHelper;
import media.MediaPickerHelper;
import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;
import tracking.ActivityTracker;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.main.PMCropActivity;
import video.poster.maker.designer.main.PMCropActivityTwo;
import video.poster.maker.designer.main.PMPosterActivity;

/**
 * The three listener interfaces let other code hand results back here: an image path through
 * onBackgroundSelected, a folder through onBackgroundCategoryChoose, and a permission change
 * through onPermissionResult.
 */
public class BackgroundCollectionActivity extends BaseActivity implements CollectedBackgroundListener, BackgroundCategoryListener, OnPermissionResultListener {

    /**
     * Set in onCreate, so it points at the most recently created instance of this activity.
     */
    public static BackgroundCollectionActivity instance;
    ViewPager viewPager;
    LibraryBackgroundFragment tabFragment;
    LinearLayout adContainer;
    View shimmerContainer;
    TextView titleText;
    TextView permissionText;
    private AdHelper helper;
    TabLayout tabLayout;
    GradientFragment textureFragment;
    LatestBackgroundFragment imageFragment;
    CollectedBackgroundFragment colorFragment;
    ImagePickerFragment gradientFragment;
    ImageView backButton;
    Button permissionButton;
    ConstraintLayout contentLayout;
    LinearLayout permissionLayout;
    /**
     * Moves the pager to page 1, which holds the LibraryBackgroundFragment given the adapter order
     * in showContent. The null check guards calls made before bindViews has assigned the pager.
     */
    public OnPageSwitchListener pageSwitchListener = () -> {
        if (BackgroundCollectionActivity.this.viewPager != null) {
            BackgroundCollectionActivity.this.viewPager.setCurrentItem(1);
        }
    };
    Context context;
    /**
     * Filled in onCreate from the two storage folders. Here only its emptiness is read, to pick
     * the starting page.
     */
    ArrayList folders;
    String chooseType;
    /**
     * Chooses the crop screen and the ratio source in onBackgroundSelected and showContent, and is
     * passed on to the chooser and picker screens.
     */
    boolean isFromPosterActivity;
    /**
     * Screen size in pixels, captured in onCreate and used as the decode target when the activity
     * was not opened from the poster editor.
     */
    float screenWidth, screenHeight;
    ImageView loadingIcon;
    // True until the tabs have been built once
    private boolean galleryPending = true;

    /**
     * Runs on every resume. API 33+ needs READ_MEDIA_IMAGES, while older versions need both read
     * and write external storage. Content is built only while galleryPending is still true, so
     * permission granted from the settings screen shows the tabs on return, and a normal resume
     * after the tabs exist does nothing. A missing permission brings the prompt back even if the
     * tabs were already built.
     */
    private void checkMediaPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                if (galleryPending) {
                    showContent();
                }
            } else {
                showPermissionPrompt();
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (galleryPending) {
                    showContent();
                }
            } else {
                showPermissionPrompt();
            }
        }
    }

    /**
     * Must run before showContent or showPermissionPrompt, because both use these fields without
     * null checks.
     */
    private void bindViews() {
        tabLayout = findViewById(R.id.Xb);
        viewPager = findViewById(R.id.tf);
        loadingIcon = findViewById(R.id.y5);
        backButton = findViewById(R.id.r5);
        titleText = findViewById(R.id.Bc);
        contentLayout = findViewById(R.id.s7);
        permissionLayout = findViewById(R.id.B7);
        permissionText = findViewById(R.id.fe);
        permissionButton = findViewById(R.id.I);
    }

    /**
     * With no extras, chooseType stays null (an empty title) and isFromPosterActivity stays false.
     */
    private void readIntentExtras() {
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            chooseType = intentExtras.getString("CHOOSE_TYPE");
            isFromPosterActivity = intentExtras.getBoolean("IsFromPosterActivity");
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * When the permission is permanently denied, the settings dialog opens and the method returns,
     * so the prompt stays visible. Otherwise the request goes out with code 100, which
     * onRequestPermissionsResult handles, and the prompt is hidden while the system dialog is up.
     * On API 33+ with the permission already granted, no request is made but the prompt is still
     * hidden.
     */
    private void onPermissionButtonClick(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionHelper.isPermanentlyDenied(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                MediaPickerHelper.showSettingsDialog(this, 0);
                return;
            } else if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES
                        },
                        100
                );
            }
        } else {
            if (PermissionHelper.isPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                MediaPickerHelper.showSettingsDialog(this, 1);
                return;
            } else {
                requestPermissions(
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        100
                );
            }
        }
        permissionLayout.setVisibility(View.GONE);
    }

    /**
     * The shimmer view inside shimmerContainer is handed to the banner loader along with the
     * container that will hold the ad.
     */
    private void setupAd() {
        adContainer = findViewById(R.id.i7);
        shimmerContainer = findViewById(R.id.nb);
        ShimmerFrameLayout shimmerLayout = shimmerContainer.findViewById(R.id.fb);
        AdsHelper.loadBanner(this, adContainer, shimmerLayout, AdPlacement.collectionBanner, AppDataUtils.BannerSize.COLLAPSIBLE, null);
    }

    /**
     * Runs once from onCreate. Unlike checkMediaPermission it ignores galleryPending, because
     * nothing has been built yet at that point.
     */
    private void checkAndShowContent() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                showContent();
            } else {
                showPermissionPrompt();
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showContent();
            } else {
                showPermissionPrompt();
            }
        }
    }

    /**
     * When opened from the poster editor, the crop ratio comes from the poster view's size in dp
     * and the file is decoded at the poster view's pixel size before PMCropActivityTwo opens.
     * Otherwise the path must be non-empty; the file is decoded at screen size and PMCropActivity
     * opens without a ratio. A zero-sized poster view, or a decode IOException, means no crop
     * screen opens.
     */
    @Override
    public void onBackgroundSelected(String path) {
        Uri imageUri;
        if (isFromPosterActivity) {
            int width = DimensionUtils.pxToDp(this, PMPosterActivity.posterView.getWidth());
            int height = DimensionUtils.pxToDp(this, PMPosterActivity.posterView.getHeight());
            if (width > 0 && height > 0) {
                // Example: a 360x640 dp poster gives gcd 40, so the ratio is "9:16".
                int gcd = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
                String ratio = (width / gcd) + ":" + (height / gcd);
                imageUri = Uri.fromFile(new File(path));
                try {
                    AppConstants.sharedBitmap = AppConstants.decodeScaledBitmap(this, imageUri, PMPosterActivity.posterView.getWidth(), PMPosterActivity.posterView.getHeight());
                    Intent intent = new Intent(this, PMCropActivityTwo.class);
                    intent.putExtra("value", "image");
                    intent.putExtra("ratio", ratio);
                    startActivity(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (path != null && !path.equals("")) {
            imageUri = Uri.fromFile(new File(path));
            if (imageUri != null) {
                try {
                    AppConstants.sharedBitmap = AppConstants.decodeScaledBitmap(this, imageUri, screenWidth, screenHeight);
                    Intent intent = new Intent(this, PMCropActivity.class);
                    intent.putExtra("value", "image");
                    startActivity(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards the folder details and the poster flag to BackgroundChooserActivity. It is also
     * reached from onActivityResult when a result with code 31 returns a folder.
     */
    @Override
    public void onBackgroundCategoryChoose(String folderPath, String folderName, int count) {
        Intent backgroundChooserIntent = new Intent(context, BackgroundChooserActivity.class);
        backgroundChooserIntent.putExtra("FOLDER_PATH", folderPath);
        backgroundChooserIntent.putExtra("FOLDER_NAME", folderName);
        backgroundChooserIntent.putExtra("TOTAL_COUNT", count);
        backgroundChooserIntent.putExtra("IsFromPosterActivity", isFromPosterActivity);
        startActivity(backgroundChooserIntent);
    }

    /**
     * The fragments exist only after showContent has run, so each refresh is guarded. Afterwards
     * the view with id o is hidden.
     */
    @Override
    public void onPermissionResult() {
        if (tabFragment != null) {
            tabFragment.refreshAdapter();
        }

        if (imageFragment != null) {
            imageFragment.refreshAdapter();
        }
        findViewById(R.id.o).setVisibility(View.GONE);
    }

    /**
     * Clears galleryPending first so that later resumes do not rebuild the tabs. The five
     * fragments are added to the adapter in the same order as the five tab titles, so a tab's
     * index always equals its page index.
     */
    void showContent() {
        galleryPending = false;
        contentLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        titleText.setText(chooseType);
        loadingIcon.setVisibility(View.GONE);

        backButton.setOnClickListener(v -> {
            onBackClick(v);
        });

        colorFragment = new CollectedBackgroundFragment();
        imageFragment = new LatestBackgroundFragment();
        tabFragment = new LibraryBackgroundFragment();
        textureFragment = new GradientFragment();
        gradientFragment = new ImagePickerFragment();

        // These arguments go only to the GradientFragment. When the activity was opened from the
        // poster editor but posterView is null, the bundle stays empty.
        Bundle options = new Bundle();
        if (isFromPosterActivity) {
            if (PMPosterActivity.posterView != null) {
                int width = DimensionUtils.pxToDp(this, PMPosterActivity.posterView.getWidth());
                int height = DimensionUtils.pxToDp(this, PMPosterActivity.posterView.getHeight());
                // Reduce the poster size to its simplest aspect ratio
                int divisor = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
                // Example: 720x1280 gives divisor 80, so RATIO is "9:16". A non-poster launch uses
                // the app-wide selected ratio instead.
                options.putString("RATIO", (width / divisor) + ":" + (height / divisor));
                options.putString("From", "POSTERACTIVITY");
            }
        } else {
            options.putString("RATIO", AppConstants.selectedRatio);
            options.putString("From", "bg");
        }

        textureFragment.setArguments(options);
        // The ImagePickerFragment receives only the poster flag.
        Bundle options1 = new Bundle();
        options1.putBoolean("IsFromPosterActivity", isFromPosterActivity);
        gradientFragment.setArguments(options1);

        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.x)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Z)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Y)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.M)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.J)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabTextColors(getResources().getColor(R.color.f), getResources().getColor(R.color.k));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.j));

        // Page order: 0 CollectedBackgroundFragment, 1 LibraryBackgroundFragment, 2
        // LatestBackgroundFragment, 3 GradientFragment, 4 ImagePickerFragment.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), 0xffffffff);
        adapter.addFragment(colorFragment);
        adapter.addFragment(tabFragment);
        adapter.addFragment(imageFragment);
        adapter.addFragment(textureFragment);
        adapter.addFragment(gradientFragment);

        viewPager.setAdapter(adapter);
        // This listener moves the tab indicator when the user swipes, and the tab listener added
        // below moves the pager when a tab is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With five pages, a limit of 5 keeps every page alive, so switching tabs does not
        // recreate the fragments.
        viewPager.setOffscreenPageLimit(5);

        // When neither storage folder produced any entries, the pager opens on the library page
        // instead of page 0.
        if (folders.isEmpty()) {
            viewPager.setCurrentItem(1);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Leaves galleryPending unchanged, so a later grant still lets onResume build the tabs.
     */
    void showPermissionPrompt() {
        contentLayout.setVisibility(View.GONE);
        permissionLayout.setVisibility(View.VISIBLE);
        permissionText.setText(getResources().getString(R.string.i1));
        permissionButton.setOnClickListener(v -> {
            onPermissionButtonClick(v);
        });
    }

    /**
     * A successful result with code 21 passes finalPath back to this activity's caller as
     * finalBackgroundPath and closes the screen. A successful result with code 31 reopens the
     * chooser for the returned folder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String backgroundPath = data.getStringExtra("finalPath");
                Intent returnIntent = new Intent();
                returnIntent.putExtra("finalBackgroundPath", backgroundPath);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        } else if (requestCode == 31 && resultCode == Activity.RESULT_OK && data != null) {
            String folderName = data.getStringExtra("FOLDER_NAME");
            String folderPath = data.getStringExtra("FOLDER_PATH");
            int count = data.getIntExtra("TOTAL_COUNT", 0);
            this.onBackgroundCategoryChoose(folderPath, folderName, count);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fragment back-stack entries are popped first. Only with an empty stack does the interstitial
     * show, and the activity finishes and is tracked in the dismiss callback.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            AdsHelper.showInterstitial(this, AdPlacement.collectionBack, new AppDataUtils.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    BackgroundCollectionActivity.this.finish();
                    ActivityTracker.track(BackgroundCollectionActivity.this);
                }
            });
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate.
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(3);
        setContentView(R.layout.u1);

        context = this;
        instance = this;
        helper = new AdHelper(this);

        // The folder list must be filled before checkAndShowContent, because showContent reads
        // whether it is empty.
        folders = new ArrayList();
        folders.addAll(ConnectionDialogHelper.listFolders(FontStoragePaths.primaryFolder));
        folders.addAll(ConnectionDialogHelper.listFolders(FontStoragePaths.secondaryFolder));
        // Paired with the unregister call in onDestroy.
        AppUtils.registerPremiumReceiver(this, this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = (float) metrics.widthPixels;
        screenHeight = (float) metrics.heightPixels;

        bindViews();
        // Extras are read before content can be shown, because showContent uses chooseType and
        // isFromPosterActivity.
        readIntentExtras();
        setupAd();
        checkAndShowContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    /**
     * Only code 100 is handled, matching onPermissionButtonClick. API 33+ checks the permission
     * again instead of reading grantResults. On older versions, a granted first result shows
     * content only when both storage permissions are held. Otherwise content shows if both are
     * already held, and the prompt shows if they are not. This path calls showContent without
     * checking galleryPending.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                    showContent();
                } else {
                    showPermissionPrompt();
                }
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showContent();
                }
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showContent();
            } else {
                showPermissionPrompt();
            }
        }
    }

    /**
     * Also runs right after onCreate; if onCreate already showed the content, galleryPending is
     * false and checkMediaPermission builds nothing again.
     */
    @Override
    protected void onResume() {
        checkMediaPermission();
        Logger.log("PREMIUM", "onResume");
        super.onResume();
    }
}
