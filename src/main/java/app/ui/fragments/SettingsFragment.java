/*
 * Settings screen that forwards most row taps to its host and handles three actions itself. Most
 * rows call onSettingClicked, which passes the tapped view to the host Activity; onAttach requires
 * that Activity to implement SettingsListener. The restore row asks BillingManager for all
 * purchases and, on success or failure, recomputes the premium flag and shows a toast. The
 * language row opens LanguageActivity, and the theme switch stores the choice and switches night
 * mode. onDetach disconnects billing and drops the host reference.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.jaltanix.customadstimer.AppDataUtils;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;

import app.billing.BillingManager;

import app.ui.AdHelper;

import video.poster.maker.R;
import video.poster.maker.designer.activity.LanguageActivity;

public class SettingsFragment extends Fragment {

    /**
     * Host Activity, set in onAttach and cleared in onDetach; taps after detach are dropped.
     */
    private SettingsListener listener;
    RelativeLayout topRow,premiumRow,accountRow,notificationRow,shareRow,helpRow,feedbackRow,privacyRow
            ,rateRow,termsRow,removeAdsRow,restoreRow,languageRow;
    SwitchCompat themeSwitch;
    AdHelper preferenceStore;
    /**
     * Created in onCreateView only when an Activity is present; while it stays null, restore does
     * nothing.
     */
    private BillingManager billingManager = null;

    View rootView;

    public SettingsFragment() {
    }

    /**
     * Entry point for the restore row; it starts the purchase query.
     */
    static void restorePurchases(SettingsFragment settingsFragment) {
        settingsFragment.registerBillingCallback();
    }

    /**
     * Called from both query outcomes to refresh the status shown.
     */
    static void onBillingUpdated(SettingsFragment settingsFragment) {
        settingsFragment.showPurchaseStatus();
    }

    /**
     * Both callbacks lead to showPurchaseStatus, so a failed query still reports a status from
     * whatever product lists the manager holds.
     */
    private void registerBillingCallback() {
        if (billingManager != null) {
            BillingManager.QueryCallback queryCallback = new BillingManager.QueryCallback() {
                @Override
                public void onSuccess() {
                    onBillingUpdated(SettingsFragment.this);
                }

                @Override
                public void onFailure() {
                    onBillingUpdated(SettingsFragment.this);
                }
            };
            billingManager.queryAllPurchases(queryCallback);
        }
    }

    /**
     * A user counts as premium when at least one subscription or one in-app product id is listed,
     * so one active subscription and no in-app items gives true. The flag is stored in
     * AppDataUtils and read back to choose between two toast messages.
     */
    private void showPurchaseStatus() {
        List<?> inAppProductIds = billingManager.getInAppProductIds();
        List<?> subscriptionList = billingManager.getSubscriptionProductIds();
        boolean isPremium = !subscriptionList.isEmpty() || !inAppProductIds.isEmpty();

        AppDataUtils.setPremiumUser(isPremium);

        if (AppDataUtils.isPremiumUser()) {
            Toast.makeText(requireActivity(), R.string.v0, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireActivity(), R.string.R0, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the two change markers before saving the dark-theme flag. It then applies the mode
     * app-wide through AppCompatDelegate, which recreates running AppCompat activities.
     */
    private void onThemeToggled(CompoundButton view, boolean isChecked) {
        preferenceStore.putBoolean("IS_CHANGE_THEME", true);
        preferenceStore.putBoolean("IS_From_setting", true);
        if (isChecked) {
            preferenceStore.putBoolean("theme_dark", true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            preferenceStore.putBoolean("theme_dark", false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Forwards the tapped row view itself and does nothing once detached.
     */
    public void onSettingClicked(View view) {
        if (listener != null) {
            listener.onFragmentInteraction(view);
        }
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement SettingsListener, so
     * listener is set for the whole attached lifetime.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsListener) {
            listener = (SettingsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        rootView = inflater.inflate(R.layout.N, container, false);

        topRow = rootView.findViewById(R.id.T9);
        premiumRow = rootView.findViewById(R.id.ba);
        accountRow = rootView.findViewById(R.id.aa);
        notificationRow = rootView.findViewById(R.id.P9);
        shareRow = rootView.findViewById(R.id.ca);
        helpRow = rootView.findViewById(R.id.N9);
        feedbackRow = rootView.findViewById(R.id.O9);
        privacyRow = rootView.findViewById(R.id.J9);
        rateRow = rootView.findViewById(R.id.X9);
        termsRow = rootView.findViewById(R.id.M9);
        removeAdsRow = rootView.findViewById(R.id.W9);
        themeSwitch = rootView.findViewById(R.id.Wb);
        restoreRow = rootView.findViewById(R.id.V9);
        languageRow = rootView.findViewById(R.id.K9);

        if (getActivity() != null) {
            preferenceStore = new AdHelper(getActivity());
            // Purchase events are ignored here; the manager is used only to query existing
            // purchases on restore.
            billingManager = new BillingManager(getActivity(), new BillingManager.PurchaseListener() {
                @Override
                public void onPurchaseSuccess(String sku, Purchase purchase) {

                }

                @Override
                public void onBillingReady() {

                }

                @Override
                public void onBillingError() {

                }

                @Override
                public void onPurchaseError() {

                }
            });
        }

        // Each of these rows goes through onSettingClicked to the host.
        topRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        accountRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        notificationRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        shareRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        helpRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        feedbackRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        rateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        termsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        removeAdsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        premiumRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClicked(view);
            }
        });
        // The restore and language rows are handled in the fragment rather than by the host.
        restoreRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restorePurchases(SettingsFragment.this);
            }
        });
        languageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(requireActivity(), LanguageActivity.class));
            }
        });

        // The saved state is set before the listener is attached, so restoring it does not fire
        // onThemeToggled, which would re-save the preference and reset night mode.
        themeSwitch.setChecked(preferenceStore.getBoolean("theme_dark", false));
        themeSwitch.setOnCheckedChangeListener((v, isChecked) -> onThemeToggled((v), isChecked));

        return rootView;
    }

    /**
     * Closes the billing connection opened in onCreateView and drops the host so that later taps
     * are ignored.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (billingManager != null) {
            billingManager.disconnect();
        }
        listener = null;
    }

    /**
     * Contract the host must implement; it receives the tapped row view.
     */
    public interface SettingsListener {
        void onFragmentInteraction(View uri);
    }
}
