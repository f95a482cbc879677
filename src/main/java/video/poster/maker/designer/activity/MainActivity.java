/*
 * Runs the app's home screen: a tab bar, a search box, a horizontal trending strip and a
 * vertically paged category list, plus the settings, drafts, language and exit flows. onCreate
 * creates the shared prefs helper first. It then logs the day-milestone analytics and starts the
 * trending, keyword and all-categories requests and the paged list, and ends with the banner and
 * consent steps. Results come back through ApiClient callbacks: ApiResultHandler branches on the
 * endpoint string, while loadCategories appends each page to the shared categories list, adding ad
 * placeholders for non-premium users and keeping a trailing loading row while more pages may
 * follow. Tabs change by resetTabs followed by selectTab, and the settings and drafts fragments
 * are replaced into one container and removed by tag.
 */
package video.poster.maker.designer.activity;

import com.google.gson.Gson;
import launcher.AdLauncher;

import app.databinding.BackgroundSearchBinding;
import app.databinding.DialogActionsBinding;
import app.databinding.ItemImageButtonBinding;
import app.databinding.SpinnerFormBinding;

import ui.RateDialog;
import pagination.PaginationScrollListener;

import adapter.CategoryAdapter;
import adapter.TrendingAdapter;

import app.ui.fragments.MyPostersFragment;
import app.ui.fragments.SettingsFragment;

import listeners.OnPermissionResultListener;

import tracking.ActivityTracker;

import api.ApiClient;
import api.LanguageAdapter;

import ads.AdPlacement;
import ads.AdsHelper;

import util.DimensionUtils;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;

import android.Manifest;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaltanix.customadstimer.AppDataUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import video.poster.maker.R;
import video.poster.maker.designer.main.DraftActivity;
import video.poster.maker.designer.main.PmUserInfoActivity;
import video.poster.maker.designer.main.SearchPosterActivity;
import video.poster.maker.designer.main.SelectSizeActivity;
import video.poster.maker.designer.main.WebViewActivity;
import video.poster.maker.designer.model.MainTrending;
import video.poster.maker.designer.model.PMAllCategoriesModel;
import video.poster.maker.designer.model.PMCatTypeModel;
import video.poster.maker.designer.network.ConnectivityReceiver;

public class MainActivity extends BaseActivity implements View.OnClickListener, SettingsFragment.SettingsListener, OnPermissionResultListener {
    /**
     * Public static and assigned in onCreate; every helper here that reads or writes preferences
     * depends on that assignment having run first.
     */
    public static AdHelper prefs;
    /**
     * Holds exactly one parsed PMAllCategoriesModel once the all-categories request succeeds, and
     * stays null until then; each success replaces the whole list.
     */
    public static ArrayList itemList;
    String day7Date;
    String day15Date;
    String day30Date;
    String todayDate;
    private CategoryAdapter categoryAdapter;
    private TrendingAdapter trendingAdapter;
    private ConsentInformation consentInformation;
    private final long lastTime = 0;
    /**
     * True only when the launching intent carried IS_FROM_SPLASH as true; showRatingIfNeeded reads
     * it to decide on the splash interstitial.
     */
    boolean fromSplash;
    String searchText = "";
    /**
     * Backing list shared with categoryAdapter. It mixes PMCatTypeModel rows, bare Object entries
     * for ad slots, and a trailing empty PMCatTypeModel that marks the loading row while more
     * pages may follow. Only reloadHome clears it.
     */
    ArrayList categories = new ArrayList<>();
    /**
     * Page last requested. The scroll listener increments it before a request, and the error path
     * in loadCategories decrements it for pages above 1, so a failed page is asked for again on
     * the next scroll.
     */
    private int pageNumber = 1;
    /**
     * Reported to the pagination listener as its loading state; it is true from the moment a next
     * page is scheduled until that page succeeds or fails.
     */
    private boolean isLoadingMore = false;
    /**
     * Becomes true after the first successful category page and is never reset, so progressBar2
     * shows only for the first load of this activity.
     */
    private boolean isLoading;
    /**
     * Set when a page comes back empty and reported as the last page, so scrolling stops asking
     * for more; reloadHome clears it.
     */
    private boolean isEmpty = false;
    /**
     * True only after the trending request has failed; reloadHome then requests trending again,
     * and a later success clears it.
     */
    private boolean trendingLoading;
    BackgroundSearchBinding binding;

    /**
     * Positive button of the exit dialog: it only closes the dialog and keeps the app open.
     */
    private static void dismissDialog(Dialog dialog,View view1)
    {
        dialog.dismiss();
    }
    /**
     * Negative button of the exit dialog. It opens no settings screen: it closes the dialog and
     * finishes this activity together with every activity below it in the same task.
     */
    private void dismissAndOpenSettings(final Dialog dialog, View view1) {
        dialog.dismiss();
        ActivityCompat.finishAffinity(this);
    }

    /**
     * Pull-to-refresh handler. The order matters: categories is cleared and the paging state reset
     * before setupHomeList builds a new adapter on the same list and schedules page 1. Trending is
     * requested again only if its last attempt failed. It passes false, so progressBar2 does not
     * appear alongside the refresh spinner.
     */
    private void reloadHome() {
        binding.textView11.setVisibility(View.GONE);
        categories.clear();
        pageNumber = 1;
        isEmpty = false;
        isLoadingMore = false;
        setupHomeList(false);
        if (trendingLoading) {
            loadTrending();
        }
    }

    /**
     * Posted by setupHomeList; it always asks for page 1 whatever pageNumber holds, and reloadHome
     * has already reset that to 1.
     */
    private void reloadFirstPage(boolean showLoader) {
        loadCategories(1, showLoader);
    }

    private static void onConsentFormError(FormError consentError) {
    }

    /**
     * Shows the form only when the consent status equals 2; for any other status nothing is shown.
     * Errors from showing go to an empty handler.
     */
    private void showConsentForm(ConsentForm consentForm) {
        if (consentInformation.getConsentStatus() == 2) {
            consentForm.show(MainActivity.this, consentError -> onConsentFormError(consentError));
        }
    }

    private static void ignoreConsentError(FormError consentError) {
    }

    /**
     * Second step of the consent flow started by requestConsentInfo; a load error is dropped
     * without any effect on the screen.
     */
    private void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(this, this::showConsentForm, MainActivity::ignoreConsentError);
    }

    private static void logConsentError(FormError consentError) {
    }

    /**
     * On API 33 and above it requests POST_NOTIFICATIONS with request code 100, unless the system
     * says a rationale should be shown, in which case nothing is requested. The dialog is
     * dismissed in every case, including below API 33.
     */
    private void requestNotificationPermission(Dialog dialog,View view1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }
        dialog.dismiss();
    }
    /**
     * Saves the chosen language code under LANGUAGE and recreates the activity so the rebuild
     * reads the new setting. selectedLanguage is the one-element array written by the spinner
     * listener in showSettingsDialog.
     */
    private void applyLanguage(final Dialog dialog,final String[] selectedLanguage,View view1) {
        dialog.dismiss();
        prefs.putString("LANGUAGE", selectedLanguage[0]);
        recreate();
    }

    /**
     * Reapplies the same system UI visibility flags that onCreate sets; onWindowFocusChanged calls
     * it each time the window regains focus.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(12290);
    }

    /**
     * For non-premium users the banner load is posted to the main looper two seconds later, into
     * linearLayoutD with shimmerLayout shown meanwhile. Premium users get constraintContent hidden
     * instead and no ad request. Premium status is checked at the call, not when the delayed load
     * runs.
     */
    private void showBannerAd() {
        if (!AdsHelper.isPremium()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdsHelper.loadBanner(MainActivity.this, binding.linearLayoutD, binding.includedBinding.shimmerLayout, AdPlacement.homeBanner, AppDataUtils.BannerSize.BANNER, null);
                }
            }, 2000);
        } else {
            binding.constraintContent.setVisibility(View.GONE);
        }
    }

    /**
     * One callback type reused for the keyword, trending and all-categories requests. Both methods
     * branch on the endpoint string that ApiClient passes as the second argument, so a new
     * endpoint needs its own branch here to be handled.
     */
    class ApiResultHandler extends ApiClient.ApiCallback {
        ApiResultHandler() {
        }

        @Override
        public void onError(String str, String str2) {
            // A keyword failure only hides the progress bar; a trending failure also sets
            // trendingLoading so that pull-to-refresh retries trending. Errors from any other
            // endpoint are ignored.
            if ("api/v5/keywordsuggest".equals(str2)) {
                binding.progressBar3.setVisibility(View.GONE);
            } else if ("api/gettrending".equals(str2)) {
                trendingLoading = true;
                binding.progressBar3.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(String str, String endpoint) {
            if ("api/v5/keywordsuggest".equals(endpoint)) {
                binding.progressBar3.setVisibility(View.GONE);
                // The raw response is stored under KEYWORDS without being parsed here.
                prefs.putString("KEYWORDS", str);
            } else if ("api/gettrending".equals(endpoint)) {
                binding.progressBar3.setVisibility(View.GONE);
                trendingLoading = false;
                ArrayList data = ((MainTrending) new Gson().fromJson(str, MainTrending.class)).getData();
                ArrayList arrayList = new ArrayList();
                // Non-premium users get an Object placeholder before every odd-indexed item. For
                // example, four items d0 to d3 become d0, ad, d1, d2, ad, d3, six entries in all.
                // Premium users get the list unchanged.
                if (!AdsHelper.isPremium()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (i % 2 != 0) {
                            try {
                                // placeholder entry for an ad slot
                                arrayList.add(new Object());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        arrayList.add(data.get(i));
                    }
                } else {
                    arrayList.addAll(data);
                }
                // A fresh adapter replaces the placeholder adapter that loadTrending installed
                // with null data.
                trendingAdapter = new TrendingAdapter(MainActivity.this, arrayList, false);
                binding.recyclerView3.setAdapter(trendingAdapter);
            } else if ("api/all_categories".equals(endpoint)) {
                // The editor's background, sticker and artwork panels read the raw response from
                // CATEGORY_DATA_KEY; the background picker reads itemList.
                prefs.putString(AppConstants.CATEGORY_DATA_KEY, str);
                itemList = new ArrayList();
                itemList.add(new Gson().fromJson(str, PMAllCategoriesModel.class));
            }
        }
    }

    /**
     * Requests one page of categories with the package id, page number and cache flag. i is the
     * page number, and pages above 1 are appends triggered by scrolling. An exception while
     * building or sending the request is printed, and nothing else happens.
     */
    private void loadCategories(int i, final boolean showLoader) {
        try {
            // progressBar2 appears only if the caller asked for it and no page has yet succeeded
            // (see isLoading).
            if (showLoader && !isLoading) {
                binding.progressBar2.setVisibility(View.VISIBLE);
            }
            HashMap hashMap = new HashMap();
            hashMap.put("package_id", getPackageName());
            hashMap.put("page", String.valueOf(i));
            hashMap.put("is_cache_enable", AppConstants.CACHE_ENABLED);
            ApiClient.getInstance().request(this, 1, prefs.getString(AppConstants.BASE_URL), "api/v6/getAllCategories", hashMap, new ApiClient.ApiCallback() {
                @Override
                public void onSuccess(String str, String endpoint) {
                    int i2 = 0;
                    if (!isLoading) {
                        binding.progressBar2.setVisibility(View.GONE);
                        isLoading = true;
                    }
                    // Stops a pull-to-refresh spinner whether this was page 1 or a later page.
                    if (binding.swipeRefresh.isRefreshing()) {
                        binding.swipeRefresh.setRefreshing(false);
                    }
                    try {
                        // The text is parsed once as a JSONArray, and its text is then handed to
                        // Gson as an array of PMCatTypeModel. Malformed JSON throws JSONException
                        // before the list is touched, and the exception is printed.
                        JSONArray jSONArray = new JSONArray(str);
                        List asList = Arrays.asList(new Gson().fromJson(jSONArray.toString(), PMCatTypeModel[].class));
                        // For appended pages, the loading row from the previous page is removed
                        // before the new rows go in, and paging is enabled again.
                        if (i > 1) {
                            removeLoadingItem();
                            isLoadingMore = false;
                        }
                        // Non-premium users get an Object placeholder before positions 5, 10, 15
                        // and so on within each page. For example, a page of 12 categories appends
                        // c0 to c4, ad, c5 to c9, ad, c10, c11: 14 entries. The count restarts at
                        // 0 for every page.
                        if (!AdsHelper.isPremium()) {
                            while (i2 < asList.size()) {
                                // every fifth position gets a placeholder entry for an ad slot
                                if (i2 % 5 == 0 && i2 != 0) {
                                    categories.add(new Object());
                                }
                                categories.add(asList.get(i2));
                                i2++;
                            }
                        } else {
                            categories.addAll(asList);
                        }
                        // A non-empty page ends with a new loading row because another page may
                        // exist. An empty page adds none and sets isEmpty, which ends pagination
                        // until reloadHome.
                        if (asList.size() > 0) {
                            addLoadingItem();
                        } else {
                            isEmpty = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String str, String str2) {
                    binding.progressBar2.setVisibility(View.GONE);
                    // A failed appended page rolls pageNumber back and clears isLoadingMore, so
                    // the next scroll asks for the same page again. A failed page 1 changes no
                    // paging state.
                    if (i > 1) {
                        isLoadingMore = false;
                        pageNumber--;
                    }
                    ArrayList arrayList = categories;
                    if (arrayList != null) {
                        arrayList.size();
                    }
                    // Offline failures show the no-network dialog; online failures show textView11
                    // instead, which reloadHome hides again.
                    if (!ConnectivityReceiver.isConnected()) {
                        AppUtils.showNoNetworkDialog(MainActivity.this);
                    } else {
                        binding.textView11.setVisibility(View.VISIBLE);
                    }
                    if (binding.swipeRefresh.isRefreshing()) {
                        binding.swipeRefresh.setRefreshing(false);
                    }
                }
            });
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Expects the last entry of categories to be the loading row added by addLoadingItem. It first
     * tells the adapter to stop showing the loading item, then removes that entry and reports the
     * removal at its index.
     */
    private void removeLoadingItem() {
        categoryAdapter.hideLoadingItem();
        int size = categories.size() - 1;
        if ((PMCatTypeModel) categories.get(size) != null) {
            categories.remove(size);
            categoryAdapter.notifyItemRemoved(size);
        }
    }

    /**
     * Submitting a query opens SearchPosterActivity with ACTION_SEARCH when online. Characters
     * that are neither word characters nor whitespace are stripped first, so "red, sale!" is sent
     * as "red sale". Returning false from both methods leaves SearchView's own handling in place.
     * onCreate calls this, and so does every setupHomeList call, each replacing the listener.
     */
    private void setupSearch() {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {
                if (ConnectivityReceiver.isConnected()) {
                    Intent intent = new Intent(MainActivity.this, SearchPosterActivity.class);
                    intent.setAction(Intent.ACTION_SEARCH);
                    intent.putExtra(SearchManager.QUERY, str.replaceAll("[^\\w\\s]", ""));
                    startActivity(intent);
                } else {
                    AppUtils.showNoNetworkDialog(MainActivity.this);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                return false;
            }
        });
    }

    /**
     * Language picker. The window is unfocusable while show() runs and is made focusable again
     * right after, so the system UI visibility set on its decor view is in place before the dialog
     * takes focus. The spinner position is used as an index into AppConstants.languageCodes, so
     * that array must follow the adapter's order. Tapping labelText applies the current choice.
     */
    private void showSettingsDialog() {
        final Dialog dialog = new Dialog(this, R.style.c);
        SpinnerFormBinding spinnerFormBinding = (SpinnerFormBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.select_language_dialog, null, false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.setContentView(spinnerFormBinding.getRoot());
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.a;
        final String[] selectedLanguage = new String[1];
        LanguageAdapter languageAdapter = new LanguageAdapter(this, AppConstants.languageNames, AppConstants.languageItems);
        spinnerFormBinding.categorySpinner.setAdapter(languageAdapter);
        spinnerFormBinding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view1, int i, long j) {
                selectedLanguage[0] = AppConstants.languageCodes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerFormBinding.labelText.setOnClickListener(view -> {
            MainActivity.this.applyLanguage(dialog, selectedLanguage, view);
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Replaces whatever is in container R.id.yb with a new SettingsFragment tagged
     * "SettingFragment", the tag that onBackPressed, onClick and onFragmentInteraction use to find
     * and remove it. commitAllowingStateLoss lets the commit go ahead even after state has been
     * saved, at the risk that the change is not restored.
     */
    private void showSettingsFragment() {
        SettingsFragment newInstance = new SettingsFragment();

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.d, R.anim.f);
        beginTransaction.replace(R.id.yb, newInstance, "SettingFragment");
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Appends an empty PMCatTypeModel as the loading row and reports its insertion;
     * removeLoadingItem undoes this when the next page arrives.
     */
    private void addLoadingItem() {
        this.categoryAdapter.enableLoadingItem();
        this.categories.add(new PMCatTypeModel());
        this.categoryAdapter.notifyItemInserted(this.categories.size() - 1);
    }

    /**
     * Logs one-time analytics events for days 7, 15 and 30 after first launch. The first run
     * stores the three target dates once (GETDATE), and each later run compares today with them; a
     * flag per event keeps it to a single log. Day7 fires from day 7 up to but not including day
     * 15, Day15 from day 15 to before day 30, and Day30 from day 30 on. Example: if the app is
     * next opened on day 20, only Day15 fires, and Day7 can no longer fire because its window has
     * passed.
     */
    private void trackDayEvents() {
        this.todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        if (this.prefs.getBoolean("GETDATE", true)) {
            this.prefs.putBoolean("GETDATE", false);
            String formatDate = formatDate("yyyy-MM-dd", 7);
            String formatDate2 = formatDate("yyyy-MM-dd", 15);
            String formatDate3 = formatDate("yyyy-MM-dd", 30);
            this.prefs.putString("7DAYS", formatDate);
            this.prefs.putString("15DAYS", formatDate2);
            this.prefs.putString("30DAYS", formatDate3);
        }
        this.day7Date = this.prefs.getString("7DAYS");
        this.day15Date = this.prefs.getString("15DAYS");
        this.day30Date = this.prefs.getString("30DAYS");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if ((dateFormat.parse(this.todayDate).equals(dateFormat.parse(this.day7Date)) || (dateFormat.parse(this.todayDate).after(dateFormat.parse(this.day7Date)) && dateFormat.parse(this.todayDate).before(dateFormat.parse(this.day15Date)))) && this.prefs.getInt("DAY7FLAG", 0) == 0) {
                this.prefs.putInt("DAY7FLAG", 1);
                Bundle bundle = new Bundle();
                bundle.putString("Day7", "Day 7 Event");
                FirebaseAnalytics.getInstance(this).logEvent("Day7", bundle);
            }
            if ((dateFormat.parse(this.todayDate).equals(dateFormat.parse(this.day15Date)) || (dateFormat.parse(this.todayDate).after(dateFormat.parse(this.day15Date)) && dateFormat.parse(this.todayDate).before(dateFormat.parse(this.day30Date)))) && this.prefs.getInt("DAY15FLAG", 0) == 0) {
                this.prefs.putInt("DAY15FLAG", 1);
                Bundle bundle2 = new Bundle();
                bundle2.putString("Day15", "Day 15 Event");
                FirebaseAnalytics.getInstance(this).logEvent("Day15", bundle2);
            }
            if ((dateFormat.parse(this.todayDate).equals(dateFormat.parse(this.day30Date)) || dateFormat.parse(this.todayDate).after(dateFormat.parse(this.day30Date))) && this.prefs.getInt("DAY30FLAG", 0) == 0) {
                this.prefs.putInt("DAY30FLAG", 1);
                Bundle bundle3 = new Bundle();
                bundle3.putString("Day30", "Day 30 Event");
                FirebaseAnalytics.getInstance(this).logEvent("Day30", bundle3);
            }
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
    }

    /**
     * Same pattern as showSettingsFragment, with MyPostersFragment under the tag
     * "DraftsAndPosterFragment".
     */
    private void showDraftsFragment() {
        MyPostersFragment draftsAndPosterFragment = new MyPostersFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.d, R.anim.f);
        beginTransaction.replace(R.id.yb, draftsAndPosterFragment, "DraftsAndPosterFragment");
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Exit confirmation that Back and outside touches cannot cancel, so one of its two buttons
     * must be chosen. The negative button leaves the app through dismissAndOpenSettings; the
     * positive button only closes the dialog. It uses the same unfocusable-then-focusable window
     * sequence as showSettingsDialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.c);
        DialogActionsBinding dialogActionsBinding = (DialogActionsBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pm_exit_dialog, null, false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.setContentView(dialogActionsBinding.getRoot());
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.a;
        AppUtils.attachTouchAnimation(this, dialogActionsBinding.negativeButton);
        AppUtils.attachTouchAnimation(this, dialogActionsBinding.positiveButton);
        ((TextView) dialog.findViewById(R.id.qe)).setTypeface(getTypefaceRegular());
        dialogActionsBinding.titleText.setTypeface(getTypefaceBold());
        dialogActionsBinding.negativeButton.setTypeface(getTypefaceRegular());
        dialogActionsBinding.positiveButton.setTypeface(getTypefaceRegular());
        dialogActionsBinding.negativeButton.setOnClickListener(view -> {
            dismissAndOpenSettings(dialog, view);
        });
        dialogActionsBinding.positiveButton.setOnClickListener(view -> {
            dismissDialog(dialog,view);
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Routes taps on the four tab layouts and three other views to onClick, adds the shared touch
     * animation to those same views, and wires pull-to-refresh to reloadHome.
     */
    private void setupClickListeners() {
        binding.textView9.setOnClickListener(this);
        binding.lottieAnimation.setOnClickListener(this);
        binding.linearLayoutTop.setOnClickListener(this);
        binding.linearLayoutA.setOnClickListener(this);
        binding.linearLayoutC.setOnClickListener(this);
        binding.linearLayoutB.setOnClickListener(this);
        binding.imageViewTop.setOnClickListener(this);
        AppUtils.attachTouchAnimation(this, binding.lottieAnimation);
        AppUtils.attachTouchAnimation(this, binding.linearLayoutTop);
        AppUtils.attachTouchAnimation(this, binding.linearLayoutA);
        AppUtils.attachTouchAnimation(this, binding.imageViewTop);
        AppUtils.attachTouchAnimation(this, binding.linearLayoutC);
        AppUtils.attachTouchAnimation(this, binding.linearLayoutB);
        AppUtils.attachTouchAnimation(this, binding.textView9);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            MainActivity.this.reloadHome();
        });
    }

    /**
     * Returns the date dayCount days from now in the given pattern. Example: with "yyyy-MM-dd" and
     * 7, it returns the date one week after the call, and adding by DAY_OF_YEAR rolls over into
     * the next month or year as needed. A negative dayCount gives a past date.
     */
    public static String formatDate(String dateFormat, int dayCount) {
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        instance.add(Calendar.DAY_OF_YEAR, dayCount);
        return simpleDateFormat.format(new Date(instance.getTimeInMillis()));
    }

    /**
     * Sends the keyword request at most once per day of the month; DAY holds the day-of-month of
     * the last request. Example: stored 14 and today 15 sends a request and stores 15, and a
     * second launch on the 15th sends none. DAY is written before the request, so a failed request
     * is not retried that day.
     */
    private void loadKeywordSuggestions() {
        int i = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int i2 = prefs.getInt("DAY", 0);
        if (i2 != i) {
            prefs.putInt("DAY", i);
            HashMap hashMap = new HashMap();
            hashMap.put("package_id", getPackageName());
            hashMap.put("is_cache_enable", AppConstants.CACHE_ENABLED);
            ApiClient.getInstance().request(this, 1, prefs.getString(AppConstants.BASE_URL), "api/v5/keywordsuggest", hashMap, new ApiResultHandler());
        }
    }

    /**
     * Installs a horizontal layout and a placeholder adapter built with null data and flag true,
     * so the strip has an adapter before the response arrives; ApiResultHandler swaps in the real
     * one. This request sends only the cache flag, with no package id.
     */
    private void loadTrending() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView3.setLayoutManager(linearLayoutManager);
        binding.progressBar3.setVisibility(View.GONE);
        trendingAdapter = new TrendingAdapter(this, null, true);
        binding.recyclerView3.setAdapter(trendingAdapter);
        HashMap hashMap = new HashMap();
        hashMap.put("is_cache_enable", AppConstants.CACHE_ENABLED);
        ApiClient.getInstance().request(this, 1, prefs.getString(AppConstants.BASE_URL), "api/gettrending", hashMap, new ApiResultHandler());
    }

    /**
     * The response is handled in ApiResultHandler, which caches it and fills itemList.
     */
    private void loadAllCategories() {
        HashMap hashMap = new HashMap();
        hashMap.put("package_id", getPackageName());
        hashMap.put("is_cache_enable", AppConstants.CACHE_ENABLED);
        ApiClient.getInstance().request(this, 1, prefs.getString(AppConstants.BASE_URL), "api/all_categories", hashMap, new ApiResultHandler());
    }

    /**
     * Runs on every resume: it empties the search box without submitting and hides the soft
     * keyboard if a view holds focus.
     */
    public void clearSearchFocus() {
        binding.searchView.clearFocus();
        binding.searchView.setQuery("", false);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Starts the consent flow: it requests updated consent info with the app id from resources,
     * and on success loads and possibly shows the form. Every failure is ignored, so the home
     * screen goes on whatever the outcome.
     */
    void requestConsentInfo() {
        ConsentRequestParameters build = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setAdMobAppId(getResources().getString(R.string.o))
                .build();
        MainActivity.this.consentInformation = UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(this, build, () -> {
            MainActivity.this.loadConsentForm();
        }, consentError -> {
            MainActivity.logConsentError(consentError);
        });
    }

    /**
     * Called through SettingsFragment.SettingsListener. It redraws both lists, then hides the
     * ad-related views.
     */
    @Override
    public void onPermissionResult() {
        TrendingAdapter trendingAdapter = this.trendingAdapter;
        if (trendingAdapter != null) {
            trendingAdapter.notifyDataSetChanged();
        }
        CategoryAdapter categoryAdapter = this.categoryAdapter;
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
        binding.lottieAnimation.setVisibility(View.INVISIBLE);
        binding.constraintContent.setVisibility(View.GONE);
    }

    /**
     * The splash interstitial is shown only to non-premium users who came from the splash screen.
     * The rate dialog appears when RATE_COUNT is still 0 and app_open_counter is at least 3; a
     * counter of 2, for example, shows nothing. The two checks are independent, so both can happen
     * in one launch.
     */
    void showRatingIfNeeded() {
        if (!AdsHelper.isPremium() && fromSplash) {
            AdsHelper.showInterstitial(this, AdPlacement.splashInterstitial);
        }

        int rateClick = prefs.getInt(AppConstants.RATE_COUNT, 0);
        int openCounter = prefs.getInt("app_open_counter", 0);
        if (rateClick == 0 && openCounter >= 3)
            new RateDialog().show(this);
    }

    /**
     * Notification prompt that cannot be cancelled, so its button is the only way out; that button
     * requests the permission and dismisses. onCreate shows it only on API 33 and above when the
     * permission is not yet granted.
     */
    public void showNotificationDialog() {
        final Dialog dialog = new Dialog(this, R.style.c);

        ItemImageButtonBinding itemImageButtonBinding = ItemImageButtonBinding.inflate(getLayoutInflater());
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.setContentView(itemImageButtonBinding.getRoot());
        dialog.setCancelable(false);

        itemImageButtonBinding.imageView.setImageResource(R.drawable.D2);
        itemImageButtonBinding.textView.setText(getResources().getString(R.string.e0));

        //set click listeners
        itemImageButtonBinding.button.setOnClickListener(view -> {
            requestNotificationPermission(dialog, view);
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Opens url in WebViewActivity when online, and otherwise shows the no-network dialog. A
     * failure to start the activity is printed and ignored.
     */
    void openWebPage(String url) {
        if (ConnectivityReceiver.isConnected()) {
            try {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", url);
                startActivity(intent);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else {
            AppUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Only marks one tab active and never clears the others, so callers run resetTabs first. Text
     * that matches no case is ignored.
     */
    void selectTab(String text) {
        switch (text) {
            case "Setting":
                binding.linearLayoutB.setActivated(true);
                binding.textView10.setTextColor(getResources().getColor(R.color.r));
                return;
            case "Home":
                binding.linearLayoutA.setActivated(true);
                binding.textView5.setTextColor(getResources().getColor(R.color.r));
                return;
            case "Profile":
                binding.linearLayoutTop.setActivated(true);
                binding.textView8.setTextColor(getResources().getColor(R.color.r));
                return;
            case "Creation":
                binding.linearLayoutC.setActivated(true);
                binding.textView4.setTextColor(getResources().getColor(R.color.r));
                return;
            default:
                return;
        }
    }

    /**
     * Returns all four tab layouts to inactive and their labels to the inactive colour.
     */
    void resetTabs() {
        binding.linearLayoutA.setActivated(false);
        binding.linearLayoutTop.setActivated(false);
        binding.linearLayoutC.setActivated(false);
        binding.linearLayoutB.setActivated(false);
        binding.textView10.setTextColor(getResources().getColor(R.color.s));
        binding.textView4.setTextColor(getResources().getColor(R.color.s));
        binding.textView8.setTextColor(getResources().getColor(R.color.s));
        binding.textView5.setTextColor(getResources().getColor(R.color.s));
    }

    /**
     * On any tab other than Home, it switches the tab bar to Home and removes whichever of the
     * category, drafts and settings fragments are present. On Home it shows the exit dialog
     * instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        if (!binding.linearLayoutA.isActivated()) {
            resetTabs();
            selectTab("Home");
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("CategoryFragment");
            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            Fragment findFragmentByTag2 = getSupportFragmentManager().findFragmentByTag("DraftsAndPosterFragment");
            if (findFragmentByTag2 != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag2).commit();
            }
            Fragment findFragmentByTag3 = getSupportFragmentManager().findFragmentByTag("SettingFragment");
            if (findFragmentByTag3 != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag3).commit();
                return;
            }
            return;
        }
        showExitDialog();
    }

    /**
     * Dispatches taps by view id for the views wired in setupClickListeners. The ids that open
     * other screens (AdLauncher, DraftActivity, PmUserInfoActivity after an interstitial,
     * SelectSizeActivity) leave the tab bar alone; the remaining ids switch tabs and fragments.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.da) {
            if (ConnectivityReceiver.isConnected()) {
                AdLauncher.launch(this, null, null,null);
            } else {
                AppUtils.showNoNetworkDialog(this);
            }
        } else if (id == R.id.je) {
            startActivity(new Intent(this, DraftActivity.class));
        } else if (id == R.id.v3) {
            // The profile screen is started from onDismissed, once AdsHelper has finished with the
            // interstitial placement.
            AdsHelper.showAdThen(MainActivity.this, AdPlacement.profileInterstitial, new AppDataUtils.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    startActivity(new Intent(MainActivity.this, PmUserInfoActivity.class));
                }
            });
        } else if (id == R.id.T3) {
            resetTabs();
            selectTab("Home");
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("SettingFragment");
            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            Fragment findFragmentByTag2 = getSupportFragmentManager().findFragmentByTag("CategoryFragment");
            if (findFragmentByTag2 != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag2).commit();
            }
            Fragment findFragmentByTag3 = getSupportFragmentManager().findFragmentByTag("DraftsAndPosterFragment");
            if (findFragmentByTag3 != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag3).commit();
            }
        } else if (id == R.id.w4) {
            // The drafts fragment is created only when the Creation tab is not already active, so
            // repeated taps do not stack new transactions; the other two fragments are removed
            // either way.
            if (!binding.linearLayoutC.isActivated()) {
                showDraftsFragment();
            }
            Fragment findFragmentByTag4 = getSupportFragmentManager().findFragmentByTag("CategoryFragment");
            if (findFragmentByTag4 != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag4).commit();
            }
            Fragment findFragmentByTag5 = getSupportFragmentManager().findFragmentByTag("SettingFragment");
            if (findFragmentByTag5 != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag5).commit();
            }
            resetTabs();
            selectTab("Creation");
        } else if (id == R.id.n4) {
            // Same as the Creation branch, for the Settings tab and its fragment.
            if (!binding.linearLayoutB.isActivated()) {
                showSettingsFragment();
            }
            Fragment findFragmentByTag6 = getSupportFragmentManager().findFragmentByTag("CategoryFragment");
            if (findFragmentByTag6 != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag6).commit();
            }
            Fragment findFragmentByTag7 = getSupportFragmentManager().findFragmentByTag("DraftsAndPosterFragment");
            if (findFragmentByTag7 != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag7).commit();
            }
            resetTabs();
            selectTab("Setting");
        } else if (id == R.id.B3) {
            startActivity(new Intent(this, SelectSizeActivity.class));
        }
    }

    /**
     * Order matters here: the fullscreen flag is set before super.onCreate, and prefs is created
     * before trackDayEvents, the requests and setupHomeList read it. The premium receiver
     * registered here is unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        binding = BackgroundSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.registerPremiumReceiver(this, this);
        getWindow().getDecorView().setSystemUiVisibility(12290);
        ActivityTracker.track(this);
        prefs = new AdHelper(this);
        if (AdsHelper.isPremium()) {
            binding.lottieAnimation.setVisibility(View.INVISIBLE);
        }
        if (getIntent().getExtras() != null) {
            fromSplash = getIntent().getExtras().getBoolean("IS_FROM_SPLASH", false);
        }

        // App directories are created only when read access is already granted: READ_MEDIA_IMAGES
        // on API 33 and above, both external storage permissions below that. No permission is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
                AppUtils.createAppDirectories(prefs);
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                AppUtils.createAppDirectories(prefs);
            }
        }

        trackDayEvents();
        setupClickListeners();
        // Screen size is stored in static AppConstants fields, with 104 dp, converted to pixels,
        // taken off the height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        AppConstants.screenWidth = displayMetrics.widthPixels;
        AppConstants.screenHeight = displayMetrics.heightPixels - DimensionUtils.dpToPx(this, 104);
        setupSearch();
        loadTrending();
        loadKeywordSuggestions();
        loadAllCategories();
        setupHomeList(true);
        if (AdsHelper.isPremium()) {
            binding.cardView.setVisibility(View.GONE);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("Home", "Home");
        FirebaseAnalytics.getInstance(this).logEvent("HomeEvent", bundle2);


        // Shows the notification prompt only on API 33 and above, when notifications are not yet
        // allowed and the system does not ask for a rationale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
                {
                    showNotificationDialog();
                }
            }
        }

        // A theme change returns to the Settings tab and skips the rating check. Otherwise
        // IS_From_setting chooses between Settings and Home. Each flag is cleared once read, so it
        // affects a single launch.
        if (prefs.getBoolean("IS_CHANGE_THEME",false))
        {
            prefs.putBoolean("IS_CHANGE_THEME",false);
            resetTabs();
            selectTab("Setting");
        }else
        {
            resetTabs();

            if (prefs.getBoolean("IS_From_setting",false))
            {
                prefs.putBoolean("IS_From_setting",false);
                selectTab("Setting");
            }else
                selectTab("Home");

            showRatingIfNeeded();
        }

        // Both run on every creation, including after recreate() from a language change.
        showBannerAd();
        requestConsentInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    /**
     * Handles taps forwarded from the settings screen. Branches that lead back to the home content
     * remove the settings fragment and select Home; branches that only open an outside page keep
     * the fragment and select Setting again.
     */
    @Override
    public void onFragmentInteraction(View view) {
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("SettingFragment");
        int id = view.getId();
        // Language entry: it closes settings and opens the language dialog, whose choice recreates
        // the activity.
        if (id == R.id.xd) {
            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            resetTabs();
            selectTab("Home");

            showSettingsDialog();
        } else if (id == R.id.ba) {
            AdsHelper.showAdThen(MainActivity.this, AdPlacement.profileInterstitial, new AppDataUtils.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    startActivity(new Intent(MainActivity.this, PmUserInfoActivity.class));
                }
            });

        } else if (id == R.id.T9) {
            resetTabs();
            selectTab("Setting");
            openWebPage(AppDataUtils.getPrivacyPolicy());

        } else if (id == R.id.aa) {
            resetTabs();
            selectTab("Setting");
            openWebPage(AppDataUtils.getTermsAndConditions());
        } else if (id == R.id.P9) {
            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            resetTabs();
            selectTab("Home");

            openWebPage("http://app.example/how_to_use.html");

        } else if (id == R.id.ca) {
            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            resetTabs();
            selectTab("Home");

            openWebPage("http://app.example/whats_new.html");

        } else if (id == R.id.N9) {
            resetTabs();
            selectTab("Setting");

            openWebPage("https://www.facebook.com/ExampleApp");

        } else if (id == R.id.O9) {
            resetTabs();
            selectTab("Setting");
            openWebPage("https://www.instagram.com/ExampleApp/");

        } else if (id == R.id.J9) {
            resetTabs();
            selectTab("Setting");

            openMessenger();

        } else if (id == R.id.X9) {
            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            resetTabs();
            selectTab("Home");

            shareApp();
        } else if (id == R.id.M9) {
            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            // The exit dialog opens first, and the tab bar then switches to Home behind it.
            showExitDialog();

            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            resetTabs();
            selectTab("Home");

        } else if (id == R.id.W9) {
            if (findFragmentByTag != null) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.d, R.anim.f).remove(findFragmentByTag).commit();
            }
            resetTabs();
            selectTab("Home");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearSearchFocus();
    }

    /**
     * Each time the window regains focus the system UI flags are reapplied; losing focus does
     * nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            hideSystemUi();
        }
    }

    /**
     * Opens a fixed link with ACTION_VIEW and lets the system pick the app that handles it;
     * offline it shows the no-network dialog. An exception, such as no app matching the intent, is
     * printed.
     */
    public void openMessenger() {
        if (ConnectivityReceiver.isConnected()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse("http://m.me/ExampleApp"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Builds the vertical category list on the shared categories list and attaches the pagination
     * listener, which reads isLoadingMore and isEmpty as its loading and last-page state. When it
     * asks for more, pageNumber goes up at once and the request is sent one second later. The
     * first page is requested 500 ms after this call. z is passed on as showLoader for every page:
     * true from onCreate, false from reloadHome.
     */
    void setupHomeList(boolean z) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView4.setLayoutManager(linearLayoutManager);
        setupSearch();
        categoryAdapter = new CategoryAdapter(this, categories);
        binding.recyclerView4.setAdapter(categoryAdapter);
        binding.recyclerView4.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoadingMore is set before the delayed request so the listener does not ask
                // again during the one-second wait.
                isLoadingMore = true;
                pageNumber++;
                new Handler().postDelayed(() -> loadNextPage(z), 1000L);
            }

            @Override
            public boolean isLoading() {
                return isLoadingMore;
            }

            @Override
            public boolean isLastPage() {
                return isEmpty;
            }

            private void loadNextPage(boolean z) {
                loadCategories(pageNumber, z);
            }
        });
        new Handler().postDelayed(() -> reloadFirstPage(z), 500L);
    }
}
