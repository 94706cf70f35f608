/*
 * Shows a web page in a WebView with JavaScript and a native bridge, taking the URL and title from
 * intent extras. onChildCreate binds the layout, then initData reads the extras, initView styles
 * the progress views and title, and setupWebView configures settings, installs the clients and
 * loads the URL, so the order of these calls matters. The WebViewClient moves the loading layout
 * between loading, content and error, sends http links to other hosts out through ACTION_VIEW, and
 * answers favicon requests with a bundled image. The chrome client drives the progress bar and
 * title and routes page file pickers through a system chooser, whose result returns in
 * onActivityResult to the one pending callback. finish steps back through page history before
 * closing.
 */
package com.quatator.robotlife.h5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.LoadingLayout;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityWebViewH5ActivityBinding;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.uitils.ColorUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class WebViewH5Activity extends BaseActivity {

    /**
     * Page address from the KEY_URL extra with a time parameter appended; stays null when that
     * extra is empty or missing, and its host is what shouldOverrideUrlLoading compares links
     * against.
     */
    public String mUrl;
    /**
     * Starts empty, is replaced by the KEY_TITLE extra, and later by titles the page reports or
     * the not-found text.
     */
    public String mTitle="";
    public ActivityWebViewH5ActivityBinding binding;
    public static final int REQUEST_CODE_WEB = 50001;
    public WebSettings webSettings;
    public static String KEY_URL = "url";
    public static String KEY_TITLE = "title";
    public static String KEY_TYPE = "type";
    /**
     * Request codes that let onActivityResult tell whether the result belongs to the single Uri
     * callback or the Uri array callback.
     */
    public static final int REQUEST_FILE_CHOOSER = 1;
    public static final int REQUEST_FILE_CHOOSER_ARRAY = 2;
    /**
     * At most one of these two callbacks is pending at a time, because each launcher first answers
     * and clears both through resetPendingCallbacks before storing its own.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * Leaves mUrl null when the URL extra is empty. The time parameter is joined with & when the
     * URL already holds a question mark and with ? otherwise, so a/b becomes a/b?time= plus the
     * current milliseconds and a/b?x=1 becomes a/b?x=1&time= plus them, giving each launch a
     * distinct address.
     */
    private void initData() {
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra(KEY_URL))) {
            mUrl = getIntent().getStringExtra(KEY_URL);
            if (mUrl.contains("?")) {
                mUrl += "&time=" + System.currentTimeMillis();
            } else {
                mUrl += "?time=" + System.currentTimeMillis();
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(KEY_TITLE))) {
            mTitle = getIntent().getStringExtra(KEY_TITLE);
        }
    }


    /**
     * Passes three colour resources and three drawables to ColorUtils for the progress views, then
     * sets the title and hands this activity and the WebView to the title view; it reads mTitle,
     * so initData must run first.
     */
    private void initView() {
        binding.vProgress.setProgColor(ColorUtils.setColor(R.color.color_mian, R.color.color_mian_okp, com.quatator.library.R.color.color_main_useer));
        binding.pbLoad.setProgressDrawable(ColorUtils.setDrawableTop(getResources().getDrawable(R.drawable.progressbar), getResources().getDrawable(R.drawable.progressbar_okp), getResources().getDrawable(R.drawable.progressbar_useer)));

        binding.titleview.setTitleText(mTitle, null, false);
        binding.titleview.setData(this,binding.webView);


    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_web_view_h5_activity);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view_h5_activity);
        // binding must exist before initView and setupWebView touch its views, and initData must
        // fill mUrl and mTitle before they are shown and loaded.
        initData();
        initView();
        setupWebView();

    }

    /**
     * Serves the single Uri picker forms: any earlier pending callback is answered first, then the
     * new one is stored and a chooser for openable content is started under REQUEST_FILE_CHOOSER.
     */
    private void launchFileChooser(ValueCallback<Uri> callback) {
        resetPendingCallbacks();
        uploadCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The base type is the wildcard; EXTRA_MIME_TYPES then narrows what is offered to images
        // and videos.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(Intent.createChooser(intent, "选择图片或视频"), REQUEST_FILE_CHOOSER);
    }

    /**
     * Same picker as launchFileChooser for the Uri array callback, but the ACTION_CHOOSER intent
     * is built by hand with EXTRA_INTENT and EXTRA_TITLE and started under
     * REQUEST_FILE_CHOOSER_ARRAY.
     */
    private void launchFileChooserArray(ValueCallback<Uri[]> callback) {
        resetPendingCallbacks();
        uploadCallbackArray = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择图片或视频");
        startActivityForResult(chooser, REQUEST_FILE_CHOOSER_ARRAY);
    }

    /**
     * Each pending callback is answered before its field is cleared, so a page still waiting on an
     * earlier pick gets null or an empty array rather than no answer at all.
     */
    private void resetPendingCallbacks() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(new Uri[0]);
            uploadCallbackArray = null;
        }
    }


    /**
     * Pending picker callbacks are settled first, then the page is blanked and its history
     * cleared, and the WebView is detached from its parent before destroy is called on it.
     */
    @Override
    public void onChildDestroy() {
        resetPendingCallbacks();
        if (binding.webView != null) {
            // Replaces the current page with an empty HTML document before the view is torn down.
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清空WebView
            binding.webView.clearHistory();
            binding.webView.removeAllViews();
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            binding.rlContent.removeView(binding.webView);
            binding.webView.destroy();
        }
        super.onChildDestroy();
    }

    /**
     * A null or empty callback name, or a missing title view, leaves the title view unchanged.
     */
    public void setTitleBarCallback(String callBack) {
        if (TextUtils.isEmpty(callBack) || binding.titleview == null) {
            return;
        }
        binding.titleview.setCallBack(callBack);


    }

    /**
     * Settings are applied and both clients installed before loadUrl, so the first load already
     * runs with them; wide viewport with overview mode fits the page to the screen width.
     */
    private void setupWebView() {
        webSettings = binding.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(false);
        binding.webView.requestFocus();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // Applies to the first load only in effect, since shouldOverrideUrlLoading switches the
        // mode to LOAD_DEFAULT on later same-host navigations.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        MyJavaScriptInterface jinterface = new MyJavaScriptInterface( WebViewH5Activity.this);
        // js调用android，原生的方法
        binding.webView.addJavascriptInterface(jinterface, "android");
        // The same bridge object is exposed under a second name, so page scripts calling either
        // name reach one instance.
        binding.webView.addJavascriptInterface(jinterface, "native");
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This callback also fires after a failed load, so content is shown only when the
                // error view is not up; otherwise the error view stays.
                if (!binding.loadingLayout.isError()) {
                    LogUtil.d("WebView", "onPageFinished");
                    binding.loadingLayout.showContent();

                    webSettings.setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d("WebView", "onPageStarted");
                // Each page start shows the loading view.
                binding.loadingLayout.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.d("WebView", "nReceivedError");
                // Only errors for the main document, or with no request, show the error view;
                // failing images or scripts inside the page are ignored.
                if (request == null || request.isForMainFrame()) {
                    showWebviewError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                super.onReceivedSslError(view, handler, error);
                LogUtil.d("WebView", "onReceivedSslError");
                // super cancels the load, as WebViewClient does by default, and the error view is
                // then shown.
                showWebviewError();

            }

            // Returns null for every request, so WebView loads each one itself.
            @RequiresApi(api = 21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null && !request.isForMainFrame()) {
                    if (!TextUtils.isEmpty(request.getUrl().getPath())) {
                        if (request.getUrl().getPath().endsWith("/favicon.ico")) {
                        }
                    }
                }
                return null;
            }

            // A link starting with http whose host differs from mUrl's, such as a page on
            // example.com opening example.org, is handed to ACTION_VIEW and reported handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A web page of another site opens in the browser, away from the native bridge.
                if (url.startsWith("http") && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // From here on pages may use the cache, and the setting stays for the rest of this
                // WebView's life.
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // When the hit test result is null the URL is loaded directly in this view and
                // reported handled; otherwise the default decision applies.
                WebView.HitTestResult result = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && result == null) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.toLowerCase().contains("/favicon.ico")) {

                    InputStream is = null;
                    try {
                        LogUtil.i("加载h5默认图标");
                        is = view.getContext().getAssets().open("empty_favicon.png");
                        return new WebResourceResponse("image/png", null, new BufferedInputStream(is));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }

                }
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                PrefixedLogger.log("onReceivedError:", failingUrl, "WebView");
                showWebviewError();
            }
        });
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        binding.webView.loadUrl(mUrl);

    }

    /**
     * Returns early when the error view is already up, so repeated error callbacks during one load
     * do not replace it; the retry button reloads the WebView.
     */
    public void showWebviewError() {
        if (binding.loadingLayout.isError()){
            return;
        }
        binding.loadingLayout.showError(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void retryClick(View view) {
                binding.webView.reload();
            }
        });

    }

    public class MyWebChromeClient extends WebChromeClient{

        /**
         * Hides the bar at 100 or more; any lower value is set and the bar made visible again, so
         * a reading of 40 after a finished load shows the bar at 40.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                binding.pbLoad.setVisibility(View.GONE);
            } else {
                binding.pbLoad.setProgress(newProgress);
                if (binding.pbLoad.getVisibility() == View.GONE) {
                    binding.pbLoad.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // A title containing 404, 500, Error or one of two Chinese error phrases counts as a
            // failed load: the error view is shown and the title becomes the text_not_web string.
            // The check is a plain substring match on the title.
            if ((title.contains("404")) || (title.contains("500")) || (title.contains("Error")) || (title.contains("找不到网页")) || (title.contains("网页无法打开"))) {
                showWebviewError();
                mTitle = UIUtils.getString(com.quatator.library.R.string.text_not_web);
                binding.titleview.setTitleText(mTitle, null, false);

            } else {
                // An empty title keeps the previous one.
                if (!TextUtils.isEmpty(title)) {
                    mTitle = title;
                    binding.titleview.setTitleText(title, null, false);
                }
                LogUtil.i("load-h5", "onReceivedTitle---" + title);
            }

        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            launchFileChooser(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            launchFileChooser(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            launchFileChooser(uploadFile);
        }

        /**
         * Returning true means the pick is handled here, so the callback later gets its value from
         * onActivityResult or resetPendingCallbacks; fileChooserParams, including any accept
         * types, is ignored.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            launchFileChooserArray(filePathCallback);
            return true;
        }
    }

    /**
     * Each helper adds FLAG_ACTIVITY_NEW_TASK, so it can be called with a context that is not an
     * activity.
     */
    public static void startActivity(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, WebViewH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form plus a boolean is_doc extra.
     */
    public static void startActivity(Context context, String url, String title, boolean isDoc) {
        Intent intent = new Intent(context, WebViewH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra("is_doc", isDoc);
        context.startActivity(intent);
    }

    /**
     * Launches with no URL or title extras.
     */
    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, WebViewH5Activity.class);
    }

    /**
     * Back and close step back through page history first; the activity only finishes when there
     * is no history left or it was started from recovery.
     */
    @Override
    public void finish() {
        if (isStartFromRecovery()) {
            super.finish();
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                super.finish();
            }
        }
    }

    /**
     * Routes the picker result by request code to whichever callback is pending; a cancelled pick
     * or missing data gives null to the single form and an empty array to the array form, and only
     * data.getData() is read, so at most one Uri is delivered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (uploadCallback != null) {
                Uri result = (data != null && resultCode == RESULT_OK) ? data.getData() : null;
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER_ARRAY) {
            if (uploadCallbackArray != null) {
                Uri result = (data != null && resultCode == RESULT_OK) ? data.getData() : null;
                if (result != null) {
                    uploadCallbackArray.onReceiveValue(new Uri[]{result});
                } else {
                    uploadCallbackArray.onReceiveValue(new Uri[0]);
                }
                // Clearing the field after answering keeps resetPendingCallbacks from answering
                // the same callback a second time.
                uploadCallbackArray = null;
            }
        }
    }
}
