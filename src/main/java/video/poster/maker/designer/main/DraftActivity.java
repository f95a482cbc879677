/*
 * Hosts a TemplateListFragment for the MY_TEMP category and routes both the back key and the
 * cancel button through an interstitial ad before closing. showDraftFragment runs from onCreate
 * and again on every onResume, so each return to the screen puts a new fragment instance in place
 * of the old one.
 */
package video.poster.maker.designer.main;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ads.AdPlacement;
import ads.AdsHelper;

import app.databinding.ContentBaseBinding;
import app.poster.ui.TemplateListFragment;
import tracking.ActivityTracker;
import app.ui.AdHelper;

import com.jaltanix.customadstimer.AppDataUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;

public class DraftActivity extends BaseActivity {
    ContentBaseBinding binding;
    AdHelper helper;

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(12290);
    }

    /**
     * POSTER_ID and TYPE_ID are fixed at 0, and replace() discards whatever fragment was in the
     * container, including the one onCreate added just before the first onResume.
     */
    public void showDraftFragment() {
        Fragment fragment = new TemplateListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", "MY_TEMP");
        bundle.putInt("POSTER_ID", 0);
        bundle.putInt("TYPE_ID", 0);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.Y1, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // finish and ActivityTracker.track run only from the dismiss callback, so the activity
        // stays open until AdsHelper reports the ad closed.
        AdsHelper.showInterstitial(this, AdPlacement.DRAFT_BACK, new AppDataUtils.AdDismissCallback() {
            @Override
            public void onDismissed() {
                DraftActivity.this.finish();
                ActivityTracker.track(DraftActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        this.binding = (ContentBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_draft);
        this.helper = new AdHelper(this);
        this.binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DraftActivity.this.onBackPressed();
            }
        });
        showDraftFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showDraftFragment();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            hideSystemUi();
        }
    }
}
