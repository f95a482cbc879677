/*
 * Displays the page named by the URL intent extra in a full-screen WebView; without extras nothing
 * is loaded. Link navigation stays inside the view, and back presses step through the page's
 * history first. A custom chrome client handles full-screen HTML video: it lays the player's view
 * over the whole window in landscape, then restores the earlier system UI state and portrait
 * orientation when the video is dismissed.
 */
package video.poster.maker.designer.main;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;

import tracking.ActivityTracker;

public class WebViewActivity extends BaseActivity {
    WebView webView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r);
        ActivityTracker.track(this);
        webView = (WebView) findViewById(R.id.xf);

        // Both clients are attached before loadUrl so that the first page load already goes
        // through them.
        webView.setWebViewClient(new UrlLoadingClient());
        webView.setWebChromeClient(new CustomViewChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("URL");
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history while there is any; the activity's own back
        // handling runs only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Reached for every other key, and for back once the history is empty.
        ActivityTracker.track(this);
        return super.onKeyDown(keyCode, event);
    }

    private class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same WebView and returns true, so the platform does not hand
            // the URL to another app.
            view.loadUrl(url);
            return true;
        }
    }

    private class CustomViewChromeClient extends WebChromeClient {
        /**
         * A non-null customView means a full-screen video is showing. savedUiVisibility holds the
         * flags to restore when it closes.
         */
        private View customView;
        private CustomViewCallback customViewCallback;
        private int savedUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // No poster image is returned unless a full-screen view is active.
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(customView);
            customView = null;
            getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one is already up closes the current view and discards
            // the new one, instead of replacing it.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;
            // The current flags are saved before they are changed below, so onHideCustomView can
            // restore them.
            savedUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            customViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(-1, -1));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
}
