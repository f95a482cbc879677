/*
 * Lists a category's templates in a two-column grid or a single list, and opens the poster editor
 * for a tapped template once media-read permission is held. onCreate reads the category, title,
 * poster name and template JSON from the intent, then loadTemplates parses that JSON into the
 * adapter. A tap goes through onTemplateClick, which saves the position in pendingPosition and
 * either opens the editor or shows a permission dialog whose button requests access.
 * onRequestPermissionsResult then reopens the saved position once access is granted. Opening the
 * editor and leaving the screen both wait for an interstitial ad to be dismissed.
 */
package video.poster.maker.designer.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.TemplateListAdapter;

import ads.AdPlacement;
import ads.AdsHelper;

import listeners.OnPermissionResultListener;

import app.databinding.ItemImageButtonBinding;
import app.databinding.MainScreenBaseBinding;

import media.MediaPickerHelper;

import listener.IndexClickListener;

import permissions.PermissionHelper;

import tracking.ActivityTracker;

import app.ui.AdHelper;
import app.ui.AppUtils;

import com.google.gson.Gson;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.Arrays;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.model.PMTemplateModel;
import video.poster.maker.designer.network.ConnectivityReceiver;

public class FragmentTemplateActivity extends BaseActivity implements OnPermissionResultListener {
    private TemplateListAdapter adapter;
    MainScreenBaseBinding binding;
    String categoryName = "MY_TEMP";
    Dialog permissionDialog;
    int pendingPosition;
    int posterId;
    String posterName;
    String templatesData;
    private long lastClickTime = 0;
    private ArrayList templateList = new ArrayList();
    /**
     * Adapter item taps enter here, so every tap passes the debounce and permission check in
     * onTemplateClick.
     */
    IndexClickListener itemClickListener = (position) -> {
        onTemplateClick(position);
    };
    String title;
    int typeId;
    AdHelper helper;

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(12290);
    }

    /**
     * Taps within 2000 ms of the last accepted tap are dropped, timed on elapsedRealtime so
     * wall-clock changes have no effect; taps at 10000 and 11500 ms keep only the first.
     */
    private void onTemplateClick(int position) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        pendingPosition = position;
        // From API 33 only READ_MEDIA_IMAGES is checked; -1 is PERMISSION_DENIED.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == -1) {
                showPermissionDialog();
            } else {
                openPosterEditor(position);
            }
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == -1 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
            // Reached below API 33 only when both storage permissions are denied; if either one is
            // granted, the tap goes straight to openPosterEditor.
            showPermissionDialog();
        } else {
            openPosterEditor(position);
        }
    }

    /**
     * The dialog is dismissed in every branch; a permanently denied permission opens the settings
     * dialog instead of a request, passing 0 on API 33 and up and 1 below, and on API 33 an
     * already granted permission sends no request.
     */
    private void onPermissionButtonClick(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionHelper.isPermanentlyDenied(this, "android.permission.READ_MEDIA_IMAGES")) {
                MediaPickerHelper.showSettingsDialog(this, 0);
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0) {
                requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 100);
            }
        } else if (PermissionHelper.isPermanentlyDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaPickerHelper.showSettingsDialog(this, 1);
        } else {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
        permissionDialog.dismiss();
    }

    private void setupBanner() {
        AdsHelper.loadBanner(this, binding.btnCreate, binding.shimmerCard.shimmerLayout, AdPlacement.TEMPLATE_BANNER, R.layout.C, null);
    }

    /**
     * Refreshes the adapter only if loadTemplates has created one, and hides layoutEvents either
     * way.
     */
    @Override
    public void onPermissionResult() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        binding.layoutEvents.setVisibility(View.GONE);
    }

    /**
     * The default layout is a vertical staggered grid of two columns, switched to a single
     * vertical list only for the poster name matched below.
     */
    public void loadTemplates() {
        binding.rvEvents.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        if (getIntent().getExtras() != null) {
            posterId = getIntent().getExtras().getInt("POSTER_ID");
            typeId = getIntent().getExtras().getInt("TYPE_ID");
        }
        // When ConnectivityReceiver.isConnected() is false, only the no-network dialog appears and no list
        // is built.
        if (ConnectivityReceiver.isConnected()) {
            // Only FREE_TEMP builds a list; any other category leaves the RecyclerView without an
            // adapter.
            if (categoryName.equals("FREE_TEMP")) {
                String data = templatesData;
                // Null or empty template JSON shows tvCreate in place of the list.
                if (data == null || data.isEmpty()) {
                    binding.tvCreate.setVisibility(View.VISIBLE);
                    binding.rvEvents.setVisibility(View.GONE);
                } else {
                    binding.rvEvents.setVisibility(View.VISIBLE);
                    binding.tvCreate.setVisibility(View.GONE);
                    PMTemplateModel[] models = (PMTemplateModel[]) new Gson().fromJson(templatesData, PMTemplateModel[].class);
                    ArrayList list = new ArrayList(Arrays.asList(models));
                    // The regex cuts from the first space that has text after it, so "Quotes Daily
                    // Pack" becomes "Quotes", and that first word is compared with string resource
                    // b.
                    if (posterName.replaceAll(" .+$", "").equals(getResources().getString(R.string.b))) {
                        binding.rvEvents.setLayoutManager(new LinearLayoutManager(this, 1, false));
                    }
                    // A JSON array that parses to no entries still shows tvCreate alongside the
                    // empty list.
                    if (list.size() == 0) {
                        binding.tvCreate.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvCreate.setVisibility(View.GONE);
                    }
                    TemplateListAdapter templateListAdapter = new TemplateListAdapter(this, list, categoryName, itemClickListener, false, false, null, null);
                    adapter = templateListAdapter;
                    binding.rvEvents.setAdapter(templateListAdapter);
                }
            }
        } else {
            AppUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Builds a new non-cancelable Dialog on each call and keeps it in permissionDialog, which
     * onPermissionButtonClick later dismisses.
     */
    public void showPermissionDialog() {
        permissionDialog = new Dialog(this, R.style.c);
        ItemImageButtonBinding inflate = ItemImageButtonBinding.inflate(getLayoutInflater());
        permissionDialog.setContentView(inflate.getRoot());
        permissionDialog.setCancelable(false);
        inflate.button.setOnClickListener((view) -> {
            onPermissionButtonClick(view);
        });
        permissionDialog.show();

        permissionDialog.getWindow().clearFlags(8);
    }

    /**
     * Without connectivity only the no-network dialog appears; otherwise the editor starts after
     * the ad closes, with request code 1124 and the JSON forwarded under TEMPLATE_DATA, a
     * different key from the TEMPLATES_DATA extra read in onCreate.
     */
    void openPosterEditor(int i) {
        if (ConnectivityReceiver.isConnected()) {
            AdsHelper.showInterstitial(this, AdPlacement.OPEN_TEMPLATE, new AppDataUtils.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    Intent intent = new Intent(FragmentTemplateActivity.this, PMPosterActivity.class);
                    intent.putExtra("position", i);
                    intent.putExtra("loadUserFrame", false);
                    intent.putExtra("Temp_Type", FragmentTemplateActivity.this.categoryName);
                    intent.putExtra("poster_id", FragmentTemplateActivity.this.posterId);
                    intent.putExtra("type_id", FragmentTemplateActivity.this.typeId);
                    intent.putExtra("TEMPLATE_DATA", FragmentTemplateActivity.this.templatesData);
                    FragmentTemplateActivity.this.startActivityForResult(intent, 1124);
                }
            });
        } else {
            AppUtils.showNoNetworkDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitial(this, AdPlacement.TEMPLATE_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                FragmentTemplateActivity.this.finish();
                ActivityTracker.track(FragmentTemplateActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        ActivityTracker.track(this);
        binding = (MainScreenBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_fragment_template);
        helper = new AdHelper(this);
        // This registration is paired with unregisterPremiumReceiver in onDestroy.
        AppUtils.registerPremiumReceiver(this, this);
        // The extras must be read before loadTemplates, which depends on categoryName, posterName
        // and templatesData.
        if (getIntent().getExtras() != null) {
            categoryName = getIntent().getExtras().getString("categoryName");
            title = getIntent().getExtras().getString("TITLE");
            posterName = getIntent().getExtras().getString("POSTER_NAME");
            templatesData = getIntent().getExtras().getString("TEMPLATES_DATA");
            binding.tvEvents.setText(title);
        }
        loadTemplates();
        binding.imgGradien.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTemplateActivity.this.onBackPressed();
            }
        });
        setupBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Only request code 100, the one sent from onPermissionButtonClick, is handled, and a
        // grant reopens the position saved by onTemplateClick.
        if (i == 100) {
            int iPendingPosition;
            // On API 33 and up the current permission state decides, not grantResults; denial
            // shows the permission dialog again.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0) {
                    iPendingPosition = pendingPosition;
                    openPosterEditor(iPendingPosition);
                } else {
                    showPermissionDialog();
                }
            } else if (grantResults.length > 0 && grantResults[0] == 0) {
                // Below API 33 with a granted first result, the editor opens only if both storage
                // permissions now hold; otherwise nothing happens.
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    iPendingPosition = pendingPosition;
                    openPosterEditor(iPendingPosition);
                }
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                // Reached below API 33 when the first result is denied or missing: the editor
                // still opens if both permissions are already held, and otherwise the dialog is
                // shown again.
                iPendingPosition = pendingPosition;
                openPosterEditor(iPendingPosition);
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Reapplies the fixed system-UI visibility flags each time the window regains focus.
        if (z) {
            hideSystemUi();
        }
    }
}
