/*
 * Searches web images for a query from an ACTION_SEARCH intent or saved state. It parses each
 * div.rg_meta JSON block of the returned HTML into an ImageModel and lists those whose full-image
 * URL ends in .png or .jpg in a paged grid. Scrolling requests further pages through loadNextPage;
 * page 0 always replaces the list and later pages are appended. The images list is what the tap
 * handler indexes and what onSaveInstanceState stores, so a recreated screen can show results
 * without refetching. A tap loads the full image with Glide, passes it on unscaled through
 * AppConstants.sharedBitmap and starts PMCropActivity, while this screen stays on the back stack.
 */
package video.poster.maker.designer.backgroundsearch;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Element;

import com.google.gson.Gson;

import image.loader.ImageGridAdapter;

import image.loader.ImageSearchUtils;

import image.loader.OnScrollLoadListener;

import image.loader.RequestQueueProvider;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.poster.ui.AppConstants;

import app.ui.AppUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.main.PMCropActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

/**
 * Grid screen that searches web images. Tapping a result stores it in AppConstants.sharedBitmap
 * and opens PMCropActivity, with no scaling or crop ratio.
 */
public class SearchImageActivity extends BaseActivity {
    /**
     * Results in grid order; a tapped position is used as an index here, and a non-empty list is
     * saved whole across recreation.
     */
    private List images;
    private ImageGridAdapter adapter;
    private TextView emptyView;
    private View loadingView;
    /**
     * Search text currently shown, set from the intent or restored; buildSearchUrl reads it
     * through getQuery.
     */
    private String query;
    /**
     * Query read back from saved state, used by onSaveInstanceState when query is null or empty.
     */
    private String savedQuery;

    /**
     * Indicates whether the current query is an FMC query or not.
     */
    private boolean fmc;
    private AutoCompleteSearchView searchView;
    String[] suggestions  = {
            "Apple", "Amazon", "Amd", "Microsoft", "Microwave", "MicroNews", "Intel", "Intelligence"
    };
    ArrayList itemList = new ArrayList();
    String defaultText="";
    private static int clickCount = 0;

    /**
     * 处理搜索的Intent
     *
     */
    private void handleSearchIntent(Intent intent) {
        // Intents with any other action are ignored, so the current grid and flags stay as they
        // are.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            this.query = intent.getStringExtra(SearchManager.QUERY);
            this.fmc = intent.getBooleanExtra("is_fmc", false);

            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);

            if (!searchView.getQuery().toString().equals(query)) {
                // Passing false only fills in the box text without submitting another search; the
                // check avoids rewriting identical text.
                searchView.setQuery(query, false);
            }

            // A first-page fetch, so the earlier results are replaced rather than extended.
            fetchImages(buildSearchUrl(), 0);
        }
    }

    public String getQuery() {
        return query;
    }

    public String buildSearchUrl() {
        // The query and the fmc flag together decide the URL; a null URL makes fetchImages return
        // without a request.
        return ImageSearchUtils.googleImageSearchUrl(this, getQuery(), isFmc());
    }

    public boolean isFmc() {
        return fmc;
    }

    /**
     * Appends paging parameters to the base URL; page 2 adds ijn=2 and start=200, and the page
     * number is passed on so the results are appended.
     */
    public void loadNextPage(int resultPage) {
        //转到下一个页面结果，
        Uri.Builder builder = Uri.parse(buildSearchUrl()).buildUpon();
        builder.appendQueryParameter("ijn", String.valueOf(resultPage));
        builder.appendQueryParameter("start", String.valueOf(100 * resultPage));
        fetchImages(builder.toString(), resultPage);
    }

    public void showImages(List images, int resultPage) {
        // Clearing only on page 0 keeps each new search separate while scrolled pages accumulate.
        if (resultPage == 0) {
            adapter.clear();
            this.images.clear();
        }

        this.images.addAll(images);
        adapter.notifyDataSetChanged();
    }

    /**
     * Queues a single GET and returns immediately; the listeners run later on the main thread,
     * where Volley delivers responses, so they update views directly.
     */
    public void fetchImages(final String url, final int resultPage) {
        if (url == null) {
            return;
        }

        StringRequest request = new StringRequest(Request.Method.GET, url,
            new Response.Listener<String>() {
                @Override
                public void onResponse(final String htmlResponse) {
                    //新HTML解析器
                    Element document = Jsoup.parse(htmlResponse);
                    List thumbnailUrls = new ArrayList();
                    List<ImageModel> imageModels = new ArrayList<>();
                    // Each div.rg_meta element holds a JSON object as its data; every match is
                    // tried in document order.
                    for (Element element : document.select("div.rg_meta")) {
                        JSONObject jsonObject = null;
                        try {
                            // Running the text through org.json first makes a broken block throw
                            // JSONException, skipping just that element, before Gson builds the
                            // model.
                            jsonObject = new JSONObject(element.data());
                            Gson parser = new Gson();
                            ImageModel imageModel = parser.fromJson(jsonObject.toString(), ImageModel.class);

                            // Filtering is done by the extension of the full-image URL, not the
                            // ity field. For example, ".../a.jpg" passes, while ".../a.jpg?x=1"
                            // and ".../a.JPG" are dropped. A result with a null getOu() is
                            // skipped.
                            if (imageModel.getOu() != null && imageModel.getOu().contains(".")) {
                                // Only .png and .jpg image URLs are accepted
                                String lastcheck = imageModel.getOu().substring(imageModel.getOu().lastIndexOf("."));
                                if (lastcheck.equals(".png")
                                        || lastcheck.equals(".jpg")) {
                                    imageModels.add(imageModel);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The spinner is hidden even when nothing passed the filter; on page 0 that
                    // empties the grid and lets its empty view show.
                    loadingView.setVisibility(View.GONE);
                    showImages(imageModels, resultPage);
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every request error, on any page, clears the grid and shows the empty view.
                    loadingView.setVisibility(View.GONE);
                    adapter.clear();
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText("");
                }
            }
        ){
        @Override
        public String getBodyContentType() {
            return "text/html; charset=utf-8";
        }

        @Override
        public Map getHeaders() {
            // Each request is sent with a desktop browser user agent and a Referer header.
            Map headers = new HashMap();
            headers.put("User-agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:67.0) Gecko/20100101 Firefox/67.0");
            headers.put("Referer", "https://www.google.com");
            return headers;
        }
    };

        // The shared queue is fetched with the application context rather than this activity.
        RequestQueueProvider.getInstance(getApplicationContext()).addToRequestQueue(request);
}

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_search);

        // 100 is the starting capacity only; appending pages grows the list past it.
        images = new ArrayList(100);

        searchView = (AutoCompleteSearchView) findViewById(R.id.search_view);
        searchView.setFocusable(false);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            // Attaches the searchable configuration registered for this component; without a
            // SearchManager this step is skipped.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setIconifiedByDefault(false);

        GridView gridView = (GridView) findViewById(R.id.image_grid);
        emptyView = (TextView) findViewById(R.id.empty_text);
        gridView.setEmptyView(emptyView);

        loadingView = findViewById(R.id.loading_view);

        //Configure grid view depending on the current device orientation
        int orientation = getResources().getConfiguration().orientation;
        // Five columns in landscape, two in portrait, fixed at creation; rotating recreates the
        // activity and recomputes it.
        int columns = orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 2;
        gridView.setNumColumns(columns);

        adapter = new ImageGridAdapter(this, images);
        gridView.setAdapter(adapter);

        // Restoring never rereads the intent: saved results are shown as they are, a saved query
        // alone triggers a fresh page-0 fetch, and with neither nothing loads.
        if (savedInstanceState != null) {
            savedQuery = savedInstanceState.getString("searchStringKey");
            ArrayList arrayList = (ArrayList) savedInstanceState.getSerializable("arrayList");
            if (arrayList != null && arrayList.size() > 0) {
                images.clear();
                images.addAll(arrayList);
                loadingView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // fmc comes back together with the results so that scrolled pages keep the same
                // URL form.
                fmc = savedInstanceState.getBoolean("is_fmc", false);
                if (savedQuery != null && !savedQuery.isEmpty()) {
                    query = savedQuery;
                }
            } else {
                if (savedQuery != null && !savedQuery.isEmpty()) {
                    query = savedQuery;
                    loadingView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.INVISIBLE);
                    fmc = savedInstanceState.getBoolean("is_fmc", false);
                    fetchImages(buildSearchUrl(), 0);
                }
            }
        }else{
            // First launch: the search comes from the intent that started the activity.
            handleSearchIntent(getIntent());
        }

        //分页依赖于视图
        gridView.setOnScrollListener(new OnScrollLoadListener() {
            @Override
            public boolean onLoadMore(int resultPage, int itemCount) {
                // Every page number the listener hands over becomes one fetch of that page.
                loadNextPage(resultPage);
                return true;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, final View v, final int position, long id) {
                // The handling is delayed 100 ms on a main-thread Handler instead of running
                // inside the click callback.
                Runnable myRunnable = new Runnable() {

                    public void run() {
                        clickCount++;

                        final ImageView imageView = (ImageView) v.findViewById(R.id.grid_item_image);

                        // Loading proceeds only for a cell that shows a real thumbnail, not the
                        // placeholder, and whose progress bar is INVISIBLE.
                        final boolean placeholder = ImageSearchUtils.isSameDrawable(SearchImageActivity.this, imageView, R.drawable.image_placeholder);
                        if (!placeholder
                                && ((ProgressBar) v.findViewById(R.id.grid_item_progress)).getVisibility() == View.INVISIBLE) {
                            if (ConnectivityReceiver.isConnected()) {
                                AppUtils.getInstance().showSpinner(SearchImageActivity.this);
                                // Uses the full-size URL from getOu of the model at the tapped
                                // position, not the grid thumbnail.
                                Glide.with(SearchImageActivity.this).asBitmap().load(((ImageModel) images.get(position)).getOu())
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap o, Transition<? super Bitmap> imageTransition) {
                                                Bitmap bitmap = (Bitmap) o;
                                                AppUtils.getInstance().dismissSpinner();
                                                try {
                                                    // The bitmap is passed at its loaded size through
                                                    // the static field; only the "value" flag travels in
                                                    // the intent.
                                                    AppConstants.sharedBitmap = bitmap;
                                                    Intent intent = new Intent(SearchImageActivity.this, PMCropActivity.class);
                                                    intent.putExtra("value", "image");
                                                    // This activity is not finished, so going back from
                                                    // the crop screen returns to the same results.
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    AppUtils.showToast(SearchImageActivity.this, getResources().getString(R.string.image_load_error));
                                                }
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }

                                            @Override
                                            public void onLoadFailed(Drawable errorDrawable) {
                                                // On a failed load only the spinner is dismissed; no
                                                // message is shown.
                                                AppUtils.getInstance().dismissSpinner();
                                            }
                                        });
                            } else {
                                // With no connection the load is never started and the dialog is
                                // shown instead.
                                AppUtils.showNoNetworkDialog(SearchImageActivity.this);
                            }
                        } else {
                            ImageSearchUtils.isSameDrawable(SearchImageActivity.this, imageView, R.drawable.image_placeholder);
                        }
                    }
                };

                Handler myHandler = new Handler();
                myHandler.postDelayed(myRunnable, 100);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent makes getIntent return this search rather than the launching one.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The active query takes precedence; savedQuery is written only when nothing has been
        // searched since the restore.
        if(query!=null && !query.isEmpty()){
            outState.putString("searchStringKey", query);
        }else{
            if(savedQuery!=null && !savedQuery.isEmpty()){
                outState.putString("searchStringKey", savedQuery);
            }
        }
        if(images!=null && images.size()>0){
            // Only a non-empty list is saved, which onCreate uses to decide between showing saved
            // results and fetching again.
            outState.putSerializable("arrayList", (Serializable)images);
        }
        // The flag is written on every save, so a restore sees the value in force at that time.
        outState.putBoolean("is_fmc", fmc);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // True with no items added, so the options menu stays empty.
        return true;
    }
}
