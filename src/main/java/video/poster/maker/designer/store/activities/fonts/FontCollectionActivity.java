/*
 * Hosts a four-page font picker behind a media or storage permission and returns the chosen font's
 * file path. onCreate reads the entries in the collection folder, binds the views and reads the
 * CHOOSE_TYPE title, then builds the tabs or shows a permission prompt. onResume and the
 * permission callback repeat that check. A font arrives through onFontChoose, either directly as a
 * FontChooseListener or through onActivityResult from FontChooserActivity (request 22) and
 * SearchFontActivity (request 32). onFontChoose copies the file into the download and cache
 * folders, then finishes with the original path under "finalBackgroundPath".
 */
package video.poster.maker.designer.store.activities.fonts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.store.adapters.FontPagerAdapter;
import ads.AdPlacement;
import ads.AdsHelper;
import app.fonts.FontCollectionFragment;
import app.fonts.FontImportFragment;
import app.fonts.FontLibraryFragment;
import app.fonts.LatestFontFragment;
import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;
import listeners.FontCategoryChooseListener;
import listeners.FontChooseListener;
import listeners.OnPageSwitchListener;
import permissions.PermissionHelper;
import media.MediaPickerHelper;
import listeners.OnPermissionResultListener;
import storage.FontStoragePaths;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;
import app.ui.FileCopyHelper;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.store.activities.SearchFontActivity;

public class FontCollectionActivity extends BaseActivity implements FontChooseListener, FontCategoryChooseListener, OnPermissionResultListener {

    Context context;
    private AdHelper urlHelper;
    /**
     * Stays true until setupTabs first runs. checkPermissions builds the tabs only while it is
     * true, because each setupTabs call adds four more tabs and pages.
     */
    private boolean loaded = true;
    EditText searchEditText;
    FontImportFragment favoriteFragment;
    String chooseType;
    ConstraintLayout contentLayout;
    LinearLayout permissionLayout;
    TextView permissionText;
    Button permissionButton;
    FontCollectionFragment allFontsFragment;
    LatestFontFragment downloadFragment;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView hiddenImageView;
    FontLibraryFragment myFontsFragment;
    /**
     * A raw list of the entries found in COLLECTION_DIR at creation. Only its emptiness is used,
     * to pick the starting page.
     */
    ArrayList collectedFonts;
    TextView titleText;
    ImageView backButton;
    LinearLayout adLayout;
    View adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are set before super.onCreate and setContentView, and the soft
        // keyboard starts hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.w1);
        context = this;
        urlHelper = new AdHelper(this);
        collectedFonts = new ArrayList();
        collectedFonts.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.COLLECTION_DIR));
        AppUtils.registerPremiumReceiver(this, this);
        bindViews();
        readIntentExtras();
        // API 33 and above need READ_MEDIA_IMAGES, while older versions need both read and write
        // external storage. Either way, a missing permission shows the prompt instead of the tabs.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                setupTabs();
            } else {
                showPermissionDenied();
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setupTabs();
            } else {
                showPermissionDenied();
            }
        }
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    @Override
    protected void onResume() {
        // The same check runs on every resume. A permission granted from the settings screen
        // builds the tabs on return, and a revoked one brings back the prompt.
        checkPermissions();
        super.onResume();
    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                if (loaded) {
                    setupTabs();
                }
            } else {
                showPermissionDenied();
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (loaded) {
                    setupTabs();
                }
            } else {
                showPermissionDenied();
            }
        }
    }

    private void bindViews() {
        tabLayout = findViewById(R.id.Xb);
        viewPager = findViewById(R.id.tf);
        hiddenImageView = findViewById(R.id.y5);
        backButton = findViewById(R.id.r5);
        titleText = findViewById(R.id.Bc);
        searchEditText = findViewById(R.id.u2);
        contentLayout = findViewById(R.id.t7);
        permissionLayout = findViewById(R.id.B7);
        permissionText = findViewById(R.id.fe);
        permissionButton = findViewById(R.id.I);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chooseType = bundle.getString("CHOOSE_TYPE");
        }
    }

    /**
     * Tabs and pages are added in the same order, so tab position i maps straight to pager index
     * i. The page-change listener moves the tab indicator on swipes, and the tab-selected listener
     * moves the pager on taps. With an empty collection, the pager opens on the second page (index
     * 1) instead of the first.
     */
    private void setupTabs() {
        loaded = false;
        contentLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        titleText.setText(chooseType);
        hiddenImageView.setVisibility(View.GONE);
        backButton.setOnClickListener(this::onBackClicked);
        allFontsFragment = new FontCollectionFragment();
        myFontsFragment = new FontLibraryFragment();
        downloadFragment = new LatestFontFragment();
        favoriteFragment = new FontImportFragment();
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.x)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Z)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Y)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.y)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabTextColors(getResources().getColor(R.color.f), getResources().getColor(R.color.k));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.j));
        FontPagerAdapter pagerAdapter = new FontPagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.addPage(allFontsFragment);
        pagerAdapter.addPage(myFontsFragment);
        pagerAdapter.addPage(downloadFragment);
        pagerAdapter.addPage(favoriteFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 4 keeps all four pages alive.
        viewPager.setOffscreenPageLimit(4);
        if (collectedFonts.isEmpty()) {
            viewPager.setCurrentItem(1);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        searchEditText.setOnEditorActionListener(this::onSearchAction);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Handles only the search and done keyboard actions, returning true to consume them; any other
     * action returns false and gets the default handling. Empty text only shows a toast. Otherwise
     * the keyboard is hidden, SearchFontActivity starts with request code 32, and the box is
     * cleared after the launch.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            if (searchEditText.getText().toString().isEmpty() || searchEditText.getText().length() == 0) {
                Toast.makeText(context, "Please enter text to search", Toast.LENGTH_SHORT).show();
            } else {
                ConnectionDialogHelper.hideKeyboard(this, searchEditText);
                Intent intent = new Intent(context, SearchFontActivity.class);
                intent.putExtra("type", "Font");
                intent.putExtra("SEARCH_WORD", searchEditText.getText().toString());
                startActivityForResult(intent, 32);
                searchEditText.getText().clear();
            }
            return true;
        }
        return false;
    }

    /**
     * On API 33+, an already granted permission leads to no request, yet the prompt is still
     * hidden below. Before 33, only the write permission is checked for permanent denial before
     * both permissions are requested with code 100.
     */
    private void onPermissionButtonClick(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Once the permission was refused, the settings dialog opens instead of the permission
            // request.
            if (PermissionHelper.isPermanentlyDenied(this, "android.permission.READ_MEDIA_IMAGES")) {
                MediaPickerHelper.showSettingsDialog(this, 0);
                return;
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 100);
            }
        } else if (PermissionHelper.isPermanentlyDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaPickerHelper.showSettingsDialog(this, 1);
            return;
        } else {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 100);
        }
        // Hidden while the permission request is shown; it comes back only if the permission
        // callback or a later resume finds the permission still missing.
        permissionLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of requests 22 and 32 are read the same way, through their "finalPath" extra. A
        // cancelled result or one without data is ignored.
        if ((requestCode == 22 && resultCode == RESULT_OK) || (requestCode == 32 && resultCode == RESULT_OK)) {
            if (data != null) {
                onFontChoose(data.getStringExtra("finalPath"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadBannerAd() {
        adLayout = findViewById(R.id.i7);
        adContainer = findViewById(R.id.nb);
        ShimmerFrameLayout shimmerFrameLayout = adContainer.findViewById(R.id.fb);
        AdsHelper.loadBanner(this, adLayout, shimmerFrameLayout, AdPlacement.FONT_COLLECTION_BANNER, AppDataUtils.BannerSize.COLLAPSIBLE, null);
    }

    /**
     * Refreshes the two fragments created by setupTabs, skipping them if the tabs were never
     * built, then hides the view with id o.
     */
    @Override
    public void onPermissionResult() {
        if (myFontsFragment != null) {
            myFontsFragment.refreshAdapter();
        }
        if (downloadFragment != null) {
            downloadFragment.refreshAdapter();
        }
        findViewById(R.id.o).setVisibility(View.GONE);
    }

    /**
     * Moves the pager to its second page when invoked. The null check covers a call made before
     * bindViews assigns viewPager.
     */
    public OnPageSwitchListener tabSwitchListener = new OnPageSwitchListener() {
        @Override
        public void switchPage() {
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        }
    };

    /**
     * Shows the prompt and binds the button each time it is called; a new listener simply replaces
     * the previous one.
     */
    void showPermissionDenied() {
        contentLayout.setVisibility(View.GONE);
        permissionLayout.setVisibility(View.VISIBLE);
        permissionText.setText(getResources().getString(R.string.i1));
        permissionButton.setOnClickListener(this::onPermissionButtonClick);
    }

    @Override
    public void onBackPressed() {
        // Finishing waits for the interstitial's dismiss callback, so the activity closes only
        // once the ad flow has ended.
        AdsHelper.showInterstitial(this, AdPlacement.FONT_COLLECTION_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(FontCollectionActivity.this);
            }
        });
    }

    /**
     * Code 100 is the request sent from onPermissionButtonClick. On API 33+ the result arrays are
     * ignored and the permission is checked again. Before 33, a granted first entry builds the
     * tabs only when both permissions now hold. An empty or denied first entry still builds them
     * if both happen to be granted, and otherwise shows the prompt again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                    setupTabs();
                } else {
                    showPermissionDenied();
                }
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    setupTabs();
                }
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setupTabs();
            } else {
                showPermissionDenied();
            }
        }
    }

    /**
     * The file name is the text after the last slash, so "/sdcard/Fonts/Roboto.ttf" gives
     * "Roboto.ttf". It is appended to DOWNLOAD_DIR and CACHE_DIR with no separator added. Each
     * copy happens only when that name is absent, so an existing file with the same name is kept.
     * mkdir creates only the last folder level. An IOException is logged and the result is still
     * returned.
     */
    @Override
    public void onFontChoose(String filePath) {
        try {
            String cachePath = FontStoragePaths.CACHE_DIR;
            File cacheDir = new File(cachePath);
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }

            String downloadPath = FontStoragePaths.DOWNLOAD_DIR;
            File downloadDir = new File(downloadPath);
            if (!downloadDir.exists()) {
                downloadDir.mkdir();
            }

            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

            String downloadFilePath = downloadPath + fileName;
            String cacheFilePath = cachePath + fileName;

            File downloadFile = new File(downloadFilePath);
            File cacheFile = new File(cacheFilePath);

            if (!downloadFile.exists()) {
                FileCopyHelper.copy(filePath, downloadFilePath);
            }
            if (!cacheFile.exists()) {
                FileCopyHelper.copy(filePath, cacheFilePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The original filePath, not either copy, is returned under "finalBackgroundPath".
        Intent resultIntent = new Intent();
        resultIntent.putExtra("finalBackgroundPath", filePath);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Opens FontChooserActivity for the chosen folder with request code 22; its "finalPath" result
     * comes back through onActivityResult into onFontChoose.
     */
    @Override
    public void onFontCategoryChoose(int fontId, String fontType) {
        Intent intent = new Intent(context, FontChooserActivity.class);
        intent.putExtra("FOLDER_NAME", fontType);
        intent.putExtra("FOLDER_ID", fontId);
        startActivityForResult(intent, 22);
    }
}
