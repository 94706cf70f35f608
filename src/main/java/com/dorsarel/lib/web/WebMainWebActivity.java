/*
 * Shows a URL from the launch Intent in a WebView. Title, zoom, viewport and storage options also
 * come from Intent extras. initViews reads the extras, binds views, configures settings, attaches
 * both clients and starts loading. The chrome client handles fullscreen video and the progress
 * bar. The web client drives the progress bar, error panel, title and back/close buttons. The
 * shared loadError flag is reset in onPageStarted and set in onReceivedError; it decides whether
 * onPageFinished shows the WebView and adopts the page title.
 */
package com.dorsarel.lib.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorsarel.log.Logger2;
import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.widget.DebouncedClickListener;

/**
 * h5等普通页面
 */
public class WebMainWebActivity extends BaseActivity2 {

    public String loadUrl;
    public boolean showTitle;
    public String title;
    public boolean followWebTitle;
    public boolean builtInZoomControls;
    public boolean useCache;
    public boolean useWideViewPort;

    /**
     * currentUrl is overwritten on every finished page. loadError is true only between a reported
     * error and the next onPageStarted.
     */
    public String currentUrl;
    public boolean loadError;

    public WebView webView;
    public View backView;
    public View cancelView;
    public ProgressBar progressBar;
    public View errorView;
    public FrameLayout videoContainer;
    /**
     * customView is non-null only while fullscreen video is shown. The callback is kept so the
     * WebView can be told when the view is hidden.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public int getLayoutId() {
        return R.layout.web_activity_main_web;
    }

    @Override
    public void initViews() {
        noDimDialog();
        Intent intent = getIntent();
        // loadUrl and title have no default and stay null when the extra is missing. The boolean
        // defaults are: title bar shown, web title followed, zoom on, storage on, wide viewport
        // off.
        loadUrl = intent.getStringExtra("loadUrl");
        showTitle = intent.getBooleanExtra("showTitle", true);
        title = intent.getStringExtra("title");
        followWebTitle = intent.getBooleanExtra("followWebTitle", true);
        builtInZoomControls = intent.getBooleanExtra("builtInZoomControls", true);
        useCache = intent.getBooleanExtra("useCache", true);
        useWideViewPort = intent.getBooleanExtra("useWideViewPort", false);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        errorView = findViewById(R.id.llLoadError);
        backView = findViewById(R.id.ivBack);
        cancelView = findViewById(R.id.ivCancel);
        videoContainer = findViewById(R.id.flVideo);
        // With showTitle false the whole title bar is hidden. With it true but no title extra, the
        // bar keeps its text until a page title may replace it in onPageFinished.
        if (showTitle) {
            if (title != null) {
                setTitleText(title);
            }
        } else {
            findViewById(R.id.flWebTitle).setVisibility(View.GONE);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(builtInZoomControls);
        // Pinch zoom follows builtInZoomControls, but the on-screen zoom buttons are always
        // hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(useWideViewPort);
        // The single useCache flag switches JavaScript, the Web SQL database and DOM storage
        // together.
        webSettings.setJavaScriptEnabled(useCache);
        webSettings.setDatabaseEnabled(useCache);
        webSettings.setDomStorageEnabled(useCache);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Both clients are attached before loadUrl so the first page's callbacks reach them.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(loadUrl);
        setOnClickListeners(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Reload repeats the WebView's current page; the cancel icon finishes the
                // activity.
                int viewId = view.getId();
                if (viewId == R.id.btnReload) {
                    webView.reload();
                } else if (viewId == R.id.ivCancel) {
                    // 关闭
                    finish();
                }
            }
        }, this, R.id.btnReload, R.id.ivCancel);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view loads a blank page and is detached from both clients before destroy. After
            // this no further page or chrome callbacks touch the finished activity.
            webView.loadUrl("about:blank");
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
    }


    public WebChromeClient webChromeClient = new WebChromeClient() {
        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            Logger2.logInfo("onShowCustomView");
            // A second fullscreen request while one is shown is refused at once through its own
            // callback.
            if (customView != null) {// 避免重复调用
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            customViewCallback = callback;
            videoContainer.addView(customView);
            videoContainer.setVisibility(View.VISIBLE);
            // The container is brought to the front so the video covers the page and title bar
            // inside the layout.
            videoContainer.bringToFront();
        }

        //视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // The view is removed and cleared before the WebView is notified, so a repeated hide
            // call finds customView null and does nothing. Exceptions from the callback are
            // dropped.
            if (customView != null) {
                customView.setVisibility(View.GONE);
                videoContainer.removeView(customView);
                customView = null;
                videoContainer.setVisibility(View.GONE);
                try {
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                } catch (Exception e) {
                }
            }
        }

        //显示网页加载的进度条
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any other value re-shows it if needed and sets it, e.g. 40
            // shows the bar at 40.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

        }
    };
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Each new load starts error-free and hides the error panel left by the previous
            // attempt.
            loadError = false;
            setViewVisibility(errorView, View.GONE);
            Logger2.logInfo("onPageStarted:" + url);
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.logInfo("onPageFinished:" + url);
            progressBar.setVisibility(View.GONE);
            currentUrl = url;
            // The page title replaces the bar text only if the bar is shown, following is enabled,
            // the title is non-null and this load had no error.
            if (showTitle && followWebTitle) {
                String webTitle = view.getTitle();
                if (webTitle != null && !loadError) {
                    setTitleText(webTitle);
                }
            }
            // With history, the close icon is shown and the back icon hidden; on the first page
            // only the back icon shows.
            if (webView.canGoBack()) {
                cancelView.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
            } else {
                cancelView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
            }
            // After an error the WebView stays hidden behind the error panel until a later load
            // succeeds.
            if (!loadError) {
                setViewVisibility(webView, View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger2.logInfo("onReceivedError, errorCode:" + errorCode);
            // Any code other than 200 counts as a failure: the error panel replaces the WebView.
            // Because loadError is set, onPageFinished will not re-show it.
            if (errorCode != 200) {
                loadError = true;
                setViewVisibility(errorView, View.VISIBLE);
                setViewVisibility(webView, View.GONE);
            } else {
                loadError = false;
                setViewVisibility(errorView, View.GONE);
                setViewVisibility(webView, View.VISIBLE);
            }
        }
    };
}
