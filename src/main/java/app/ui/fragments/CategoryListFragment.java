/*
 * Lists poster categories page by page from the remote API, with a search box that opens the
 * search screen. The first page is requested half a second after the view is built. A scroll
 * listener asks for the next page one second after the user nears the end, guarded by the loading
 * and lastPage flags. Each successful response appends its categories to the shared items list,
 * then a trailing loading row that the next page removes; for non-premium users an ad slot goes
 * before every fifth category. A page that comes back empty ends paging.
 */
package app.ui.fragments;

import com.google.gson.Gson;

import api.ApiClient;

import adapter.CategoryAdapter;

import ads.AdsHelper;

import app.poster.ui.AppConstants;

import app.ui.AdHelper;

import app.ui.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pagination.PaginationScrollListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import video.poster.maker.R;
import video.poster.maker.designer.backgroundsearch.AutoCompleteSearchViewCustom;
import video.poster.maker.designer.main.SearchPosterActivity;
import video.poster.maker.designer.model.PMCatTypeModel;
import video.poster.maker.designer.network.ConnectivityReceiver;

public class CategoryListFragment extends Fragment {
    /**
     * The adapter renders straight from this list, which holds categories, plain Object ad slots
     * and one empty PMCatTypeModel as the loading row.
     */
    ArrayList items = new ArrayList();
    RecyclerView categoriesList;
    View rootView;

    private AdHelper prefs;

    private CategoryAdapter categoryAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * True while a later page is pending; the scroll listener sets it and a successful page after
     * the first clears it.
     */
    private boolean loading = false;
    /**
     * Set once a page comes back empty, which stops further scroll loads.
     */
    private boolean lastPage = false;
    /**
     * Only the first request shows and hides the progress bar; later pages use the loading row
     * instead.
     */
    private boolean initialLoadDone = false;

    /**
     * Number of the last page asked for by scrolling; it starts at 1 and is raised before each
     * scroll-triggered load.
     */
    private int page = 1;
    LinearLayout emptyLayout;
    ProgressBar loadingBar;
    TextView statusText;

    AutoCompleteSearchViewCustom searchView;

    private void loadCategories(final int pageNumber) {
        try {
            if (getActivity() != null) {
                if (!this.initialLoadDone) {
                    // Visibility 0 is VISIBLE, so the progress bar shows only until the first page
                    // has loaded.
                    this.loadingBar.setVisibility(0);
                }
                HashMap map = new HashMap();
                map.put("package_id", getActivity().getPackageName());
                map.put("page", String.valueOf(pageNumber));
                map.put("is_cache_enable", AppConstants.CACHE_ENABLED);
                // The page number goes along so the callback knows whether a loading row has to be
                // removed.
                CallAPI(map, pageNumber);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Drops the loading row added after the previous page; it runs before new items are appended,
     * while that row is still the last element.
     */
    private void removeLoadingItem() {
        this.categoryAdapter.hideLoadingItem();
        int size = this.items.size() - 1;
        if (((PMCatTypeModel) this.items.get(size)) != null) {
            this.items.remove(size);
            this.categoryAdapter.notifyItemRemoved(size);
        }
    }

    private void setupSearch() {
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                if (ConnectivityReceiver.isConnected()) {
                    Intent intent = new Intent(CategoryListFragment.this.getActivity(), (Class<?>) SearchPosterActivity.class);
                    intent.setAction("android.intent.action.SEARCH");
                    // Anything but letters, digits, underscores and whitespace is stripped, so
                    // "red & blue!" becomes "red  blue".
                    intent.putExtra("query", str.replaceAll("[^\\w\\s]", ""));
                    CategoryListFragment.this.startActivity(intent);
                } else {
                    AppUtils.showNoNetworkDialog(CategoryListFragment.this.getActivity());
                }
                // Returning false lets the SearchView also run its own default submit handling.
                return false;
            }
        });
    }

    /**
     * Appends an empty model as the loading row at the end and tells the adapter about that single
     * insertion.
     */
    private void addLoadingItem() {
        this.categoryAdapter.enableLoadingItem();
        this.items.add(new PMCatTypeModel());
        this.categoryAdapter.notifyItemInserted(this.items.size() - 1);
    }

    private void CallAPI(Map params, final int pageNumber) {
        // Posts to the categories endpoint under the base URL saved in preferences; results arrive
        // in the callback below.
        ApiClient.getInstance().request(getActivity(), 1, this.prefs.getString(AppConstants.BASE_URL), "api/v6/getAllCategories", params, new ApiClient.ApiCallback() {
            @Override
            public void onError(String str, String str2) {
                // On error only the progress bar is hidden (8 is GONE).
                CategoryListFragment.this.loadingBar.setVisibility(8);
            }

            @Override
            public void onSuccess(String str, String str2) {
                if (!CategoryListFragment.this.initialLoadDone) {
                    CategoryListFragment.this.loadingBar.setVisibility(8);
                    CategoryListFragment.this.initialLoadDone = true;
                }
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    // Parsing into a JSONArray first requires the body to be a JSON array,
                    // otherwise JSONException is thrown; Gson then maps that array to the category
                    // models.
                    PMCatTypeModel[] models = (PMCatTypeModel[]) new Gson().fromJson(jsonArray.toString(), PMCatTypeModel[].class);
                    List categories = Arrays.asList(models);
                    // Page 1 has no loading row before it, so only later pages remove one and
                    // clear the loading flag.
                    if (pageNumber > 1) {
                        CategoryListFragment.this.removeLoadingItem();
                        CategoryListFragment.this.loading = false;
                    }
                    if (!AdsHelper.isPremium()) {
                        // a placeholder item for an ad before every fifth category
                        int index = 0;
                        while (index < models.length) {
                            // With seven categories the page adds c0 to c4, an ad slot, then c5
                            // and c6; the count starts over on every page.
                            if (index % 5 == 0 && index != 0) {
                                CategoryListFragment.this.items.add(new Object());
                            }
                            CategoryListFragment.this.items.add(categories.get(index));
                            index++;
                        }
                    } else {
                        CategoryListFragment.this.items.addAll(categories);
                    }
                    // A non-empty page gets a loading row so the next page can follow; an empty
                    // page sets lastPage instead.
                    if (categories.size() > 0) {
                        CategoryListFragment.this.addLoadingItem();
                    } else {
                        CategoryListFragment.this.lastPage = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.C0, viewGroup, false);
        if (getActivity() != null) {
            this.prefs = new AdHelper(getActivity());
            this.categoriesList = (RecyclerView) this.rootView.findViewById(R.id.p9);
            this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.H7);
            this.statusText = (TextView) this.rootView.findViewById(R.id.Xd);
            this.loadingBar = (ProgressBar) this.rootView.findViewById(R.id.v8);
            this.searchView = (AutoCompleteSearchViewCustom) this.rootView.findViewById(R.id.Ha);
            ViewCompat.setNestedScrollingEnabled(this.categoriesList, false);
            // A single-column grid, also handed to the pagination listener so it can track the
            // visible positions.
            this.gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            this.categoriesList.setLayoutManager(this.gridLayoutManager);
            setupSearch();
            // The adapter holds this same items list, so the appends in the callback show up in
            // the adapter.
            this.categoryAdapter = new CategoryAdapter(getActivity(), this.items);
            this.categoriesList.setAdapter(this.categoryAdapter);
            this.categoriesList.addOnScrollListener(new PaginationScrollListener(this.gridLayoutManager) {
                @Override
                public boolean isLastPage() {
                    return CategoryListFragment.this.lastPage;
                }

                @Override
                public boolean isLoading() {
                    return CategoryListFragment.this.loading;
                }

                @Override
                protected void loadMoreItems() {
                    CategoryListFragment.this.loading = true;
                    // The page number rises before the delayed call, so the runnable reads the new
                    // value one second later.
                    CategoryListFragment.this.page = CategoryListFragment.this.page + 1;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CategoryListFragment.this.loadCategories(CategoryListFragment.this.page);
                        }
                    }, 1000L);
                }
            });
            // The first page is requested after a half-second delay through a Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CategoryListFragment.this.loadCategories(1);
                }
            }, 500L);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
