/*
 * Displays a PDF from a URL. The file is first made available locally, then a bundled asset HTML
 * viewer is loaded with the file path and a scale as query parameters. initViews configures the
 * WebView, including file-URL access, but loads nothing itself; it ends by calling downloadPdf.
 * downloadPdf either uses an existing local file or starts a DownloadTask whose listener forwards
 * to onDownloadResult; both paths end in showPdf. The localPath field stays null until a file is
 * available, which decides whether Reload retries the download or reloads the viewer.
 */
package com.dorsarel.lib.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorsarel.download.DownloadTask;
import com.dorsarel.executor.SerialExecutor;
import com.dorsarel.log.Logger2;
import com.dorsarel.model3.Listener;
import com.dorsarel.model3.TaggedValue;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.widget.DebouncedClickListener;

import java.io.File;

/**
 * 专用于h5加载pdf的页面
 */
public class WebPdfWebActivity extends BaseActivity2 {

    public String loadUrl;
    public boolean showTitle;
    public String title;
    public boolean followWebTitle;
    public boolean builtInZoomControls;
    public boolean useCache;
    public boolean useWideViewPort;
    /**
     * pdfScale defaults to 2.0 and is passed to the viewer as its scale parameter.
     */
    public float pdfScale;

    public String currentUrl;
    public boolean loadError;
    /**
     * downloadTask is non-null only while a download runs. It is cleared on success or failure and
     * stopped in onDestroy.
     */
    public DownloadTask downloadTask;
    /**
     * Set only once the PDF file exists at this path, either from a cache hit or a finished
     * download.
     */
    public String localPath;

    public WebView webView;
    public View backView;
    public View cancelView;
    public ProgressBar progressBar;
    public View errorView;
    public FrameLayout videoContainer;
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
        loadUrl = intent.getStringExtra("loadUrl");
        showTitle = intent.getBooleanExtra("showTitle", true);
        title = intent.getStringExtra("title");
        // followWebTitle defaults to false here, so the bar keeps the title extra instead of the
        // viewer page's title.
        followWebTitle = intent.getBooleanExtra("followWebTitle", false);
        builtInZoomControls = intent.getBooleanExtra("builtInZoomControls", true);
        useCache = intent.getBooleanExtra("useCache", true);
        useWideViewPort = intent.getBooleanExtra("useWideViewPort", false);
        pdfScale = intent.getFloatExtra("pdfScale", 2.0f);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        errorView = findViewById(R.id.llLoadError);
        backView = findViewById(R.id.ivBack);
        cancelView = findViewById(R.id.ivCancel);
        videoContainer = findViewById(R.id.flVideo);
        if (showTitle) {
            if (title != null) {
                setTitleText(title);
            }
        } else {
            findViewById(R.id.flWebTitle).setVisibility(View.GONE);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(builtInZoomControls);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);//如果加载本地PDF文件需要设置为true
        webSettings.setUseWideViewPort(useWideViewPort);
        webSettings.setJavaScriptEnabled(useCache);
        webSettings.setAllowUniversalAccessFromFileURLs(false);//加载本地PDF文件只需要file协议之间的访问
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDatabaseEnabled(useCache);
        webSettings.setDomStorageEnabled(useCache);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(webChromeClient);
        // No URL is loaded here; the first page comes from showPdf once the file is available.
        webView.setWebViewClient(webViewClient);
        setOnClickListeners(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                int viewId = view.getId();
                if (viewId == R.id.btnReload) {
                    // While localPath is null, as after a failed download, Reload starts the
                    // download again instead of reloading the WebView.
                    if (localPath == null) {
                        downloadPdf();
                    } else {
                        webView.reload();
                    }
                } else if (viewId == R.id.ivCancel) {
                    // 关闭
                    finish();
                }
            }
        }, this, R.id.btnReload, R.id.ivCancel);
        // downloadPdf runs last, after views and clients are ready, because a cache hit calls
        // showPdf immediately.
        downloadPdf();
    }

    @Override
    public void onBackPressed() {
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
            webView.loadUrl("about:blank");
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
        if (downloadTask != null) {
            // An unfinished download is stopped and dropped when the activity is destroyed.
            downloadTask.stop();
            downloadTask = null;
        }
    }


    public WebChromeClient webChromeClient = new WebChromeClient() {
        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            Logger2.logInfo("onShowCustomView");
            // A second fullscreen request while one is shown is refused at once through its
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
            videoContainer.bringToFront();
        }

        //视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // The view is removed and cleared before the callback runs, so a repeated hide is a
            // no-op. Callback exceptions are ignored.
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
            // At 100 the bar is hidden; any other value re-shows it and sets its progress.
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
            // Each new load clears the error flag and hides the error panel.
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
            // The page title is used only when shown, followed, non-null and the load had no
            // error.
            if (showTitle && followWebTitle) {
                String webTitle = view.getTitle();
                if (webTitle != null && !loadError) {
                    setTitleText(webTitle);
                }
            }
            // With history, close replaces back; on the first page only the back icon is visible.
            if (webView.canGoBack()) {
                cancelView.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
            } else {
                cancelView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
            }
            if (!loadError) {
                setViewVisibility(webView, View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger2.logInfo("onReceivedError, errorCode:" + errorCode);
            // Any code other than 200 swaps the WebView for the error panel and sets loadError so
            // onPageFinished keeps it hidden.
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

    public final void downloadPdf() {
        // The local name is getCachedBitmapPath for loadUrl with ".pdf" appended. If a file
        // already exists there it is shown without downloading. This local variable shadows the
        // field, which is set only on a hit or success.
        String localPath = CommonUtils2.getCachedBitmapPath(this, loadUrl) + ".pdf";
        if (new File(localPath).exists()) {
            // 有缓存资源，直接展示走缓存
            this.localPath = localPath;
            showPdf(localPath);
            return;
        }
        // 下载资源文件到缓存路径
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.key = loadUrl;
        taggedValue.value = localPath;
        progressBar.setVisibility(View.VISIBLE);
        // The lambda captures this call's target path so onDownloadResult receives it with each
        // report.
        Listener listener = (status, extra, progress, message) -> onDownloadResult(localPath, status, extra, progress, message);
        downloadTask = new DownloadTask(new Handler(Looper.getMainLooper()), taggedValue, listener);
        // Progress reports are requested; onDownloadResult treats status 0 as a progress update.
        downloadTask.reportProgress = true;
        SerialExecutor.getInstance().execute(downloadTask);
    }

    public final void onDownloadResult(String localPath, int status, int extra, int progress, String msg) {
        // Status 1 means success, -1 failure and 0 progress; any other status is ignored.
        switch (status) {
            // 下载成功
            case 1:
                Logger2.logInfo("下载成功");
                downloadTask = null;
                this.localPath = localPath;
                showPdf(localPath);
                break;
            // 下载失败
            case -1:
                Logger2.logInfo("下载失败");
                downloadTask = null;
                // On failure localPath stays null and the error panel appears, so Reload will try
                // the download again.
                progressBar.setVisibility(View.GONE);
                setViewVisibility(errorView, View.VISIBLE);
                break;
            // 下载进度
            case 0:
                // Download progress drives the same bar the WebView later uses for page loading.
                progressBar.setProgress(progress);
                break;
        }
    }


    public final void showPdf(String localPath) {
        Logger2.logObjects("showPdf:", localPath);
        loadUrl = "file:///android_asset/pdf/pdfIndex.html?url=" + "file://" + localPath + "&scale=" + pdfScale;
        // Any error panel left by a failed download is hidden before the viewer loads.
        setViewVisibility(errorView, View.GONE);
        try {
            // An exception thrown by loadUrl is only printed; the screen keeps its current state.
            webView.loadUrl(loadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
