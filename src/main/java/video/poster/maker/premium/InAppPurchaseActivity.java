/*
 * Runs the premium purchase screen. It loads subscription and in-app product details through
 * BillingManager, fills three plan cards and an offer panel with prices, and starts the purchase
 * flow for the plan or offer the user taps. Loading begins only when BillingManager reports it is
 * ready. Restored purchases set the premium flag, an offer window is stamped once in preferences,
 * and a countdown runs against it. Product ids are read from AdHelper preferences under the keys
 * Week, 1Month and 6Month and under the offer, regular and tagline keys. Before any purchase flow,
 * ownership is checked, and a product that is already owned only gets a toast.
 */
package video.poster.maker.premium;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.Purchase;
import com.jaltanix.customadstimer.AppDataUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ads.AdPlacement;
import ads.AdsHelper;
import logging.Logger;
import app.billing.BillingManager;
import app.billing.ProductInfo;
import app.poster.ui.AppConstants;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.main.WebViewActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

/**
 * Acts as BillingManager's purchase listener. It is passed to BillingManager in onCreate, so
 * onBillingReady, onPurchaseSuccess and onPurchaseError arrive here and drive the screen.
 */
public class InAppPurchaseActivity extends BaseActivity implements BillingManager.PurchaseListener {
    ConstraintLayout sixMonthLayout;
    ConstraintLayout oneMonthLayout;
    ConstraintLayout weekLayout;
    ConstraintLayout continueLayout;
    ProgressBar sixMonthProgress;
    ProgressBar oneMonthProgress;
    ProgressBar weekProgress;
    ProgressBar premiumProgress;
    ProgressBar taglineProgress;

    private ConstraintLayout inactiveLayout;
    private ConstraintLayout activeLayout;
    MediaPlayer mediaPlayer;
    TextView promoTitleText;
    TextView promoPriceText;
    TextView restoreButton;
    TextView privacyButton;
    TextView termsButton;
    ImageView timerIcon;
    TextView timerText;
    Button continueButton;
    /**
     * Filled from each subscription's title and product id in the matching Loaded callback. The
     * selection handlers join them as title/id for the price detail line.
     */
    String weekPriceText = null;
    String oneMonthPriceText = null;
    String sixMonthPriceText = null;
    String weekPeriod = null;
    String oneMonthPeriod = null;
    String sixMonthPeriod = null;
    /**
     * Plan key of the current selection. These strings are also the preference keys that hold the
     * product ids. The default matches onSixMonthLoaded, which sets the action text for the
     * six-month plan.
     */
    String selectedPlan = "6Month";
    /**
     * Each flag holds that product's isFreeTrial result and decides whether the action text offers
     * a free-trial start.
     */
    boolean weekAvailable = false;
    boolean oneMonthAvailable = false;
    boolean sixMonthAvailable = false;
    TextView sixMonthFullPrice;
    TextView oneMonthFullPrice;
    TextView oneMonthPerWeekText;
    TextView sixMonthPerWeekText;
    TextView sixMonthDiscount;
    TextView oneMonthDiscount;

    TextView weekTitle;
    TextView oneMonthTitle;
    TextView sixMonthTitle;
    TextView priceDetailText;
    TextView actionText;
    /**
     * Elapsed-realtime of the last accepted continue tap, used for the 1200 ms debounce.
     */
    private long lastClickTime = 0;
    /**
     * True when the launching intent carried IS_FROM_SPLASH. After a purchase or back press the
     * screen then opens the next screen instead of only finishing.
     */
    boolean fromSplash = false;
    ImageView backButton;
    ConstraintLayout freeTrialLayout;
    BillingManager billing;
    /**
     * Set only when the free-trial panel starts the offer product's ownership check, and cleared
     * by any plan selection. onPurchaseSuccess uses it to choose between the offer toast and the
     * regular success toast.
     */
    private boolean trialActive = false;
    ConstraintLayout weekDetailLayout;
    ConstraintLayout oneMonthDetailLayout;
    ConstraintLayout sixMonthDetailLayout;
    Activity hostActivity;
    AdHelper prefs;

    ConstraintLayout purchaseLayout;

    /**
     * Prices as floats from ProductInfo.getPrice. weekPrice is the base for both discount
     * calculations.
     */
    float oneMonthPrice;
    float weekPrice;
    float sixMonthPrice;

    /**
     * Offer and regular in-app prices. Each is shown multiplied by four as a reference price.
     */
    float promoPrice;
    float promoPriceAlt;
    private String promoTitle;
    private String promoTitleAlt;

    /**
     * Shared by every product callback, so the callback that ran last sets the symbol used in the
     * next formatted price.
     */
    String currencySymbol;

    private String tagline;

    /**
     * Result of the one-month ownership check. An owned subscription only gets a toast; otherwise
     * the subscription flow starts for the id stored under 1Month.
     */
    private void purchaseOneMonthResult(boolean success) {
        Activity activity = hostActivity;
        if (success) {
            AppUtils.showToast(activity, getResources().getString(R.string.already_subscribed));
        } else {
            billing.launchSubscriptionFlow(activity, prefs.getString("1Month"));
        }
    }

    /**
     * Same as the one-month result, for the product stored under 6Month.
     */
    private void purchaseSixMonthResult(boolean success) {
        Activity activity = hostActivity;
        if (success) {
            AppUtils.showToast(activity, getResources().getString(R.string.already_subscribed));
        } else {
            billing.launchSubscriptionFlow(activity, prefs.getString("6Month"));
        }
    }

    /**
     * Routes the selected plan to an ownership check, whose result either shows a toast or
     * launches the purchase.
     */
    private void onContinueClicked(View v) {
        // Logged before the debounce, so rapid taps that are rejected are still counted.
        Logger.logEvent("con_continue", "click");
        long now = SystemClock.elapsedRealtime();
        // Taps within 1200 ms of the last accepted one are ignored, so a double tap cannot start
        // two checks and two purchase flows. For example, a tap at 5000 ms after one at 4200 ms is
        // dropped, and lastClickTime stays 4200.
        if (now - lastClickTime < 1200) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // A null or empty plan stops here. Any other value that matches no case below also does
        // nothing.
        if (selectedPlan == null || selectedPlan.isEmpty()) return;

        switch (selectedPlan) {

            case "1Month":
                billing.querySubscriptionOwnership(prefs.getString("1Month"), this::purchaseOneMonthResult);
                break;

            case "6Month":
                billing.querySubscriptionOwnership(prefs.getString("6Month"), this::purchaseSixMonthResult);
                break;

            case "Week":
                Logger.logEvent("con_continue", "KEY_WEEK");
                billing.querySubscriptionOwnership(prefs.getString("Week"), this::onWeekPurchaseResult);
                break;
        }
    }

    private void onPrivacyClicked(View v) {
        openWebPage(AppDataUtils.getPrivacyPolicy());
    }

    /**
     * Restore runs only once the billing client is ready; earlier taps do nothing. The result goes
     * to PurchaseCallback.
     */
    private void onRestoreClicked(View v) {
        if (billing != null && billing.isReady()) {
            billing.restorePurchases(new PurchaseCallback(this));
        }

    }

    /**
     * Result of the offer product's ownership check. An owned product gets a toast; otherwise the
     * one-time purchase flow starts for the offer id.
     */
    private void onTrialClaimResult(boolean success) {
        Activity activity = hostActivity;
        if (success) {
            AppUtils.showToast(activity, getResources().getString(R.string.already_purchased));
        } else {
            billing.launchInAppFlow(activity, prefs.getString(AppConstants.KEY_OFFER_PRODUCT));
        }
    }

    /**
     * Same as onTrialClaimResult, for the regular in-app product that is used once the offer time
     * has run out.
     */
    private void onTrialRetryResult(boolean success) {
        Activity activity = hostActivity;
        if (success) {
            AppUtils.showToast(activity, getResources().getString(R.string.already_purchased));
        } else {
            billing.launchInAppFlow(activity, prefs.getString(AppConstants.KEY_INAPP_PRODUCT));
        }
    }

    /**
     * Uses the offer product while offer seconds remain and the regular in-app product otherwise.
     * Only the offer path sets trialActive, which later picks the offer success toast.
     */
    private void onFreeTrialClicked(View v) {
        if (getRemainingTrialSeconds() > 0) {
            trialActive = true;
            billing.queryInAppOwnership(prefs.getString(AppConstants.KEY_OFFER_PRODUCT), this::onTrialClaimResult);
        } else {
            billing.queryInAppOwnership(prefs.getString(AppConstants.KEY_INAPP_PRODUCT), this::onTrialRetryResult);
        }
    }

    /**
     * The three selection handlers mirror each other. Each marks one plan selected and the other
     * two unselected, and shows the trial label and price/period only when that product reported
     * isFreeTrial.
     */
    private void onSixMonthSelected(View v) {
        // Cleared so that a purchase started from a plan card shows the regular success toast,
        // even after the free-trial panel was tapped.
        trialActive = false;
        selectedPlan = "6Month";
        sixMonthLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_selected));
        oneMonthLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_unselected));
        weekLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_unselected));
        if (sixMonthAvailable) {
            actionText.setText(getResources().getString(R.string.start_free_trial));
            // The detail line is the stored title, a slash, and the stored product id, as filled
            // by onSixMonthLoaded.
            String priceDuration = sixMonthPriceText + "/" + sixMonthPeriod;
            priceDetailText.setText(priceDuration);
            priceDetailText.setVisibility(View.VISIBLE);

        } else {
            actionText.setText(getResources().getString(R.string.continue_text));
            priceDetailText.setVisibility(View.GONE);
        }
    }

    private void onOneMonthSelected(View v) {
        trialActive = false;
        selectedPlan = "1Month";
        sixMonthLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_unselected));
        oneMonthLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_selected));
        weekLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_unselected));
        if (oneMonthAvailable) {
            actionText.setText(getResources().getString(R.string.start_free_trial));
            String priceDuration = oneMonthPriceText + "/" + oneMonthPeriod;
            priceDetailText.setText(priceDuration);
            priceDetailText.setVisibility(View.VISIBLE);
        } else {
            actionText.setText(getResources().getString(R.string.continue_text));
            priceDetailText.setVisibility(View.GONE);
        }
    }

    private void onWeekSelected(View v) {
        trialActive = false;
        selectedPlan = "Week";
        sixMonthLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_unselected));
        oneMonthLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_unselected));
        weekLayout.setBackground(AppCompatResources.getDrawable(hostActivity, R.drawable.bg_plan_selected));

        if (weekAvailable) {
            actionText.setText(getResources().getString(R.string.start_free_trial));
            String priceDuration = weekPriceText + "/" + weekPeriod;
            priceDetailText.setText(priceDuration);
            priceDetailText.setVisibility(View.VISIBLE);
        } else {
            actionText.setText(getResources().getString(R.string.continue_text));
            priceDetailText.setVisibility(View.GONE);
        }
    }

    /**
     * Last step of the ownership chain that refreshState starts. It shows the purchased panel when
     * the regular in-app product is owned, otherwise the buy panel.
     */
    private void showActiveState(boolean premium) {
        if (premium) {
            activeLayout.setVisibility(View.VISIBLE);
            inactiveLayout.setVisibility(View.GONE);
        } else {
            inactiveLayout.setVisibility(View.VISIBLE);
            activeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Owning the offer product is enough to show the purchased panel. Otherwise the regular in-app
     * product is checked before the panel is chosen.
     */
    private void onPremiumChecked(boolean premium) {
        if (premium) {
            activeLayout.setVisibility(View.VISIBLE);
            inactiveLayout.setVisibility(View.GONE);
        } else {

            billing.queryInAppOwnership(prefs.getString(AppConstants.KEY_INAPP_PRODUCT),
                    InAppPurchaseActivity.this::showActiveState);

        }
    }

    /**
     * Light status bar icons plus sticky immersive mode, so the navigation bar stays hidden and a
     * swipe shows it only for a moment.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Requested only from onWeekLoaded, so weekPrice is already set when the discount is computed
     * from it.
     */
    private void onOneMonthLoaded(ProductInfo skuDetails) {

        oneMonthProgress.setVisibility(View.GONE);
        oneMonthLayout.setVisibility(View.VISIBLE);
        oneMonthDetailLayout.setVisibility(View.VISIBLE);
        oneMonthAvailable = skuDetails.isFreeTrial();
        oneMonthPriceText = skuDetails.getTitle();
        oneMonthPeriod = skuDetails.getProductId();
        oneMonthPrice = (float) skuDetails.getPrice();
        currencySymbol = skuDetails.getCurrencySymbol();

        // A null title means there is no usable product. The card stays visible but stops taking
        // taps.
        if (oneMonthPriceText != null) {
            oneMonthLayout.setClickable(true);

            // Four weekly payments form the reference price, and a quarter of the monthly price is
            // the per-week figure. For weekPrice 2.99 and oneMonthPrice 7.99, the reference is
            // 11.96 and the per-week value 1.9975 shows as 2.00.
            double originalPrice = weekPrice * 4.0f;
            double perWeekPrice = oneMonthPrice / 4.0f;

            String value = currencySymbol + String.format(Locale.US, "%.2f", perWeekPrice) + " per week";
            oneMonthPerWeekText.setText(value);

            String originalPrice1 = currencySymbol + String.format(Locale.US, "%.2f", originalPrice);
            oneMonthFullPrice.setText(originalPrice1);

            // Saving against the reference, rounded to a whole percent: (11.96 - 7.99) * 100 /
            // 11.96 = 33.19, which shows as 33% OFF.
            long percent = Math.round(((double) (originalPrice - oneMonthPrice) * 100) / originalPrice);
            oneMonthDiscount.setText(percent + "% OFF");
            oneMonthTitle.setText(oneMonthPriceText);
            oneMonthDiscount.setVisibility(View.VISIBLE);


        } else {
            oneMonthLayout.setClickable(false);
        }
    }

    /**
     * Also requested from onWeekLoaded. Besides filling its card, it sets the action text and
     * detail line, because six months is the plan selected by default.
     */
    private void onSixMonthLoaded(ProductInfo skuDetails) {

        sixMonthProgress.setVisibility(View.GONE);
        sixMonthLayout.setVisibility(View.VISIBLE);
        sixMonthDetailLayout.setVisibility(View.VISIBLE);
        sixMonthAvailable = skuDetails.isFreeTrial();
        sixMonthPriceText = skuDetails.getTitle();
        currencySymbol = skuDetails.getCurrencySymbol();
        sixMonthPeriod = skuDetails.getProductId();
        sixMonthPrice = (float) skuDetails.getPrice();

        if (sixMonthPriceText != null) {
            sixMonthLayout.setClickable(true);

            // Six months counts as 24 weeks for both the per-week price and the reference. With
            // sixMonthPrice 29.99 and weekPrice 2.99, the per-week value 1.2496 shows as 1.25 and
            // the reference is 71.76. The discount is (71.76 - 29.99) * 100 / 71.76 = 58.21, shown
            // as 58% OFF.
            double sixMonthPerWeekPrice = sixMonthPrice / 24.0f;
            String value = currencySymbol + String.format(Locale.US, "%.2f", sixMonthPerWeekPrice) + " per week";
            sixMonthPerWeekText.setText(value);

            double originalPrice = weekPrice * 24.0f;

            double percent = (((double) (originalPrice - sixMonthPrice) * 100) / originalPrice);
            String originalPrice1 = currencySymbol + String.format(Locale.US, "%.2f", originalPrice);
            sixMonthFullPrice.setText(originalPrice1);
            sixMonthDiscount.setText(Math.round(percent) + "% OFF");
            sixMonthTitle.setText(sixMonthPriceText);
            sixMonthDiscount.setVisibility(View.VISIBLE);

            // Mirrors onSixMonthSelected so the default selection shows the right label without a
            // tap.
            if (sixMonthAvailable) {
                actionText.setText(getResources().getString(R.string.start_free_trial));
                String priceDuration = sixMonthPriceText + "/" + sixMonthPeriod;
                priceDetailText.setText(priceDuration);
                priceDetailText.setVisibility(View.VISIBLE);

            } else {
                actionText.setText(getResources().getString(R.string.continue_text));
                priceDetailText.setVisibility(View.GONE);
            }

        } else {
            sixMonthLayout.setClickable(false);
        }
    }

    /**
     * First product loaded. It stores weekPrice and only then requests the monthly and six-month
     * details, whose discount maths depend on it.
     */
    private void onWeekLoaded(ProductInfo skuDetails) {

        weekProgress.setVisibility(View.GONE);
        weekLayout.setVisibility(View.VISIBLE);
        weekDetailLayout.setVisibility(View.VISIBLE);

        weekPriceText = skuDetails.getTitle();
        weekPrice = (float) skuDetails.getPrice();
        currencySymbol = skuDetails.getCurrencySymbol();
        weekAvailable = skuDetails.isFreeTrial();
        weekPeriod = skuDetails.getProductId();
        if (weekPriceText != null) {

            weekLayout.setClickable(true);
            weekTitle.setText(weekPriceText);
        } else {

            weekLayout.setClickable(false);
        }

        // Both requests go out together, so the two cards may fill in either order. Apart from the
        // shared currencySymbol, each callback reads only weekPrice and its own fields.
        billing.querySubscriptionDetails(prefs.getString("1Month"), this::onOneMonthLoaded);
        billing.querySubscriptionDetails(prefs.getString("6Month"), this::onSixMonthLoaded);

    }

    /**
     * A null result is skipped and the spinner stays. This writes the same promoTitleText view as
     * the promo callbacks, so whichever callback runs later decides the text.
     */
    private void onTaglineLoaded(ProductInfo skuDetails) {
        if (skuDetails != null) {
            tagline = skuDetails.getTitle();
            currencySymbol = skuDetails.getCurrencySymbol();
            taglineProgress.setVisibility(View.GONE);
            promoTitleText.setVisibility(View.VISIBLE);
            promoTitleText.setText(tagline);
        }
    }

    /**
     * The argument is not read, so the sound plays whatever the ownership result was. The player
     * is kept in mediaPlayer so the back button can pause it.
     */
    private void playSound(boolean premium) {
        mediaPlayer = MediaPlayer.create(this, R.raw.purchase_sound);
        if (mediaPlayer != null) mediaPlayer.start();
    }

    /**
     * Reached when the offer product has been checked. If it is not owned, a second ownership
     * check on the regular in-app product runs before the sound plays.
     */
    private void playWhenUnavailable(boolean available) {
        if (!available) {
            billing.queryInAppOwnership(prefs.getString(AppConstants.KEY_INAPP_PRODUCT),
                    InAppPurchaseActivity.this::playSound);

        }
    }

    /**
     * Puts the offer product's title in the price label and four times its price in the title
     * label as a reference. For example, 4.99 becomes 19.96.
     */
    private void onPromoTitleLoaded(ProductInfo skuDetails) {
        if (skuDetails != null) {
            promoTitle = skuDetails.getTitle();
            promoPrice = (float) skuDetails.getPrice();
            currencySymbol = skuDetails.getCurrencySymbol();
            premiumProgress.setVisibility(View.GONE);
            promoPriceText.setVisibility(View.VISIBLE);
            promoTitleText.setVisibility(View.VISIBLE);
            promoPriceText.setText(promoTitle);
            double originalPrice = promoPrice * 4.0f;
            String originalPrice1 = currencySymbol + String.format(Locale.US, "%.2f", originalPrice);
            promoTitleText.setText(originalPrice1);
        }
    }

    /**
     * Same layout as onPromoTitleLoaded, for the regular in-app product. Its title is kept in
     * promoTitleAlt for the end of the countdown.
     */
    private void onPromoTitleAltLoaded(ProductInfo skuDetails) {
        if (skuDetails != null) {
            promoTitleAlt = skuDetails.getTitle();
            promoPriceAlt = (float) skuDetails.getPrice();
            currencySymbol = skuDetails.getCurrencySymbol();
            premiumProgress.setVisibility(View.GONE);
            promoPriceText.setVisibility(View.VISIBLE);
            promoTitleText.setVisibility(View.VISIBLE);
            promoPriceText.setText(promoTitleAlt);

            double originalPrice = promoPriceAlt * 4.0f;
            String originalPrice1 = currencySymbol + String.format(Locale.US, "%.2f", originalPrice);
            promoTitleText.setText(originalPrice1);
        }

    }

    // Shows the offer product while the offer time remains, otherwise the regular in-app product.
    private void loadPromoProducts() {
        // Started first, so the countdown begins before the product details arrive.
        startOfferTimer();
        if (getRemainingTrialSeconds() > 0) {
            // The sound step runs only when the KEY_PLAY_SOUND preference is true.
            if (prefs.getBoolean(AppConstants.KEY_PLAY_SOUND, false)) {
                BillingManager manager = billing;
                if (manager != null) {
                    manager.queryInAppOwnership(prefs.getString(AppConstants.KEY_OFFER_PRODUCT),
                            this::playWhenUnavailable);
                }
            }
            // An empty stored id means no offer product is configured, so no details are requested
            // and the spinner stays.
            if (!prefs.getString(AppConstants.KEY_OFFER_PRODUCT).isEmpty()) {
                billing.queryInAppDetails(prefs.getString(AppConstants.KEY_OFFER_PRODUCT), this::onPromoTitleLoaded);
            }
        } else if (!prefs.getString(AppConstants.KEY_INAPP_PRODUCT).isEmpty()) {
            billing.queryInAppDetails(prefs.getString(AppConstants.KEY_INAPP_PRODUCT), this::onPromoTitleAltLoaded);
        }
    }

    /**
     * Reads the remaining offer seconds once here. When none remain, it shows the limited-offer
     * text at once and starts no timer.
     */
    private void startOfferTimer() {
        Long remaining = getRemainingTrialSeconds();
        if (remaining > 0) {
            // One tick per second over the remaining seconds, converted to milliseconds.
            new CountDownTimer(1000L * remaining, 1000L) {
                @Override
                public void onFinish() {
                    // At the end the timer icon is hidden and the price label switches to
                    // promoTitleAlt, the regular product's title.
                    timerIcon.setVisibility(View.GONE);
                    timerText.setText(getResources().getString(R.string.limited_offer));
                    promoPriceText.setText(promoTitleAlt);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into hours, minutes and seconds, with hours
                    // wrapping at 24. For 3725000 ms, 3725 s gives 1 h, 2 min and 5 s, shown as
                    // 01:02:05.
                    long totalSeconds = millisUntilFinished / 1000L;
                    long minutes = totalSeconds % 3600L / 60L;
                    long seconds = totalSeconds % 60L;
                    long hours = totalSeconds / 3600L % 24L;
                    timerText.setVisibility(View.VISIBLE);
                    timerIcon.setVisibility(View.VISIBLE);
                    timerText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            hours, minutes, seconds));
                }
            }.start();
        } else {
            timerText.setText(getResources().getString(R.string.limited_offer));
            timerIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after each billing-ready restore. It recomputes premium, stamps the offer window once,
     * shows or hides the offer panel, and starts the ownership chain that picks the purchased or
     * buy panel.
     */
    private void refreshState() {
        List<String> inAppResult = billing.getInAppProductIds();
        List<String> subscriptionResult = billing.getSubscriptionProductIds();
        // Any owned in-app or subscription product id counts as premium.
        AdsHelper.setPremium(!inAppResult.isEmpty()
                || !subscriptionResult.isEmpty());
        // The trial flag makes this happen once, so later runs keep the stored end time and
        // reopening the screen does not restart the offer. No window is stamped here while premium
        // is set.
        if (!AdsHelper.isPremium() && !prefs.getBoolean(AppConstants.KEY_TRIAL_STARTED, false)) {
            prefs.putBoolean(AppConstants.KEY_TRIAL_STARTED, Boolean.TRUE);
            // 86400 seconds: the offer lasts one day
            saveTrialEndTime("86400");
        }
        // The offer panel and its product loading appear only when the show_app_purchase
        // preference is true.
        if (prefs.getBoolean("show_app_purchase", false)) {
            purchaseLayout.setVisibility(View.VISIBLE);
            loadPromoProducts();
        } else {
            purchaseLayout.setVisibility(View.GONE);
        }
        // Starts onPremiumChecked, which may chain a second check, to choose the purchased or buy
        // panel.
        billing.queryInAppOwnership(prefs.getString(AppConstants.KEY_OFFER_PRODUCT), this::onPremiumChecked);
        View view = continueButton;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Only the weekly details are requested here; the other plans follow from onWeekLoaded. The
     * tagline is requested only when its id is configured.
     */
    private void reloadProducts() {
        billing.querySubscriptionDetails(prefs.getString("Week"), this::onWeekLoaded);
        if (!prefs.getString(AppConstants.KEY_TAGLINE_PRODUCT).isEmpty()) {
            billing.queryInAppDetails(prefs.getString(AppConstants.KEY_TAGLINE_PRODUCT), this::onTaglineLoaded);
        }
    }

    /**
     * Pauses a playing purchase sound before the back flow, which may show an ad first.
     */
    private void onBackClicked(View v) {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        onBackPressed();
    }

    private void onTermsClicked(View v) {
        openWebPage(AppDataUtils.getTermsAndConditions());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_in_app_purchase);
        hostActivity = this;
        ActivityTracker.track(this);
        prefs = new AdHelper(this);
        // The splash interstitial is shown only to non-premium users who arrive with the
        // IS_FROM_SPLASH extra. Without extras, fromSplash stays false.
        if (getIntent().getExtras() != null) {
            fromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);

            if(!AdsHelper.isPremium() && fromSplash){

                AdsHelper.showInterstitial(hostActivity, AdPlacement.SPLASH);
            }
        }

        // Views are bound before BillingManager is created and before listeners are attached,
        // since billing callbacks and click handlers use these fields.
        bindViews();
        // Because this activity is passed as the listener, loading begins in onBillingReady rather
        // than here.
        billing = new BillingManager(this, this);

        bindClickListeners();


    }


    @Override
    public void onDestroy() {
        // Releases the billing connection together with the screen. The null check covers an
        // onCreate that never reached the billing setup.
        if (billing != null) billing.disconnect();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are applied again each time focus returns, as the system can clear them
        // while another window has focus.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        sixMonthLayout = findViewById(R.id.layout_six_months);
        oneMonthLayout = findViewById(R.id.layout_one_month);
        weekLayout = findViewById(R.id.layout_week);
        sixMonthTitle = findViewById(R.id.tv_six_months_title);
        oneMonthTitle = findViewById(R.id.tv_one_month_title);
        weekTitle = findViewById(R.id.tv_weekly_title);
        sixMonthPerWeekText = findViewById(R.id.tv_six_months_per_price);
        oneMonthPerWeekText = findViewById(R.id.tv_one_month_per_price);
        sixMonthFullPrice = findViewById(R.id.tv_six_months_full_price);
        oneMonthFullPrice = findViewById(R.id.tv_one_month_full_price);
        continueLayout = findViewById(R.id.layout_continue);
        restoreButton = findViewById(R.id.tv_restore);
        sixMonthDiscount = findViewById(R.id.tv_six_months_discount);
        oneMonthDiscount = findViewById(R.id.tv_one_month_discount);
        termsButton = findViewById(R.id.tv_terms);
        privacyButton = findViewById(R.id.tv_privacy);
        timerText = findViewById(R.id.tv_timer);
        timerIcon = findViewById(R.id.img_timer);
        promoPriceText = findViewById(R.id.tv_promo_price);
        promoTitleText = findViewById(R.id.tv_promo_title_text);
        freeTrialLayout = findViewById(R.id.layout_free_trial);
        inactiveLayout = findViewById(R.id.layout_purchase_inactive);
        activeLayout = findViewById(R.id.layout_purchase_active);
        priceDetailText = findViewById(R.id.tv_price_details);
        actionText = findViewById(R.id.tv_action_text);
        taglineProgress = findViewById(R.id.pb_tagline_wait);
        premiumProgress = findViewById(R.id.pb_premium_wait);
        continueButton = findViewById(R.id.btn_continue);
        weekProgress = findViewById(R.id.pb_week_wait);
        oneMonthProgress = findViewById(R.id.pb_one_month_wait);
        sixMonthProgress = findViewById(R.id.pb_six_months_wait);
        purchaseLayout = findViewById(R.id.layout_purchase);
        weekDetailLayout = findViewById(R.id.cl_weekly_detail_layout);
        oneMonthDetailLayout = findViewById(R.id.cl_one_month_detail_layout);
        sixMonthDetailLayout = findViewById(R.id.cl_six_months_detail_layout);

    }


    /**
     * Connects each clickable view to its handler. It must run after bindViews, because it
     * dereferences the bound fields.
     */
    void bindClickListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        termsButton.setOnClickListener(this::onTermsClicked);
        privacyButton.setOnClickListener(this::onPrivacyClicked);
        restoreButton.setOnClickListener(this::onRestoreClicked);
        freeTrialLayout.setOnClickListener(this::onFreeTrialClicked);
        sixMonthLayout.setOnClickListener(this::onSixMonthSelected);
        oneMonthLayout.setOnClickListener(this::onOneMonthSelected);
        weekLayout.setOnClickListener(this::onWeekSelected);
        continueLayout.setOnClickListener(this::onContinueClicked);
    }

    /**
     * Returns the seconds until the stored offer end time. The value is negative once that time
     * has passed, and 0 when either date cannot be parsed, as before any end time was saved. Now
     * is formatted and parsed again with the same pattern, so both dates are cut to whole seconds
     * and compared the same way. With the end one minute ahead of now, it returns 60.
     */
    public final Long getRemainingTrialSeconds() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss",
                Locale.getDefault());
        String date1 = dateFormat.format(Calendar.getInstance().getTime());
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = dateFormat.parse(date1);
            d2 = dateFormat.parse(prefs.getString(AppConstants.KEY_TRIAL_END_TIME));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff;

        if (d2 != null && d1 != null) {
            diff = (d2.getTime() - d1.getTime() );
            return diff/1000;
        } else {
            return 0L;
        }
    }

    /**
     * Stores now plus the given number of seconds as the offer end, in the pattern
     * getRemainingTrialSeconds parses. The argument must be a decimal integer string, or
     * Integer.parseInt throws NumberFormatException. Passing 60 sets the end one minute ahead.
     */
    public void saveTrialEndTime(String s) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss",
                Locale.getDefault());

        calendar.add(Calendar.SECOND, Integer.parseInt(s));
        String trialEndTime = dateFormat.format(calendar.getTime());
        prefs.putString(AppConstants.KEY_TRIAL_END_TIME, trialEndTime);

    }

    /**
     * Week counterpart of the other subscription results. It also logs whether the product was
     * already owned.
     */
    private void onWeekPurchaseResult(boolean success) {
        Activity activity = hostActivity;
        if (success) {
            Logger.logEvent("con_continue", "true");
            AppUtils.showToast(activity, getResources().getString(R.string.already_subscribed));
        } else {
            Logger.logEvent("con_continue", "false");
            billing.launchSubscriptionFlow(activity, prefs.getString("Week"));
        }
    }

    /**
     * Opens the page in WebViewActivity through the URL extra only when connected, otherwise shows
     * the no-network dialog. A failure to start the activity is caught and logged.
     */
    void openWebPage(String url) {
        Activity activity = this;
        if (ConnectivityReceiver.isConnected()) {
            try {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("URL", url);
                startActivity(intent);
            } catch (Exception e) {
                Logger.logEvent("", "");
            }
        } else {
            AppUtils.showNoNetworkDialog(hostActivity);
        }


    }

    /**
     * Called from PurchaseCallback after a successful restore. It resyncs the premium flag and
     * tells the user whether any purchases were found.
     */
    void showRestoreResult() {
        List<String> inAppResult = billing.getInAppProductIds();
        List<String> subscriptionResult = billing.getSubscriptionProductIds();

        AdsHelper.setPremium(!inAppResult.isEmpty()
                || !subscriptionResult.isEmpty());

        Activity activity = hostActivity;
        if (inAppResult.isEmpty() && subscriptionResult.isEmpty()) {
            AppUtils.showToast(activity, getResources().getString(R.string.no_purchases_found));
        } else {
            AppUtils.showToast(activity, getResources().getString(R.string.purchases_restored));
        }
    }

    @Override
    public void onPurchaseError() {
        BillingManager manager = billing;
        if (manager != null) {
            manager.restorePurchases(new BillingManager.QueryCallback() {
                @Override
                public void onSuccess() {
                    List<String> inAppResult = billing.getInAppProductIds();
                    List<String> subscriptionResult = billing.getSubscriptionProductIds();


                    AdsHelper.setPremium(!inAppResult.isEmpty()
                            || !subscriptionResult.isEmpty());
                }

                @Override
                public void onFailure() {
                    AppUtils.showToast(hostActivity, getResources().getString(R.string.restore_failed));
                }


            });
        }
    }

    @Override
    public void onPurchaseSuccess(String productId, Purchase purchase) {
        if (trialActive) {
            AppUtils.showToast(hostActivity, getResources().getString(R.string.offer_purchase_success));
        } else {
            AppUtils.showToast(hostActivity, getResources().getString(R.string.purchase_success));
        }
        AdsHelper.setPremium(true);
        Intent broadcast = new Intent("PREMIUM_PURCHASED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        if (fromSplash) {
            AppUtils.openNextScreen(hostActivity, true, true);
        } else {
            finish();
        }


    }

    @Override
    public void onBillingReady() {
        BillingManager manager = billing;
        if (manager != null) {
            manager.restorePurchases(new BillingManager.QueryCallback() {
                @Override
                public void onSuccess() {
                    refreshState();
                    reloadProducts();
                }

                @Override
                public void onFailure() {
                    refreshState();
                    reloadProducts();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {

        // Navigation waits for the BACK interstitial's dismiss callback, then follows the same
        // splash-or-finish rule as a purchase.
        AdsHelper.showInterstitial(hostActivity, AdPlacement.BACK, new AppDataUtils.AdDismissCallback() {

            @Override
            public void onDismissed() {
                if (fromSplash)
                    AppUtils.openNextScreen(hostActivity, true, true);
                else
                    finish();
            }
        });
    }

    @Override
    public void onBillingError() {

    }

}
