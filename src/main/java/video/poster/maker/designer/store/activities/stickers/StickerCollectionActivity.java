/*
 * Hosts the three sticker tabs in a ViewPager and relays a chosen sticker path back to its own
 * caller. Folder taps from the store and latest tabs arrive through onCategoryChoose and start
 * StickerChooserActivity for a result. That result, or a direct pick from "my stickers", goes
 * through returnSticker, which sets RESULT_OK and finishes. A premium receiver is registered in
 * onCreate and removed in onDestroy, and permission results refresh the two remote tabs. Leaving
 * by back waits for an interstitial to be dismissed.
 */
package video.poster.maker.designer.store.activities.stickers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;

import ads.AdPlacement;
import ads.AdsHelper;
import app.sticker.ui.LatestStickersFragment;
import app.sticker.ui.MyStickersFragment;
import app.sticker.ui.StickerStoreFragment;
import app.sticker2.FragmentListAdapter;
import app.ui.AppUtils;
import listeners.CategorySelectListener;
import listeners.OnPageSwitchListener;
import listeners.OnPermissionResultListener;
import listeners.StickerSelectListener;
import storage.FontStoragePaths;
import tracking.ActivityTracker;
import utils.ConnectionDialogHelper;
import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;

/**
 * The sticker store, the host MyStickersFragment names: three tabs (my stickers, the store's
 * folders, the latest folders). A folder opens in StickerChooserActivity; a sticker picked there
 * or in "my stickers" comes back to the caller as "finalPath".
 */
public class StickerCollectionActivity extends BaseActivity implements CategorySelectListener, StickerSelectListener, OnPermissionResultListener {

    /**
     * Request code that onActivityResult matches to recognise the chooser's result.
     */
    static final int REQUEST_CHOOSER = 24;

    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView backButton;
    TextView titleText;
    MyStickersFragment myStickersFragment;
    StickerStoreFragment storeFragment;
    LatestStickersFragment latestFragment;

    /** Lets the "my stickers" tab move the pager to the store tab when it has nothing to show. */
    public OnPageSwitchListener tabSwitchListener = new OnPageSwitchListener() {
        @Override
        public void switchPage() {
            if (viewPager != null) {
                // Index 1 is the store because of the order the fragments are added in onCreate.
                viewPager.setCurrentItem(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_collection);
        // Paired with the unregister call in onDestroy; one without the other would leave the
        // receiver registered beyond this activity's life.
        AppUtils.registerPremiumReceiver(this, this);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backButton = findViewById(R.id.back_icon);
        titleText = findViewById(R.id.title_text);
        Bundle extras = getIntent().getExtras();
        // A missing CHOOSE_TYPE leaves the layout's own title in place.
        if (extras != null && extras.getString("CHOOSE_TYPE") != null) {
            titleText.setText(extras.getString("CHOOSE_TYPE"));
        }
        // Goes through onBackPressed, so the on-screen back arrow also waits for the interstitial.
        backButton.setOnClickListener(v -> onBackPressed());

        myStickersFragment = new MyStickersFragment();
        storeFragment = new StickerStoreFragment();
        latestFragment = new LatestStickersFragment();
        // Tab order must match the addFragment order below, because tab position and page index
        // are used interchangeably.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_my_stickers));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_library));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_folders));
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), 1);
        adapter.addFragment(myStickersFragment);
        adapter.addFragment(storeFragment);
        adapter.addFragment(latestFragment);
        viewPager.setAdapter(adapter);
        // With three pages a limit of 3 keeps every fragment attached, so switching tabs does not
        // recreate their views.
        viewPager.setOffscreenPageLimit(3);
        // This listener moves the tab when the pager is swiped, and the tab listener below moves
        // the pager when a tab is tapped; together they keep both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With no downloaded sticker yet, the store opens on its folders.
        ArrayList<String> stickers = new ArrayList<>();
        // Both sticker directories count: a file in either keeps the pager on the first tab.
        stickers.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.stickersDir));
        stickers.addAll(ConnectionDialogHelper.listFiles(FontStoragePaths.extraStickersDir));
        if (stickers.isEmpty()) {
            viewPager.setCurrentItem(1);
        }

        LinearLayout adContainer = findViewById(R.id.ad_container);
        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_layout);
        AdsHelper.loadBanner(this, adContainer, shimmer, AdPlacement.BANNER, AppDataUtils.BannerSize.COLLAPSIBLE, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    /** A store or latest folder: its stickers open in the chooser. */
    @Override
    public void onCategoryChoose(String folder, String name, int count) {
        Intent intent = new Intent(this, StickerChooserActivity.class);
        intent.putExtra("FOLDER_PATH", folder);
        intent.putExtra("FOLDER_NAME", name);
        intent.putExtra("TOTAL_COUNT", count);
        // The result comes back in onActivityResult under REQUEST_CHOOSER.
        startActivityForResult(intent, REQUEST_CHOOSER);
    }

    /** A downloaded sticker from "my stickers". */
    @Override
    public void onStickerSelected(String path) {
        returnSticker(path);
    }

    /**
     * Uses the same "finalPath" extra as the chooser, so a path from either source looks the same
     * to the caller.
     */
    void returnSticker(String path) {
        Intent result = new Intent();
        result.putExtra("finalPath", path);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or one that returns no data, leaves this activity open on its tabs.
        if (requestCode == REQUEST_CHOOSER && resultCode == RESULT_OK && data != null) {
            returnSticker(data.getStringExtra("finalPath"));
        }
    }

    @Override
    public void onPermissionResult() {
        // The null checks cover a callback that arrives before onCreate has built the fragments.
        if (storeFragment != null) {
            storeFragment.refreshAdapter();
        }
        if (latestFragment != null) {
            latestFragment.refreshAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only inside the dismiss callback, not through super.onBackPressed;
        // a back press after no pick ends with the default RESULT_CANCELED.
        AdsHelper.showInterstitial(this, AdPlacement.BACK_PRESS, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                StickerCollectionActivity.this.finish();
                ActivityTracker.track(StickerCollectionActivity.this);
            }
        });
    }
}
