/*
 * Shows a template browser whose container holds one fragment at a time. Four tab views each swap
 * in a TemplateListFragment for a fixed category name, and on start a CategoryListFragment is
 * placed last. Leaving goes through an exit interstitial, and the activity finishes only once the
 * ad is dismissed.
 */
package video.poster.maker.designer.main;

import app.databinding.MenuPanelBinding;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.poster.ui.TemplateListFragment;

import com.jaltanix.customadstimer.AppDataUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

import app.ui.fragments.CategoryListFragment;

import ads.AdPlacement;
import ads.AdsHelper;

import tracking.ActivityTracker;

import app.ui.AdHelper;

public class PMTemplatesActivity
        extends BaseActivity
        implements View.OnClickListener {

    MenuPanelBinding binding;

    /**
     * Indexed by showCategory; the tab handlers pass 0 to 3, matching the four entries, and any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    String[] categoryNames = {

            "MY_TEMP",
            "FREE_TEMP",
            "FRIDAY_TEMP",
            "SPORT_TEMP"
    };

    AdHelper prefs;

    /**
     * Sticky immersive mode hides the navigation bar and lets it reappear briefly on a swipe; the
     * light status bar flag asks for dark status icons. Reapplied on every focus gain.
     */
    private void hideSystemUi() {

        View decorView = getWindow().getDecorView();

        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    /**
     * Called after setupListeners() has already shown category 0, so this tagged fragment takes
     * that list's place in the container.
     */
    private void addCategoryFragment() {

        CategoryListFragment categoryFragment =
                new CategoryListFragment();

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(
                R.id.Y1,
                categoryFragment,
                "CategoryFragment"
        );

        fragmentTransaction.commit();
    }

    /**
     * The logo and all four row views share onClick, which tells them apart by view id.
     */
    private void setupListeners() {

        binding.logoImage
                .setOnClickListener(this);

        binding.secondRow
                .setOnClickListener(this);

        binding.firstRow
                .setOnClickListener(this);

        binding.thirdRow
                .setOnClickListener(this);

        binding.fourthRow
                .setOnClickListener(this);

        prepareFirstTab();

        showCategory(0);
    }

    private void prepareFirstTab() {
    }

    private void prepareSecondTab() {
    }

    private void prepareThirdTab() {
    }

    private void prepareFourthTab() {
    }

    /**
     * Builds a TemplateListFragment whose arguments carry the category name plus POSTER_ID and
     * TYPE_ID fixed at 0, then replaces whatever is in container R.id.Y1. No back stack entry is
     * added, so Back does not return to a previous tab.
     */
    public void showCategory(int position) {

        String categoryName =
                categoryNames[position];

        Fragment fragment =
                new TemplateListFragment();

        Bundle bundle =
                new Bundle();

        bundle.putString(
                "categoryName",
                categoryName
        );

        bundle.putInt(
                "POSTER_ID",
                0
        );

        bundle.putInt(
                "TYPE_ID",
                0
        );

        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(
                R.id.Y1,
                fragment
        );

        fragmentTransaction.commit();
    }

    /**
     * Does not call super, so Back never closes the screen directly; finish and
     * ActivityTracker.track run only inside the interstitial's dismiss callback, after the ad
     * closes.
     */
    @Override
    public void onBackPressed() {

        AdsHelper.showInterstitial(
                PMTemplatesActivity.this,
                AdPlacement.EXIT_AD,
                new AppDataUtils.AdDismissCallback() {

                    @Override
                    public void onDismissed() {

                        finish();

                        ActivityTracker.track(
                                PMTemplatesActivity.this
                        );
                    }
                }
        );
    }

    /**
     * Maps view ids to actions: R.id.X0 acts as Back, and the other four ids select categories 0
     * to 3 in order. Views with any other id are ignored.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.X0) {

            onBackPressed();

        } else if (id == R.id.W6) {

            prepareFirstTab();

            showCategory(0);

        } else if (id == R.id.U6) {

            prepareSecondTab();

            showCategory(1);

        } else if (id == R.id.X6) {

            prepareThirdTab();

            showCategory(2);

        } else if (id == R.id.b7) {

            prepareFourthTab();

            showCategory(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fullscreen is set on the window before super.onCreate and before any content is
        // inflated.
        getWindow().setFlags(

                WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        super.onCreate(savedInstanceState);

        // Inflates pm_activity_templates and sets it as the content; the binding fields used by
        // setupListeners exist only after this call.
        binding = DataBindingUtil.setContentView(
                this,
                R.layout.pm_activity_templates
        );

        ActivityTracker.track(this);

        prefs = new AdHelper(this);

        if (!AdsHelper.isPremium()) {
            ConnectivityReceiver.isConnected();
        }

        setupListeners();

        addCategoryFragment();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            hideSystemUi();
        }
    }
}
