/*
 * Lets the user pick the app language from a list. onCreate records the language saved on entry,
 * shows a native ad, wires back handling and fills the RecyclerView from LanguageAdapter. The
 * confirm button saves the choice, then picks the next step by whether the screen came from the
 * splash and whether the language changed.
 */
package video.poster.maker.designer.activity;

import app.databinding.FragmentListBinding;

import adapter.LanguageAdapter;

import model.LanguageItem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.AdHelper;
import app.ui.AppUtils;
import app.ui.LanguageList;

import com.jaltanix.customadstimer.AppDataUtils;

import decoration.GridSpacingDecoration;

import ads.AdPlacement;
import ads.AdsHelper;

import video.poster.maker.R;

public class LanguageActivity extends BaseActivity {

    LanguageAdapter adapter;
    FragmentListBinding binding;
    GridSpacingDecoration itemDecoration = null;
    AdHelper prefs2;
    /**
     * The language saved when the screen opened. It is compared with the value after saving to
     * tell whether the choice changed anything.
     */
    String savedLanguage;
    boolean fromSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        savedLanguage = AppDataUtils.getSavedLanguage();

        binding = FragmentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefs2 = new AdHelper(this);

        loadNativeAd();

        // The toolbar back button routes through this dispatcher, so both system back and the
        // toolbar just finish the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(
                true
        ) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        if(getIntent().getExtras()!= null) {
            fromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH",false);
        }

        itemDecoration = new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.a),
                getResources().getDimensionPixelSize(R.dimen.c), true);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        adapter = new LanguageAdapter(this);
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
        if (itemDecoration != null) {
            binding.recyclerList.addItemDecoration(itemDecoration);
        }
        binding.recyclerList.setHasFixedSize(true);
        binding.recyclerList.setAdapter(adapter);

        binding.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs2.putBoolean("LANGUAGE_SELECTED", true);
                // The adapter's selectedPosition is used as an index into
                // LanguageList.getLanguages(), and that item's code is what gets saved.
                AppDataUtils.saveLanguage(LanguageActivity.this, (String) ((LanguageItem) app.ui.LanguageList.getLanguages().get(adapter.selectedPosition)).getCode());

                // From the splash, the normal next screen opens. Otherwise, if the saved language
                // differs from the one on entry, MainActivity starts and finishAffinity removes
                // older screens still in the old language. If the language is unchanged, the
                // screen closes and returns before finishAffinity.
                if (fromSplash)
                    AppUtils.openNextScreen(LanguageActivity.this, true, false);
                else if (!savedLanguage.equals(AppDataUtils.getSavedLanguage())) {
                    startActivity(new Intent(LanguageActivity.this, MainActivity.class));
                } else {
                    finish();
                    return;
                }
                if (!fromSplash) {
                    finishAffinity();
                }
            }
        });

    }

    private void loadNativeAd() {
        AdsHelper.showNativeAd(
                this,
                binding.bottomBar,
                binding.toolbarBinding.shimmerLayout,
                AdPlacement.LANGUAGE_NATIVE,
                R.layout.y,
                null
        );
    }
}
