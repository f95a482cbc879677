/*
 * Shows a category's posters in a two-column grid built from a JSON array that arrives in the
 * launching intent under POSTERS_DATA, with CAT_NAME as the subtitle and an optional TYPE_ID.
 * onCreate inflates the binding, registers this activity as the premium listener, schedules the
 * delayed banner, reads the extras and only then calls loadPosters, which needs postersJson to be
 * set already. For non-premium users with the native placement enabled, plain Object placeholders
 * are mixed in among the posters; onPermissionResult and onDestroy filter them back out. Back
 * presses, from the header image or the system, finish the activity only after the interstitial's
 * dismiss callback.
 */
package video.poster.maker.designer.main;

import app.databinding.MainScreenBinding2;

import adapter.PosterGridAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.model.PMPosterModel;

import ads.AdPlacement;
import ads.AdsHelper;
import com.google.gson.Gson;
import listeners.OnPermissionResultListener;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;

public class SeeAllActivity extends BaseActivity implements OnPermissionResultListener {

    MainScreenBinding2 binding;
    /**
     * Both come from the intent extras in onCreate and stay null when the intent has no extras,
     * which loadPosters treats as the empty state.
     */
    String postersJson, categoryName;
    PosterGridAdapter posterAdapter;
    AdHelper adHelper;
    /**
     * Passed to the adapter as it stands; it stays 0 when the intent carries no extras.
     */
    int typeId;
    /**
     * Bound to the main looper so the delayed banner load runs on the UI thread; onDestroy clears
     * it so a pending load cannot run after the activity is gone.
     */
    private final Handler adHandler = new Handler(Looper.getMainLooper());

    /**
     * Re-applies the flags each time the window regains focus, so the bars are hidden again after
     * focus returns from another window such as a dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Hides the navigation bar, lets a swipe reveal the bars only for a moment, and asks for dark
     * status-bar icons.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Premium users get the ad container hidden at once. Everyone else gets a banner 2000 ms
     * later, loaded into bottomContainer with the app bar's shimmer layout passed alongside it.
     */
    private void showDelayedAd() {
        if (AdsHelper.isPremium()) {
            binding.contentContainer.setVisibility(View.GONE);
        } else {
            // Posted through adHandler rather than run inline so that closing the screen within
            // the 2-second wait cancels the load.
            adHandler.postDelayed(() -> {
                AdsHelper.loadBanner(this, binding.bottomContainer, binding.appBar.shimmerLayout, AdPlacement.SEE_ALL_BANNER, R.layout.C, null);
            }, 2000);
        }
    }

    private void loadPosters() {
        if (getIntent().getExtras() != null) {
            // Read again here because loadPosters relies on typeId and does not assume that
            // onCreate has set it.
            typeId = getIntent().getExtras().getInt("TYPE_ID");
        }
        // A null or empty string skips parsing and drops to the else branch, which shows the title
        // text and hides the grid.
        if (postersJson != null && !postersJson.isEmpty()) {
            binding.titleText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // Gson builds an array of models, which is then copied into a resizable list for the
            // loop below.
            PMPosterModel[] postersArray = new Gson().fromJson(postersJson, PMPosterModel[].class);
            ArrayList<PMPosterModel> posters = new ArrayList<>(Arrays.asList(postersArray));
            ArrayList<Object> items = new ArrayList<>();
            // Placeholders are added only when the user is not premium and the native placement is
            // enabled; otherwise the list holds the posters alone.
            if (AdsHelper.isPremium() || !AppDataUtils.isFeatureEnabled(AdPlacement.SEE_ALL_NATIVE)) {
                items.addAll(posters);
            } else {
                // Insert an ad placeholder before every 8th poster
                for (PMPosterModel pst : posters) {
                    // Index 0 is excluded so the list never starts with a placeholder. With 20
                    // posters, placeholders go before indices 8 and 16, giving 8 posters, a
                    // placeholder, 8 posters, a placeholder and 4 posters, or 22 items.
                    if (posters.indexOf(pst) != 0 && posters.indexOf(pst) % 8 == 0) {
                        items.add(new Object());
                    }
                    items.add(pst);
                }
            }

            // Still reached with a non-empty string such as a JSON array with no elements, which
            // yields no items and shows the empty-state title.
            if (items.isEmpty()) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.titleText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // The adapter receives the mixed list of models and placeholder Objects, together
                // with the true flag, typeId and categoryName exactly as they were read.
                posterAdapter = new PosterGridAdapter(this, items, true, typeId, categoryName);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int itemViewType = posterAdapter.getItemViewType(position);
                        // Ad rows span both columns
                        if (itemViewType == 1 || itemViewType == 2) {
                            return 2;
                        }
                        return 1;
                    }
                });
                // The grid actually attached is a vertical staggered layout with two columns.
                StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                binding.recyclerView.setLayoutManager(mLayoutManager);
                binding.recyclerView.setAdapter(posterAdapter);
            }
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionResult() {
        // Keeps only PMPosterModel entries, removing every placeholder, and hands a new list to
        // the adapter. The null check covers the case where loadPosters never built an adapter.
        if (posterAdapter != null) {
            ArrayList<Object> newItems = new ArrayList<>(posterAdapter.getItems());
            Iterator<Object> iterator = newItems.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (!(item instanceof PMPosterModel)) {
                    iterator.remove();
                }
            }
            posterAdapter.setItems(newItems);
        }
        // Also hides the ad area, matching what showDelayedAd does for a premium user at start-up.
        binding.contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Finishing is deferred to the dismiss callback, so the screen stays until the
        // interstitial is closed or skipped by AdsHelper.
        AdsHelper.showInterstitial(this, AdPlacement.SEE_ALL_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
                ActivityTracker.track(SeeAllActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and setContentView so the first layout
        // is already drawn without the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        binding = MainScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityTracker.track(this);
        // Registers this activity as the OnPermissionResultListener. It is paired with the
        // unregister call in onDestroy.
        AppUtils.registerPremiumReceiver(this, this);

        showDelayedAd();

        // Must come before loadPosters, which reads postersJson and categoryName.
        if (getIntent().getExtras() != null) {
            categoryName = getIntent().getExtras().getString("CAT_NAME");
            postersJson = getIntent().getExtras().getString("POSTERS_DATA");
            binding.subtitleText.setText(categoryName);
        }
        adHelper = new AdHelper(this);
        loadPosters();
        binding.headerImage.setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the banner load that may still be waiting from showDelayedAd.
        adHandler.removeCallbacksAndMessages(null);
        // Strips the placeholders from the adapter's list in the same way onPermissionResult does.
        if (posterAdapter != null) {
            ArrayList<Object> newItems = new ArrayList<>(posterAdapter.getItems());
            Iterator<Object> iterator = newItems.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (!(item instanceof PMPosterModel)) {
                    iterator.remove();
                }
            }
            posterAdapter.setItems(newItems);
        }
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
