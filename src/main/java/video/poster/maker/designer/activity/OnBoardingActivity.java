/*
 * Runs a three-page onboarding pager with a tab strip and a native ad. A page change callback
 * keeps currentPage in step with both swipes and button taps. The next button advances one page,
 * or on the last page records that onboarding was shown and opens the next screen.
 */
package video.poster.maker.designer.activity;

import app.databinding.TabPagerBinding;

import fragment.OnBoardingFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdPlacement;
import ads.AdsHelper;

import app.ui.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import video.poster.maker.R;

public class OnBoardingActivity extends BaseActivity {

    TabPagerBinding binding;
    OnBoardingPagerAdapter pagerAdapter;
    int currentPage = 0;
    boolean fromSplash = false;

    /**
     * The tab setup strategy that TabLayoutMediator requires. It leaves each tab without text or
     * an icon.
     */
    private static void configureTab(TabLayout.Tab tab, int position) {
    }

    private void onNextClicked(View view) {
        goToNextPage();
    }

    private void goToNextPage() {
        // Pages run from 0 to 2, matching getItemCount. A tap on page 0 or 1 moves forward with
        // animation; a tap on page 2 saves IS_ON_BOARDING_SHOW and hands over to
        // AppUtils.openNextScreen.
        if (currentPage < 2) {
            ++currentPage;

            binding.pager.setCurrentItem(currentPage, true);
        } else {
            prefs.putBoolean("IS_ON_BOARDING_SHOW", true);

            AppUtils.openNextScreen(this, fromSplash, false);
        }
    }

    private void loadNativeAd() {
        AdsHelper.showNativeAd(
                this,
                binding.bottomPanel,
                binding.includedToolbar.shimmerLayout,
                AdPlacement.ONBOARDING_NATIVE,
                R.layout.y,
                null
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);

        pagerAdapter = new OnBoardingPagerAdapter(this);
        binding.pager.setAdapter(pagerAdapter);

        new TabLayoutMediator(binding.tabLayout, binding.pager, OnBoardingActivity::configureTab).attach();

        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Updating here as well as in goToNextPage means a swipe also moves the index the
                // next button works from.
                currentPage = position;
                super.onPageSelected(position);
            }
        });

        binding.addButton.setOnClickListener(this::onNextClicked);

        loadNativeAd();
    }

    static class OnBoardingPagerAdapter extends FragmentStateAdapter {

        public OnBoardingPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return OnBoardingFragment.newInstance(position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
