/*
 * Runs a web image search for a query that arrives in an ACTION_SEARCH intent or is restored from
 * saved state. It fetches the results page with Volley, turns each div.rg_meta JSON block into an
 * ImageModel, and shows the png/jpg hits in a paged grid. Page 0 replaces the list, and later
 * pages, requested by scrolling through loadNextPage, are appended. The images list is what the
 * tap handler indexes and what onSaveInstanceState stores, so a recreated screen can show results
 * without refetching. A tap loads the full image with Glide, scales it to the display, puts it in
 * AppConstants.sharedBitmap and opens PMCropActivityTwo with the poster's reduced width:height
 * ratio, then finishes.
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
import android.util.DisplayMetrics;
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
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.main.PMCropActivityTwo;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

import util.DimensionUtils;

/**
 * Grid screen that searches web images for a poster background. Tapping a result scales it, stores
 * it in AppConstants.sharedBitmap and opens PMCropActivityTwo with a crop ratio taken from the
 * poster's size.
 */
public class SearchBackgroundActivity extends BaseActivity {
    /**
     * Results in display order. A grid position is used directly as an index into this list on a
     * tap, and the whole list is saved in onSaveInstanceState when it is not empty.
     */
    private List images;
    private ImageGridAdapter adapter;
    private TextView emptyView;
    private View loadingView;
    /**
     * Current search text, taken from the intent or restored from saved state; buildSearchUrl
     * reads it through getQuery.
     */
    private String query;
    /**
     * Query text read back from saved state; onSaveInstanceState falls back to it when query is
     * null or empty.
     */
    private String savedQuery;

    /**
     * Indicates whether the current query is an FMC query or not.
     */
    private boolean fmc;
    private AutoCompleteSearchView searchView;
    ArrayList itemList = new ArrayList();
    private static int clickCount = 0;

    /**
     * 处理搜索的Intent
     *
     */
    private void handleSearchIntent(Intent intent) {
        // Only ACTION_SEARCH intents start a search; an intent with any other action leaves the
        // grid and flags unchanged.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            this.query = intent.getStringExtra(SearchManager.QUERY);
            this.fmc = intent.getBooleanExtra("is_fmc", false);
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);

            // setQuery with submit false only updates the box text and does not submit again; the
            // comparison skips the update when the text already matches.
            if (!searchView.getQuery().toString().equals(query)) {
                searchView.setQuery(query, false);
            }

            // Page 0 makes showImages discard the previous results before adding the new ones.
            fetchImages(buildSearchUrl(), 0);
        }
    }

    public String getQuery() {
        return query;
    }

    public String buildSearchUrl() {
        // fmc is passed along with the query, so the same text can give different URLs;
        // fetchImages ignores a null result.
        return ImageSearchUtils.googleImageSearchUrl(this, getQuery(), isFmc());
    }

    public boolean isFmc() {
        return fmc;
    }

    /**
     * Reuses the base search URL and appends paging parameters; for resultPage 3 it adds ijn=3 and
     * start=300, and the page number is passed on so the results are appended.
     */
    public void loadNextPage(int resultPage) {
        //转到下一个页面结果，
        Uri.Builder builder = Uri.parse(buildSearchUrl()).buildUpon();
        builder.appendQueryParameter("ijn", String.valueOf(resultPage));
        builder.appendQueryParameter("start", String.valueOf(100 * resultPage));
        fetchImages(builder.toString(), resultPage);
    }

    public void showImages(List images, int resultPage) {
        // Only a first page clears the adapter and the list, so a new search never mixes with
        // older results while later pages accumulate.
        if (resultPage == 0) {
            adapter.clear();
            this.images.clear();
        }

        this.images.addAll(images);
        adapter.notifyDataSetChanged();
    }

    /**
     * Queues one GET and returns at once; the listeners below run when Volley delivers the
     * response on the main thread, which is why they can touch views directly.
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
                        Element element = Jsoup.parse(htmlResponse);
                        List thumbnailUrls = new ArrayList();
                        List imageModels = new ArrayList();
                        // Each div.rg_meta element carries a JSON object as its data; elements
                        // without it yield no models.
                        for (Element element1 : element.select("div.rg_meta")) {
                            JSONObject jsonObject = null;
                            try {
                                // Parsing with org.json first means a malformed block throws
                                // JSONException and is skipped, without dropping the rest; Gson
                                // then maps the checked text to ImageModel.
                                jsonObject = new JSONObject(element1.data());
                                Gson parser = new Gson();
                                ImageModel imageModel = parser.fromJson(jsonObject.toString(), ImageModel.class);
                                //排除其他图像格式(gif , bmp 等) , 只接受 (png jpg)
                                if ("png".equals(imageModel.getIty())
                                || "jpg".equals(imageModel.getIty())) {
                                    imageModels.add(imageModel);
                                    thumbnailUrls.add(imageModel.getTu());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The spinner is hidden even when no model passes the filter; on page 0 an
                        // empty list clears the grid so its empty view can show.
                        loadingView.setVisibility(View.GONE);
                        showImages(imageModels, resultPage);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or HTTP error ends in the empty state, whatever page was
                        // being fetched.
                        loadingView.setVisibility(View.GONE);
                        adapter.clear();
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText("");
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "text/html; charset=utf-8";
            }

            @Override
            public Map getHeaders() {
                // Every request sends a desktop browser user agent and a Referer header alongside
                // the GET.
                Map headers = new HashMap();
                headers.put("User-agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:67.0) Gecko/20100101 Firefox/67.0");
                headers.put("Referer", "https://www.google.com");
                return headers;
            }
        };

        // The queue is obtained with the application context rather than the activity.
        RequestQueueProvider.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_search);

        // 100 is only the initial capacity; the list grows as pages are appended.
        images = new ArrayList(100);

        searchView = (AutoCompleteSearchView) findViewById(R.id.search_view);
        searchView.setFocusable(false);
        // Links the box to the searchable configuration registered for this component; when no
        // SearchManager is available the box keeps its default setup.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setIconifiedByDefault(false);

        GridView gridView = (GridView) findViewById(R.id.image_grid);
        emptyView = (TextView) findViewById(R.id.empty_text);
        gridView.setEmptyView(emptyView);

        loadingView = findViewById(R.id.loading_view);

        //Configure grid view depending on the current device orientation
        int orientation = getResources().getConfiguration().orientation;
        // Five columns in landscape and two otherwise, chosen once here; a rotation recreates the
        // activity, which runs this again.
        int columns = orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 2;
        gridView.setNumColumns(columns);

        adapter = new ImageGridAdapter(this, images);
        gridView.setAdapter(adapter);

        // On recreation the saved intent is not reread: saved results are shown without a request,
        // a saved query without results is fetched again from page 0, and with neither the grid
        // stays empty.
        if (savedInstanceState != null) {
            savedQuery = savedInstanceState.getString("searchStringKey");
            ArrayList arrayList= (ArrayList) savedInstanceState.getSerializable("arrayList");
            if(arrayList!=null && arrayList.size()>0){
                images.clear();
                images.addAll(arrayList);
                loadingView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // fmc is restored with the results so later pages use the same URL form as the
                // first.
                fmc = savedInstanceState.getBoolean("is_fmc", false);
                if(savedQuery!=null && !savedQuery.isEmpty()){
                    query=savedQuery;
                }
            }else{
                if(savedQuery!=null && !savedQuery.isEmpty()){
                    query=savedQuery;
                    fmc = savedInstanceState.getBoolean("is_fmc", false);
                    loadingView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.INVISIBLE);
                    fetchImages(buildSearchUrl(), 0);
                }
            }
        }else{
            // A fresh start takes its query from the launching intent.
            handleSearchIntent(getIntent());
        }

        //分页依赖于视图
        gridView.setOnScrollListener(new OnScrollLoadListener() {
            @Override
            public boolean onLoadMore(int resultPage, int itemCount) {
                // Each page number the scroll listener asks for becomes one fetch of that page.
                loadNextPage(resultPage);
                return true;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, final View v, final int position, long id) {
                // The work runs 100 ms after the tap, posted to a Handler on the main thread, so
                // it does not run inside the click callback itself.
                Runnable myRunnable = new Runnable() {

                    public void run() {
                        clickCount++;
                        final ImageView imageView = (ImageView) v.findViewById(R.id.grid_item_image);

                        // A tap only loads when the cell shows a real thumbnail rather than the
                        // placeholder and its progress bar is INVISIBLE, that is when the
                        // thumbnail has finished loading.
                        final boolean placeholder = ImageSearchUtils.isSameDrawable(SearchBackgroundActivity.this, imageView, R.drawable.image_placeholder);
                        if (!placeholder
                                && ((ProgressBar) v.findViewById(R.id.grid_item_progress)).getVisibility() == View.INVISIBLE) {
                            if (ConnectivityReceiver.isConnected()) {
                                AppUtils.getInstance().showSpinner(SearchBackgroundActivity.this);
                                // The full-size image URL from getOu of the tapped model is
                                // loaded, not the thumbnail shown in the cell.
                                Glide.with(SearchBackgroundActivity.this).asBitmap().load(((ImageModel) images.get(position)).getOu())
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap o, Transition<? super Bitmap> imageTransition) {
                                                Bitmap bitmap = (Bitmap) o;
                                                AppUtils.getInstance().dismissSpinner();
                                                try {
                                                    // Crop ratio reduced from the poster size
                                                    int width = DimensionUtils.dpToPx(SearchBackgroundActivity.this, PMPosterActivity.posterView.getWidth());
                                                    int height = DimensionUtils.dpToPx(SearchBackgroundActivity.this, PMPosterActivity.posterView.getHeight());
                                                    int gcd = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
                                                    String ratio = String.valueOf(width / gcd) + ":" + String.valueOf(height / gcd);
                                                    // The image is scaled before it is handed over, so
                                                    // the crop screen gets at most the display width or
                                                    // the height left after 101 pixels.
                                                    bitmap = scaleBitmap(bitmap, 101);
                                                    // The bitmap is handed over through this static
                                                    // field; the intent carries only the "value" flag
                                                    // and the ratio.
                                                    AppConstants.sharedBitmap = bitmap;
                                                    Intent intent = new Intent(SearchBackgroundActivity.this, PMCropActivityTwo.class);
                                                    intent.putExtra("value", "image");
                                                    intent.putExtra("ratio", ratio);
                                                    startActivity(intent);
                                                    // Finishing removes the search screen, so going back
                                                    // from the crop screen does not return here.
                                                    finish();
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    AppUtils.showToast(SearchBackgroundActivity.this,getResources().getString(R.string.image_load_error));
                                                }
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }

                                            @Override
                                            public void onLoadFailed(Drawable errorDrawable) {
                                                // The spinner is dismissed on failure too, so it
                                                // never stays up after a failed load.
                                                AppUtils.getInstance().dismissSpinner();
                                                AppUtils.showToast(SearchBackgroundActivity.this,getResources().getString(R.string.image_load_error));
                                            }
                                        });
                            } else {
                                // Without a connection no load starts and only the dialog is
                                // shown.
                                AppUtils.showNoNetworkDialog(SearchBackgroundActivity.this);
                            }
                        } else {
                            ImageSearchUtils.isSameDrawable(SearchBackgroundActivity.this, imageView, R.drawable.image_placeholder);
                        }
                    }
                };

                Handler myHandler = new Handler();
                myHandler.postDelayed(myRunnable, 100);
            }
        });
    }

    /**
     * Fits the bitmap to the display width, or to its height minus decrementInPixels, keeping the
     * aspect ratio; a null bitmap gives null. Smaller images are scaled up as well.
     */
    Bitmap scaleBitmap(Bitmap bitmap, int decrementInPixels) {
        if (bitmap != null) {
            // Fit to the screen width, or to the remaining height for tall images.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float newWidth = displayMetrics.widthPixels;
            float newHeight = (float) displayMetrics.heightPixels - decrementInPixels;

            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            float otherAspect = width / height;
            float myAspect = height / width;

            // Width-fit is chosen when the image is wider than the display, or fits the height and
            // is not tall and narrow. On a 1080 by 1920 display with 101: 2000x1000 gives
            // 1080x540, 800x600 gives 1080x810, and 500x1500 (aspect 3) fails both tests and gives
            // 606x1819.
            if (width > newWidth || !(height > newHeight) && (otherAspect > 0.75f || !(myAspect > 1.5f))) {
                newHeight = newWidth * myAspect;
            } else {
                newWidth = newHeight * otherAspect;
            }

            // The float sizes are truncated to int, and false turns off filtering during the
            // resize.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, false);
            return scaled;
        } else {
            return null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls see this search rather than the one that launched
        // the activity.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The live query wins; savedQuery is kept only when no query has been set since restoring,
        // so a restored query survives another recreation.
        if(query!=null && !query.isEmpty()){
            outState.putString("searchStringKey", query);
        }else{
            if(savedQuery!=null && !savedQuery.isEmpty()){
                outState.putString("searchStringKey", savedQuery);
            }
        }
        if(images!=null && images.size()>0){
            // Results are stored only when there are some, which is what onCreate checks to choose
            // between showing them and refetching.
            outState.putSerializable("arrayList", (Serializable)images);
        }
        // fmc is always saved, so a restore reads the value in force when the state was saved.
        outState.putBoolean("is_fmc", fmc);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items leaves the options menu empty.
        return true;
    }
}
