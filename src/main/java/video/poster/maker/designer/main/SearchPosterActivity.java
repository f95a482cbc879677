/*
 * Shows poster search results for the "query" extra in a two-column staggered grid, loading pages
 * from the commonSearchPosters endpoint as the user scrolls. loadPosters sends the query and page
 * number through ApiClient and, on success, appends posters to the items list that the adapter
 * shares, inserting empty Object placeholders for ads unless the user is premium. The scroll
 * listener and the callbacks coordinate through isLoading, isLastPage and currentPage: the
 * listener raises the page and sets isLoading, and the callbacks clear it, or roll the page back
 * on error. A blank PMPosterModel at the list end is the loading footer.
 */
package video.poster.maker.designer.main;

import app.databinding.ProgressListBinding;

import pagination.PaginationScrollListener;

import adapter.PosterListAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.AdPlacement;
import ads.AdsHelper;
import app.poster.ui.AppConstants;
import com.google.gson.Gson;
import listeners.OnPermissionResultListener;
import api.ApiClient;
import tracking.ActivityTracker;
import app.ui.AdHelper;
import app.ui.AppUtils;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.model.PMPosterModel;
import video.poster.maker.designer.model.SearchMainModel;

public class SearchPosterActivity extends BaseActivity implements
        OnPermissionResultListener {
    StaggeredGridLayoutManager layoutManager;
    AdHelper adHelper;
    ProgressListBinding binding;
    String query;
    PosterListAdapter adapter;
    /**
     * Last page number reported by the server, compared with currentPage to stop paging.
     */
    int lastPage;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = 1;
    /**
     * Keeps the progress bar for the first successful response only; later pages use the footer.
     */
    boolean firstPageLoaded = false;
    /**
     * The empty-results text is decided once, from the first response.
     */
    boolean isFirstLoad = true;
    /**
     * Holds posters, ad placeholders and the footer; the adapter was given this same list, so
     * every change here must be followed by a notify call.
     */
    ArrayList items = new ArrayList();

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(12290);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * A premium change only rebinds rows; placeholders already in the list remain.
     */
    @Override
    public void onPermissionResult() {
        PosterListAdapter posterAdapter = this.adapter;
        if (posterAdapter != null) {
            posterAdapter.notifyDataSetChanged();
        }
    }

    private void loadFirstPage() {
        loadPosters(1);
    }

    /**
     * i is the page number, 1 for the first request.
     */
    private void loadPosters(int i) {
        try {
            if (!this.firstPageLoaded) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            HashMap hashMap = new HashMap();

            hashMap.put("search", this.query);
            hashMap.put("page", String.valueOf(i));
            hashMap.put("package_id", getPackageName());
            hashMap.put("is_cache_enable", AppConstants.CACHE_ENABLED);
            ApiClient.getInstance()
                    .request(this, 1, this.adHelper.getString(AppConstants.BASE_URL), "api/v6/commonSearchPosters", hashMap, new ApiClient.ApiCallback() {
                        @Override
                        public void onError(String str, String str2) {
                            // A failed later page undoes the increment from loadMoreItems so the
                            // next scroll asks for the same page again; a failed first page shows
                            // the empty text.
                            if (i > 1) {
                                isLoading = false;
                                currentPage--;
                            } else {
                                binding.titleText.setVisibility(View.VISIBLE);
                            }
                            binding.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(String str, String str2) {
                            if (!firstPageLoaded) {
                                binding.progressBar.setVisibility(View.GONE);
                                firstPageLoaded = true;
                            }
                            List posterlist;
                            SearchMainModel pMSearchMainModel = (SearchMainModel) new Gson().fromJson(str, SearchMainModel.class);
                            posterlist = pMSearchMainModel.getPosterlist();
                            lastPage = pMSearchMainModel.getLastPage();
                            if (isFirstLoad) {
                                if (posterlist.size() == 0) {
                                    binding.titleText.setVisibility(View.VISIBLE);
                                } else {
                                    binding.titleText.setVisibility(View.GONE);
                                }
                                isFirstLoad = false;
                            }
                            // The footer added after the previous page is removed before the new
                            // items are appended.
                            if (i > 1) {
                                removeLoadingFooter();
                                isLoading = false;
                            }
                            if (!AdsHelper.isPremium()) {
                                // Ad placeholders at position 3 and every tenth item after it
                                for (int i2 = 0; i2 < posterlist.size(); i2++) {
                                    if (i2 == 3) {
                                        try {
                                            items.add(new Object());
                                        } catch (Exception e2) {
                                            System.out.println(e2.toString());
                                        }
                                    } else if (i2 % 10 == 3) {
                                        items.add(new Object());
                                    }
                                    items.add(posterlist.get(i2));
                                }
                            } else {
                                items.addAll(posterlist);
                            }
                            // A non-empty page adds a footer for the next one; an empty page stops
                            // paging.
                            if (!posterlist.isEmpty()) {
                                showLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                            // Reaching lastPage removes the footer just added and stops paging.
                            if (!posterlist.isEmpty() && currentPage == lastPage) {
                                removeLoadingFooter();
                                isLastPage = true;
                            }
                        }
                    });
        } catch (Exception e) {
            binding.titleText.setVisibility(View.VISIBLE);
            System.out.println(e.toString());
        }
    }

    /**
     * The footer is a blank PMPosterModel, added after the adapter is switched to loading.
     */
    public void showLoadingFooter() {
        this.adapter.startLoading();
        items.add(new PMPosterModel());
        this.adapter.notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Takes the last entry to be the footer that showLoadingFooter added.
     */
    public void removeLoadingFooter() {
        adapter.stopLoading();
        int size = items.size() - 1;
        if (((PMPosterModel) items.get(size)) != null) {
            items.remove(size);
            adapter.notifyItemRemoved(size);
        }
    }

    @Override
    public void onBackPressed() {
        AdsHelper.showInterstitial(
                this,
                AdPlacement.searchExit,
                new AppDataUtils.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        SearchPosterActivity.this.finish();
                        ActivityTracker.track(SearchPosterActivity.this);
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle bundle) {
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_poster);
        adHelper = new AdHelper(this);
        AppUtils.registerPremiumReceiver(this, this);
        // The empty-state icon acts as the back button.
        binding.emptyIcon.setOnClickListener(this::onBackClick);

        if (getIntent().getExtras() != null) {
            query = getIntent().getExtras().getString("query");
            binding.subtitleText.setText(query);
        }
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // An empty query labels the list "Templates"; otherwise the query is passed, which is null
        // when the intent carried no extras.
        adapter = new PosterListAdapter(this, items, "".equals(query) ? "Templates" : query);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // isLoading and the page number change at once, which blocks further scroll
                // triggers, and the request follows 1 s later.
                isLoading = true;
                currentPage++;
                new Handler().postDelayed(() -> loadCurrentPage(), 1000);
            }

            private void loadCurrentPage() {
                loadPosters(currentPage);
            }
        });
        // The first page is requested 100 ms after creation.
        new Handler().postDelayed(() -> loadFirstPage(), 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterPremiumReceiver(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // System UI is hidden again each time the window regains focus.
        if (z) {
            this.hideSystemUi();
        }
    }
}
