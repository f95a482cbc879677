/*
 * Hosts three overlay tabs (Collected, Library, Latest) behind a storage-permission gate and
 * returns a chosen overlay path to its caller. onCreate lists the files already in the two overlay
 * directories, then either builds the tabs or shows a permission prompt. onResume and the
 * permission result check again, and pendingLoad keeps checkPermissionsAndLoad from building the
 * tabs twice. A path arrives directly through onOverlaySelected or from
 * OverlayEffectChooserActivity (request 20), which openOverlayChooser starts as an
 * OverlayFolderListener call or after a SearchActivity result (request 30). A pick goes back as
 * RESULT_OK with a finalOverlayEffectPath extra.
 */
package video.poster.maker.designer.store.activities.overlayEffects;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;

import ads.AdPlacement;
import ads.AdsHelper;
import listeners.OnPermissionResultListener;
import app.ui.AdHelper;
import app.ui.AppUtils;
import listeners.OnPageSwitchListener;
import listeners.OverlayFolderListener;
import listeners.OverlayPickListener;
import media.MediaPickerHelper;
import overlay.ui.OverlayEffectCollectionFragment;
import overlay.ui.OverlayLatestFragment;
import overlay.ui.OverlayLibraryFragment;
import app.sticker2.FragmentListAdapter;
import permissions.PermissionHelper;
import tracking.ActivityTracker;
import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.store.activities.SearchActivity;

public class OverlayEffectCollectionActivity extends BaseActivity implements OverlayPickListener, OverlayFolderListener, OnPermissionResultListener {
    Context context;

    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView searchIcon;
    ImageView backButton;
    TextView titleText;
    LinearLayout contentLayout;
    LinearLayout permissionLayout;
    TextView permissionMessage;
    Button permissionButton;

    EditText searchInput;
    String chooseType;
    String selectedOverlayPath;
    AdHelper assetLoader;
    /**
     * Holds the files found in OVERLAY_DIR and OVERLAY_SAVED_DIR at creation. setupTabs reads it
     * to pick the starting page, so it must be filled before setupTabs runs.
     */
    ArrayList folderItems;
    OverlayEffectCollectionFragment collectedFragment;
    OverlayLibraryFragment libraryFragment;
    OverlayLatestFragment latestFragment;

    /**
     * Moves the pager to index 1, the Library tab in setupTabs' order, and does nothing while the
     * pager is still unbound.
     */
    public OnPageSwitchListener searchHereListener = new OnPageSwitchListener() {
        @Override
        public void switchPage() {
            if (viewPager != null) {
                viewPager.setCurrentItem(1);
            }
        }
    };
    // True until the tabs have been built once.
    private boolean pendingLoad = true;

    /**
     * Builds the tabs only on the first success; when permission is missing it shows the prompt,
     * even if tabs were built before. API 33 and above needs only READ_MEDIA_IMAGES, while lower
     * levels need both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
     */
    private void checkPermissionsAndLoad() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                if (pendingLoad) {
                    setupTabs();
                }
            } else {
                showPermissionPrompt();
            }
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (pendingLoad) {
                setupTabs();
            }
        } else {
            showPermissionPrompt();
        }
    }

    private void bindViews() {
        tabLayout = findViewById(R.id.Xb);
        viewPager = findViewById(R.id.tf);
        searchIcon = findViewById(R.id.y5);
        backButton = findViewById(R.id.r5);
        titleText = findViewById(R.id.Bc);
        searchInput = findViewById(R.id.u2);
        contentLayout = findViewById(R.id.u7);
        permissionLayout = findViewById(R.id.B7);
        permissionMessage = findViewById(R.id.fe);
        permissionButton = findViewById(R.id.I);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            chooseType = bundle.getString("CHOOSE_TYPE");
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Handles only the search and done actions; returning false for any other action leaves it to
     * the editor's default handling. Empty text shows a toast. Otherwise the keyboard is hidden,
     * SearchActivity opens with request code 30, and the field is cleared after its text has been
     * copied into the intent.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        if (searchInput.getText().toString().isEmpty() || searchInput.getText().length() == 0) {
            Toast.makeText(context, "Please enter text to search ", Toast.LENGTH_SHORT).show();
        } else {
            ConnectionDialogHelper.hideKeyboard(this, searchInput);
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("type", "Sticker");
            intent.putExtra("SEARCH_WORD", searchInput.getText().toString());
            startActivityForResult(intent, 30);
            searchInput.getText().clear();
        }
        return true;
    }

    /**
     * When PermissionHelper reports a permanent denial, the settings dialog opens instead of a
     * request. The prompt is hidden in every case, and onRequestPermissionsResult or the next
     * onResume shows it again while access is still missing.
     */
    private void requestStoragePermission(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionHelper.isPermanentlyDenied(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                MediaPickerHelper.showSettingsDialog(this, 0);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 100);
            }
        } else if (PermissionHelper.isPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MediaPickerHelper.showSettingsDialog(this, 1);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        permissionLayout.setVisibility(View.GONE);
    }

    /**
     * Refreshes the Latest and Library adapters when they exist; both are null until setupTabs
     * runs. This activity is the listener passed to registerPremiumReceiver in onCreate.
     */
    @Override
    public void onPermissionResult() {
        if (latestFragment != null) {
            latestFragment.refreshAdapter();
        }
        if (libraryFragment != null) {
            libraryFragment.refreshAdapter();
        }
    }

    /**
     * Returns the path at once, without the interstitial that the chooser result in
     * onActivityResult waits for.
     */
    @Override
    public void onOverlaySelected(String path) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("finalOverlayEffectPath", path);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Clears pendingLoad first, so the onResume check that follows onCreate does not add a second
     * set of tabs. The fragment order in the adapter must match the tab order, because tab
     * positions and pager indices are used interchangeably in both directions.
     */
    void setupTabs() {
        pendingLoad = false;
        contentLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        collectedFragment = new OverlayEffectCollectionFragment();
        libraryFragment = new OverlayLibraryFragment();
        latestFragment = new OverlayLatestFragment();

        titleText.setText(chooseType);
        searchIcon.setVisibility(View.GONE);

        backButton.setOnClickListener(v -> onBackClicked(v));

        tabLayout.addTab(tabLayout.newTab().setText("Collected"));
        tabLayout.addTab(tabLayout.newTab().setText("Library"));
        tabLayout.addTab(tabLayout.newTab().setText("Latest"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabTextColors(getResources().getColor(R.color.f), getResources().getColor(R.color.k));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.j));

        Bundle collectedBundle = new Bundle();
        collectedBundle.putString("Value", "Is Here");
        collectedFragment.setArguments(collectedBundle);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), 1);
        adapter.addFragment(collectedFragment);
        adapter.addFragment(libraryFragment);
        adapter.addFragment(latestFragment);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 3 with three pages keeps every fragment attached, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);

        // When neither overlay directory has files, the pager starts on Library (index 1) instead
        // of Collected.
        if (folderItems.isEmpty()) {
            viewPager.setCurrentItem(1);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    /**
     * Replaces the content with the permission panel; the button's handler hides the panel again
     * before the system result arrives.
     */
    void showPermissionPrompt() {
        contentLayout.setVisibility(View.GONE);
        permissionLayout.setVisibility(View.VISIBLE);
        permissionMessage.setText(getResources().getString(R.string.i1));
        permissionButton.setOnClickListener(v -> requestStoragePermission(v));
    }

    /**
     * Request 20 is OverlayEffectChooserActivity: its finalPath is stored in a field and returned
     * as finalOverlayEffectPath only after the interstitial is dismissed. Request 30 is
     * SearchActivity, whose OVERLAY_IMAGES and OVERLAY_FOLDER_NAME extras open the chooser. A
     * canceled chooser leaves this activity open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20 && resultCode == RESULT_OK) {
            if (data != null) {
                selectedOverlayPath = data.getStringExtra("finalPath");
                AdsHelper.showInterstitial(this, AdPlacement.OVERLAY_PICKED, new AppDataUtils.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("finalOverlayEffectPath", selectedOverlayPath);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                });
            }
        } else if (requestCode == 30 && resultCode == RESULT_OK && data != null) {
            openOverlayChooser(data.getStringExtra("OVERLAY_IMAGES"), data.getStringExtra("OVERLAY_FOLDER_NAME"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes only from the interstitial's dismiss callback, never through super.
     */
    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitial(this, AdPlacement.COLLECTION_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(OverlayEffectCollectionActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, set before the window content is
        // created.
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed for searchInput when
        // the screen opens.
        getWindow().setSoftInputMode(3);
        setContentView(R.layout.k);

        context = this;
        assetLoader = new AdHelper(this);

        // Filled before the permission check below, because setupTabs reads it.
        folderItems = new ArrayList();
        folderItems.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.OVERLAY_DIR));
        folderItems.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.OVERLAY_SAVED_DIR));

        // Paired with unregisterPremiumReceiver in onDestroy; onPermissionResult is the callback.
        AppUtils.registerPremiumReceiver(this, this);

        bindViews();
        readIntentExtras();

        // Same gate as checkPermissionsAndLoad but without pendingLoad, since nothing has been
        // built yet.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                setupTabs();
            } else {
                showPermissionPrompt();
            }
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            setupTabs();
        } else {
            showPermissionPrompt();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    /**
     * Handles only request 100 from requestStoragePermission. Below API 33, if the first result is
     * granted but the two checks do not both pass, neither the tabs nor the prompt appear here;
     * the next onResume runs checkPermissionsAndLoad again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                        == PackageManager.PERMISSION_GRANTED) {
                    setupTabs();
                } else {
                    showPermissionPrompt();
                }
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    setupTabs();
                }
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                setupTabs();
            } else {
                showPermissionPrompt();
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from the settings screen with permission granted
        // builds the tabs, and a revoked permission brings the prompt back.
        checkPermissionsAndLoad();
        // For premium users the Latest and Library lists are refreshed on each resume.
        if (AdsHelper.isPremium()) {
            if (latestFragment != null) {
                latestFragment.refreshAdapter();
            }
            if (libraryFragment != null) {
                libraryFragment.refreshAdapter();
            }
        }
        super.onResume();
    }

    /**
     * Request code 20 sends the chooser's result to the first branch of onActivityResult.
     */
    @Override
    public void openOverlayChooser(String images, String folderName) {
        Intent intent = new Intent(context, OverlayEffectChooserActivity.class);
        intent.putExtra("OVERLAY_IMAGES", images);
        intent.putExtra("OVERLAY_FOLDER_NAME", folderName);
        startActivityForResult(intent, 20);
    }
}
