/*
 * Loads saved posters off the main thread and then shows them. onCreate, and onResume when the
 * static needsRefresh flag is set, call loadPosters, which shows a blocking spinner and starts a
 * worker thread. The worker scans the directory into the static posterFiles, logs the count to
 * Firebase Analytics when it is positive, and builds posterList, displayItems and a MediaAdapter.
 * Dismissing the spinner triggers DismissListener, which attaches that adapter and shows
 * contentContainer only when posterCount is zero. Back first shows an interstitial and finishes
 * once it is dismissed.
 */
package video.poster.maker.designer.main;

import app.databinding.ListPanelBaseBinding;
import app.databinding.CustomProgressbarViewBinding;

import adapter.MediaAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

import app.ui.AdHelper;
import util.DimensionUtils;
import ads.AdsHelper;
import ads.AdPlacement;
import listener.IndexClickListener;
import tracking.ActivityTracker;
import storage.FontStoragePaths;
import logging.Logger;

/**
 * Lists saved posters from FontStoragePaths.POSTERS_DIR, newest first, in a horizontal list. Tapping one opens
 * PMDetailViewPoster with the whole list.
 */
public class PMMyPosterActivity extends BaseActivity {

    /**
     * Static, so it is shared across instances and filled by scanPosters; when the directory is
     * missing it keeps whatever an earlier scan left, possibly null.
     */
    public static File[] posterFiles;
    /**
     * Set only by scanPosters and read by DismissListener to decide whether contentContainer
     * shows.
     */
    private int posterCount = 0;
    ListPanelBaseBinding binding;
    /**
     * When true, the next onResume rescans and rebuilds the list, then clears the flag.
     */
    public static boolean needsRefresh = false;
    private Context context;
    private MediaAdapter adapter;
    AdHelper adHelper;
    /**
     * Adapter data: the poster Files, plus placeholder Objects between them for non-premium users.
     */
    ArrayList displayItems;
    private int posterWidth;
    /**
     * Posters without placeholders, passed to the detail screen.
     */
    private List posterList;

    IndexClickListener itemClickListener = new IndexClickListener() {
        @Override
        public void onItemClick(int index) {
            // index is a position in displayItems, so it must land on a File entry; a placeholder
            // Object would fail the cast.
            openPosterDetail(((File) displayItems.get(index)).getAbsolutePath());
        }
    };

    private void initAds() {
    }

    /**
     * Hides the navigation bar in sticky immersive mode and asks for dark status bar icons.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void loadPosters() {
        final CustomProgressbarViewBinding spinnerLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.custom_progressbar_view, null, false);
        // Not cancelable, so the user waits until the worker thread dismisses it.
        final Dialog dialog = new Dialog(this, R.style.b);
        dialog.setContentView(spinnerLayoutBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();

        // Scanning and adapter building run off the main thread; the result reaches the
        // RecyclerView only through the dialog's dismiss listener.
        new Thread(new Runnable() {
            public void run() {
                try {
                    scanPosters();
                    // The scan has finished here, so posterFiles holds this scan's result.
                    if (posterFiles != null && posterFiles.length > 0) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("SavedPOster", posterFiles.length);
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(PMMyPosterActivity.this);
                        firebaseAnalytics.logEvent("SavedPoster", bundle1);
                    }
                    // Wraps the sorted array in a new ArrayList so the detail screen receives a
                    // Serializable list.
                    posterList = new ArrayList(Arrays.asList(posterFiles));
                    setContext(PMMyPosterActivity.this);


                    if (posterFiles != null) {
                        displayItems = new ArrayList();

                        if (!AdsHelper.isPremium()){
                            // A placeholder entry goes before every second poster
                            for (int postion = 0; postion < posterFiles.length; postion++) {
                                try {
                                    // Example with five posters: P0, P1, X, P2, P3, X, P4, where X
                                    // is a placeholder.
                                    if (postion % 2 == 0 && postion != 0) {
                                        displayItems.add(new Object());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                displayItems.add(posterFiles[postion]);
                            }
                        }else {
                            displayItems.addAll(Arrays.asList(posterFiles));
                        }
                        setAdapter(new MediaAdapter(PMMyPosterActivity.this, displayItems, itemClickListener, false));
                        // Keeps the spinner up for about a second after the adapter is built.
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    Logger.log("PMMyPosterActivity", "run: " + e);
                }

                dialog.dismiss();
            }
        }).start();
        // DismissListener attaches whatever adapter the worker set, or the earlier one if the
        // build failed.
        dialog.setOnDismissListener(new DismissListener());
    }

    private void openPosterDetail(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_POSTER", path);
        // Sends the placeholder-free poster list alongside the chosen path.
        bundle.putSerializable("LIST_POSTER", (Serializable) this.posterList);
        Intent intent = new Intent(this, PMDetailViewPoster.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private MediaAdapter getAdapter() {
        return this.adapter;
    }

    private void setAdapter(MediaAdapter mediaAdapter) {
        this.adapter = mediaAdapter;
    }

    private int getPosterCount() {
        return this.posterCount;
    }

    public void scanPosters() {
        File file = new File(FontStoragePaths.POSTERS_DIR);
        // If the directory is absent, posterFiles and posterCount keep their previous values.
        if (file.isDirectory()) {
            posterFiles = file.listFiles();
            posterCount = posterFiles.length;
            Arrays.sort(posterFiles, new FileDateComparator());
        }
    }

    public void onBackPressed() {
        // finish runs only inside the dismiss callback, so the screen closes once showInterstitial
        // reports the ad closed.
        AdsHelper.showInterstitial(PMMyPosterActivity.this, AdPlacement.MY_POSTER_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {

                finish();
                ActivityTracker.track(PMMyPosterActivity.this);
            }
        });


    }

    protected void onCreate(Bundle bundle) {
        getWindow().setFlags(1024, 1024);
        // Window features must be requested before super.onCreate and setContentView add content.
        requestWindowFeature(1);
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.pm_activity_saved_history);
        ActivityTracker.track(this);
        adHelper = new AdHelper(this);
        if (!AdsHelper.isPremium()){
            ConnectivityReceiver.isConnected();
        }
        initAds();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Screen width in pixels less DimensionUtils.dpToPx(this, 10).
        posterWidth = displayMetrics.widthPixels - DimensionUtils.dpToPx(this, 10);
        binding.titleView.setTypeface(getTypefaceRegular());
        binding.iconView.setOnClickListener(new BackClickListener());
        loadPosters();

        // The layout manager can be set after loadPosters starts because the adapter is attached
        // only later, on dialog dismissal.
        binding.itemList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    class BackClickListener implements View.OnClickListener {
        public void onClick(View view) {
            PMMyPosterActivity.this.onBackPressed();
        }
    }

    class DismissListener implements DialogInterface.OnDismissListener {
        public void onDismiss(DialogInterface dialogInterface) {
            PMMyPosterActivity.this.binding.itemList.setAdapter(PMMyPosterActivity.this.getAdapter());
            // A count of zero shows contentContainer; any poster hides it.
            if (PMMyPosterActivity.this.getPosterCount() == 0) {
                PMMyPosterActivity.this.binding.contentContainer.setVisibility(View.VISIBLE);
            } else {
                PMMyPosterActivity.this.binding.contentContainer.setVisibility(View.GONE);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            loadPosters();
            needsRefresh = false;
        }
    }

    class FileDateComparator implements Comparator<File> {
        FileDateComparator() {
        }

        public int compare(File file, File file2) {
            // Arguments are swapped for newest first: for files modified at 100 and 200,
            // compare(a100, b200) = Long.compare(200, 100) = 1, so a100 sorts after b200.
            return Long.compare(file2.lastModified(), file.lastModified());
        }
    }

    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            // Immersive flags are reapplied whenever the window regains focus.
            hideSystemUi();
        }
    }
}
