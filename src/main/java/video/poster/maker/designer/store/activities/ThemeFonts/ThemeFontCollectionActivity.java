/*
 * Hosts a three-tab theme font picker behind a storage or media permission check, then returns the
 * chosen font's paths to the caller. onCreate binds views, reads the CHOOSE_TYPE extra and either
 * builds the tabs or shows a permission panel. onResume and the permission callback repeat that
 * check, and the showContentPending flag keeps onResume from building the tabs twice. A choice can
 * arrive through the selection and folder callbacks, from a folder chooser (request 23), or from a
 * search screen (request 33) whose result opens that chooser. Every path ends in
 * onThemeFontSelected, which copies the font file into storage folders and finishes with
 * RESULT_OK.
 */
package video.poster.maker.designer.store.activities.ThemeFonts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.jaltanix.customadstimer.AppDataUtils.AdDismissCallback;
import com.jaltanix.customadstimer.AppDataUtils.BannerSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.sticker2.FragmentListAdapter;

import themefont.LatestThemeFontFragment;
import themefont.ThemeFontLibraryFragment;
import themefont.ThemeFontsFragment;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.store.activities.SearchThemeFontActivity;

import listener.OnFolderOpenListener;
import listeners.OnPageSwitchListener;
import listener.OnThemeFontSelectedListener;

import utils.ConnectionDialogHelper;

import app.ui.AdHelper;
import app.ui.AppUtils;
import app.ui.FileCopyHelper;

import listeners.OnPermissionResultListener;
import tracking.ActivityTracker;
import permissions.PermissionHelper;
import media.MediaPickerHelper;
import storage.FontStoragePaths;
import ads.AdsHelper;
import ads.AdPlacement;

public class ThemeFontCollectionActivity extends BaseActivity implements OnThemeFontSelectedListener, OnFolderOpenListener, OnPermissionResultListener {
    private AdHelper themeFontManager;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView backIcon, searchIcon;
    TextView titleText;
    EditText searchInput;
    Context appContext;
    ThemeFontsFragment themeFontsFragment;
    ThemeFontLibraryFragment themeFontLibraryFragment;
    LatestThemeFontFragment themeFontFolderFragment;
    VideoPosterDatabaseHelper themeFontAdapterHelper;
    /**
     * Filled from the database helper in onCreate and read once in showContent, where an empty
     * list makes the pager start on the library page.
     */
    ArrayList selectedThemes;
    String chooseType;
    LinearLayout permissionLayout;
    ConstraintLayout contentLayout;
    TextView permissionMessage;
    Button permissionButton;
    LinearLayout adContainer;
    View adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(3);
        this.setContentView(R.layout.activity_theme_font_collection);
        appContext = this;
        themeFontManager = new AdHelper(this);
        this.themeFontAdapterHelper = new VideoPosterDatabaseHelper(this.getApplicationContext());
        this.selectedThemes = new ArrayList();
        this.selectedThemes = this.themeFontAdapterHelper.getThemeFonts();
        // Registered here and unregistered in onDestroy, so each create and destroy pair leaves
        // the registration balanced.
        AppUtils.registerPremiumReceiver(this, this);
        // Views and the CHOOSE_TYPE extra must be ready before the permission branch below,
        // because both outcomes touch the bound layouts and showContent sets the title from
        // chooseType.
        bindViews();
        readIntentExtras();
        // On Android 13 and later only READ_MEDIA_IMAGES is checked; on older versions both
        // external storage permissions must be held, or the prompt replaces the content.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                showContent();
            } else {
                showPermissionPrompt();
            }
        } else {
            if (this.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showContent();
            } else {
                showPermissionPrompt();
            }
        }
        // Banner loading runs whichever branch was taken, so ads appear on the permission panel as
        // well as on the tabs.
        setupAds();

    }

    @Override
    protected void onResume() {
        // Repeats the permission check on every resume, so granting access in system settings and
        // returning shows the tabs; e.g. denied in onCreate leaves showContentPending true, and
        // after a later grant this call builds the tabs once.
        checkStoragePermission();
        super.onResume();
    }

    /**
     * Moves the pager to index 1, the second of the three pages added in showContent, and does
     * nothing while the pager is unbound.
     */
    public OnPageSwitchListener pageSwitchListener = new OnPageSwitchListener() {
        @Override
        public void switchPage() {
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        }
    };
    // The tabs are set up only once, the first time the permission is available.
    private boolean showContentPending = true;

    /**
     * Unlike onCreate, this builds the content only while showContentPending is still true, so a
     * resume after the tabs exist leaves them alone, while a missing permission still swaps in the
     * prompt.
     */
    private void checkStoragePermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                if (showContentPending) {
                    showContent();
                }
            } else {
                showPermissionPrompt();
            }
        } else {
            if (this.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (showContentPending) {
                    showContent();
                }
            } else {
                showPermissionPrompt();
            }
        }
    }

    private void bindViews() {
        this.tabLayout = (TabLayout) this.findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        this.backIcon = (ImageView) this.findViewById(R.id.back_icon);
        this.searchIcon = (ImageView) this.findViewById(R.id.search_icon);
        this.titleText = (TextView) this.findViewById(R.id.title_text);
        this.searchInput = (EditText) this.findViewById(R.id.search_input);
        contentLayout = (ConstraintLayout) this.findViewById(R.id.content_layout);
        permissionLayout = (LinearLayout) this.findViewById(R.id.permission_layout);
        permissionMessage = (TextView) this.findViewById(R.id.permission_message);
        permissionButton = (Button) this.findViewById(R.id.permission_button);
    }


    /**
     * chooseType stays null when the intent has no extras or no CHOOSE_TYPE key, and the title is
     * then set from that null value.
     */
    private void readIntentExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.chooseType = extras.getString("CHOOSE_TYPE");
        }

    }

    /**
     * Clears the pending flag first, shows the content layout and hides the permission panel. It
     * then adds three tabs and three pages in the same order, so each tab position equals its page
     * index, which the tab listener below relies on.
     */
    private void showContent() {
        showContentPending = false;

        contentLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        this.titleText.setText(this.chooseType);
        this.backIcon.setVisibility(View.GONE);
        // The search icon runs onBackClicked, which goes through the ad-gated back handling
        // instead of starting a search.
        this.searchIcon.setOnClickListener(this::onBackClicked);
        this.themeFontsFragment = new ThemeFontsFragment();
        this.themeFontLibraryFragment = new ThemeFontLibraryFragment();
        this.themeFontFolderFragment = new LatestThemeFontFragment();
        this.tabLayout.addTab(this.tabLayout.newTab().setText(this.getResources().getString(R.string.tab_theme_fonts)));
        this.tabLayout.addTab(this.tabLayout.newTab().setText(this.getResources().getString(R.string.tab_library)));
        this.tabLayout.addTab(this.tabLayout.newTab().setText(this.getResources().getString(R.string.tab_folders)));
        this.tabLayout.setTabGravity(1);
        this.tabLayout.setTabTextColors(this.getResources().getColor(R.color.tab_text_normal), this.getResources().getColor(R.color.tab_text_selected));
        this.tabLayout.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.tab_indicator));
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), 1);
        adapter.addFragment(this.themeFontsFragment);
        adapter.addFragment(this.themeFontLibraryFragment);
        adapter.addFragment(this.themeFontFolderFragment);
        this.viewPager.setAdapter(adapter);
        // Pager swipes update the selected tab through this listener, while the tab listener added
        // below moves the pager on taps, keeping the two in step.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.viewPager.setOffscreenPageLimit(3);
        // When no theme fonts are saved, the pager opens on the library page at index 1 instead of
        // the first page.
        if (this.selectedThemes.isEmpty()) {
            this.viewPager.setCurrentItem(1);
        }

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        this.searchInput.setOnEditorActionListener(this::onSearchAction);
    }

    private void onBackClicked(View view) {
        this.onBackPressed();
    }

    /**
     * Handles only the search and done editor actions; returning false for others leaves them to
     * the default editor handling. Non-empty text hides the keyboard, starts the search screen
     * with request code 33 and clears the box, empty text shows a toast, and both cases consume
     * the action.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            if (!this.searchInput.getText().toString().isEmpty() && this.searchInput.getText().length() != 0) {
                ConnectionDialogHelper.hideKeyboard(this, searchInput);
                Intent intent = new Intent(appContext, SearchThemeFontActivity.class);
                intent.putExtra("type", "ThemeFont");
                intent.putExtra("SEARCH_WORD", this.searchInput.getText().toString());
                this.startActivityForResult(intent, 33);
                this.searchInput.getText().clear();
            } else {
                Toast.makeText(appContext, "Please enter text to search", 0).show();
            }

            return true;
        } else {
            return false;
        }
    }


    /**
     * Receives a chosen font either from the listener callback or through onActivityResult, copies
     * the font file into local folders, and returns the five paths to the caller before closing.
     */
    @Override
    public void onThemeFontSelected(String path, String imagePath, String shadowImagePath,
                                    String borderthemeimagepath, String shadowthemeimagepath) {
        try {
            // The four folders are created with mkdir, which makes only the last path segment, so
            // each parent directory must already exist.
            String OUTPUT_FONT_PATH = FontStoragePaths.FONT_DIR;
            File file3 = new File(OUTPUT_FONT_PATH);
            if (!file3.exists()) {
                file3.mkdir();
            }
            String OUTPUT_THEME_IMAGE_PATH = FontStoragePaths.THEME_IMAGE_DIR;
            File folder4 = new File(OUTPUT_THEME_IMAGE_PATH);
            if (!folder4.exists()) {
                folder4.mkdir();
            }
            File folder5 = new File(FontStoragePaths.BORDER_THEME_DIR);
            if (!folder5.exists()) {
                folder5.mkdir();
            }
            File folder6 = new File(FontStoragePaths.SHADOW_THEME_DIR);
            if (!folder6.exists()) {
                folder6.mkdir();
            }
            // The file name is whatever follows the last slash, e.g. /x/fonts/Bold.ttf gives
            // Bold.ttf, or the whole string when there is no slash; a null path throws here,
            // outside the IOException catch.
            String name = path.substring(path.lastIndexOf("/") + 1);
            // Output paths are plain concatenations, so the directory constants must end with a
            // separator for the copies to land inside those folders.
            String output4 = OUTPUT_THEME_IMAGE_PATH + name;
            String output1 = OUTPUT_FONT_PATH + name;

            // Copies run only when the target is absent, so choosing the same font again keeps the
            // earlier copy instead of overwriting it.
            File file1 = new File(output4);
            if (!file1.exists()) {
                FileCopyHelper.copy(path, output4);
            }
            File file2 = new File(output1);
            if (!file2.exists()) {
                FileCopyHelper.copy(path, output1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("finalBackgroundPath", path);
        resultIntent.putExtra("finalThemePath", imagePath);
        resultIntent.putExtra("finalThemeMaskingPath", shadowImagePath);
        resultIntent.putExtra("finalBorderColorThemePath", borderthemeimagepath);
        resultIntent.putExtra("finalShadowColorThemePath", shadowthemeimagepath);

        this.setResult(RESULT_OK, resultIntent);
        this.finish();
    }

    /**
     * Opens the chooser for one folder with request code 23; its result comes back through
     * onActivityResult and on to onThemeFontSelected.
     */
    @Override
    public void openFolder(int type, String folderName) {
        Intent intent = new Intent(this.appContext, ThemeFontChooserActivity.class);
        intent.putExtra("FOLDER_NAME", folderName);
        intent.putExtra("FOLDER_ID", type);
        this.startActivityForResult(intent, 23);
    }

    /**
     * The fragment fields stay null until showContent has run, which is why both are checked
     * before refreshing; the layout must contain loading_view for the last step to work.
     */
    @Override
    public void onPermissionResult() {
        if (this.themeFontFolderFragment != null) {
            this.themeFontFolderFragment.refreshList();
        }

        if (this.themeFontLibraryFragment != null) {
            this.themeFontLibraryFragment.refreshList();
        }

        this.findViewById(R.id.loading_view).setVisibility(View.GONE);
    }

    /**
     * Only request code 100, the one sent by requestStoragePermission, is handled. On Android 13
     * and later the current READ_MEDIA_IMAGES state is read instead of grantResults. On older
     * versions a granted first result shows the content only when both storage permissions are
     * held and otherwise changes nothing. A refused first result rechecks both permissions and
     * shows the prompt if either is missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(ThemeFontCollectionActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        showContent();
                    } else {
                        showPermissionPrompt();
                    }
                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (this.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            showContent();
                        }
                    } else {
                        if (this.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            showContent();
                        } else {
                            showPermissionPrompt();
                        }
                    }
                }
            }
        }
    }


    /**
     * Swaps the content for the permission panel and arms its button; building the tabs waits
     * until a later check finds access granted.
     */
    void showPermissionPrompt() {
        contentLayout.setVisibility(View.GONE);
        permissionLayout.setVisibility(View.VISIBLE);

        permissionMessage.setText(getResources().getString(R.string.storage_permission_message));
        permissionButton.setOnClickListener(view -> {
            requestStoragePermission(view);
        });
    }

    /**
     * When the permission counts as permanently denied, a settings dialog is shown instead of a
     * system request, with the argument picked by the Android version branch. The panel is hidden
     * either way, and the next permission result or resume decides whether the content or the
     * prompt comes back.
     */
    private void requestStoragePermission(View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (PermissionHelper.isPermanentlyDenied(this, android.Manifest.permission.READ_MEDIA_IMAGES)) {
                MediaPickerHelper.showSettingsDialog(this, 0);
            } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, 100);
            }
        } else {
            if (PermissionHelper.isPermanentlyDenied(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                MediaPickerHelper.showSettingsDialog(this, 1);
            } else {
                this.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
        permissionLayout.setVisibility(View.GONE);
    }

    /**
     * Request 23 brings a font from the folder chooser, and its keys are renamed on the way, e.g.
     * finalThemeThumbPath becomes the masking path argument. Request 33 comes from the search
     * screen and opens the chooser for the returned folder, so a search ends in a second result
     * under request 23. Cancelled results and null data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 23 && resultCode == RESULT_OK) {
            if (data != null) {
                String frontPath = data.getStringExtra("finalPath");
                String finalThemePath = data.getStringExtra("finalThemePath");
                String finalThemeMaskingPath = data.getStringExtra("finalThemeThumbPath");
                String finalBorderColorThemePath = data.getStringExtra("finalBorderThemeThumbPath");
                String finalShadowColorThemePath = data.getStringExtra("finalShadowThemeThumbPath");
                onThemeFontSelected(frontPath, finalThemePath, finalThemeMaskingPath,
                        finalBorderColorThemePath, finalShadowColorThemePath);
            }
        } else if (requestCode == 33 && resultCode == RESULT_OK) {
            if (data != null) {
                // FOLDER_ID falls back to 0 when the search result does not carry it.
                this.openFolder(data.getIntExtra("FOLDER_ID", 0), data.getStringExtra("FOLDER_NAME"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super.onBackPressed is not called, so the screen closes only from the dismiss callback of
     * the back-press interstitial.
     */
    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitial(this, AdPlacement.BACK_PRESS, new AdDismissCallback() {
            @Override
            public void onDismissed() {
                ThemeFontCollectionActivity.this.finish();
                ActivityTracker.track(ThemeFontCollectionActivity.this);
            }
        });

    }

    /**
     * ad_layout must contain shimmer_layout, which goes to the banner loader together with the
     * container, the collapsible size and no callback.
     */
    private void setupAds() {
        adContainer = (LinearLayout) this.findViewById(R.id.ad_container);
        adLayout = this.findViewById(R.id.ad_layout);

        ShimmerFrameLayout shimmerLayout = adLayout.findViewById(R.id.shimmer_layout);

        AdsHelper.loadBanner(this, adContainer, shimmerLayout, AdPlacement.THEME_FONT_BANNER, BannerSize.COLLAPSIBLE, null);
    }

    /**
     * Undoes the receiver registration made in onCreate, so nothing stays registered after this
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }
}
