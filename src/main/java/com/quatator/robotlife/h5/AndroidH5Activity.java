/*
 * Shows a web page in a WebView built at runtime, and can switch to a PDF display for a given
 * link. The static starters pack the URL, title and flags into an Intent; onChildCreate reads them
 * in initData, builds the title bar and WebView in initView, then configures and loads the page in
 * initWebView. Page scripts reach the activity through one MyJavaScriptInterface object registered
 * under two names. Answers go back to the page by loading "javascript:" URLs that call a function
 * name the page gave earlier, such as wifiCallback. PDFs are cached in the app's files directory,
 * shown as a page list when PdfPageAdapter.create succeeds, and otherwise in pdfview.
 */
package com.quatator.robotlife.h5;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syberex.pdfviewer.listener.OnLoadCompleteListener;
import com.syberex.pdfviewer.listener.OnPageChangeListener;
import com.syberex.pdfviewer.listener.OnRenderListener;
import com.syberex.pdfviewer.util.FitPolicy;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.base.LoadingLayout;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.WifiUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.databinding.ActivityLoadH5Binding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.AppUpgradeUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DownloadUtil;
import com.quatator.robotlife.uitils.PackageUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import app.logging.ExceptionLogHelper;

/**
 * Implements the three PDF viewer listeners so loadPdf can pass this activity to onRender,
 * onPageChange and onLoad.
 */
@SuppressLint("SetJavaScriptEnabled")
public class AndroidH5Activity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener,
        OnRenderListener {
    public static final String BUNDLE_KEY_USER_INFO = "BUNDLE_KEY_USER_INFO";
    /**
     * Request codes for the two chooser paths; onActivityResult matches each one to the callback
     * field that the matching chooser stored.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * funcType values that make initData repaint the status bar and title bar in the light grey
     * fault-page colour.
     */
    public static final int PAGE_DEVICE_FAULT_OKP = 10019;
    public static final int PAGE_DEVICE_FAULT_Lefant = 10020;
    public static final int REQUEST_CODE_SELECT_PICTURE = 5000;
    /**
     * Used by both openWifiSettings and gotoWifiSetting; when this result arrives,
     * onActivityResult sends the current SSID to wifiCallback.
     */
    public static final int REQUEST_CODE_WIFI_SETTINGS = 50001;
    public static final int TYPE_USE_OWNER_TITLE = 1;
    public static final int TYPE_USE_OWNER_TITLE_AND_BACK = 2;
    /**
     * The starters write these extra keys and initData reads them back, so both sides must use the
     * same values.
     */
    public static String EXTRA_URL = "url";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_TYPE = "type";
    public static String EXTRA_HIDE_TITLE = "hide_title";
    public static String EXTRA_NO_CHANGE_URL = "isNoChangeUrl";
    public static final int REQUEST_CODE_SETTINGS_1000 = 1000;
    public static final int REQUEST_CODE_SETTINGS_4000 = 4000;
    public static final int DEFAULT_MODE_11 = 11;
    public static final int DEFAULT_MODE_12 = 12;
    public final int stateNone = 0;
    public final int stateReady = 1;
    /**
     * Pending chooser callbacks. Each is held only until onActivityResult or clearUploadCallbacks
     * hands it a value and sets it back to null.
     */
    public ValueCallback<Uri>      mUploadMessage;
    public ValueCallback<Uri[]>    mUploadMessageForAndroid5;
    public int                     noType              = -1;
    public String                  mUrl;
    public String                  mTitle              = "";
    public ActivityLoadH5Binding   mDataBinding;
    public WebView                 webView;
    public WebSettings             webSettings;
    public NewConfimDialog         confirmDialog;
    /**
     * Set to false by finishIfConfirmed, showFacebackDialog and finishDirectly just before the
     * activity closes.
     */
    public boolean                 mShowDialog         = true;
    /**
     * Is -1 when the Intent has no type. TYPE_USE_OWNER_TITLE_AND_BACK keeps titles sent by the
     * page from replacing mTitle.
     */
    public int                     type;
    public boolean                 noChangeUrl;
    public boolean                 hideTitle;
    public boolean                 isDocument;
    /**
     * Set by openPdf. It stops onPageFinished from showing the web content and makes finish close
     * at once instead of walking back through web history.
     */
    public boolean                 isPdfMode;
    public File                    pdfFile;
    public String                  pendingUrl;
    public String                  pendingTitle;
    /**
     * Name of the page's JavaScript function that receives the Wi-Fi SSID. It is stored by
     * checkWifi and gotoWifiSetting and read in onActivityResult.
     */
    public String                  wifiCallback;
    public boolean                 wifiSettingPending;
    public String                  paySuccessCallback;
    /**
     * The adapter currently shown in pdfPageList. It is owned here and closed by clearPdfPages.
     */
    public PdfPageAdapter          pdfPageAdapter;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_load_h5);
        // mDataBinding must be assigned before initData, because initData may recolour the title
        // view. initView must create webView before initWebView reads its settings.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_load_h5);
        initData();
        initView();
        initWebView();
    }

    @Override
    public void onChildDestroy() {
        // Any chooser request the page still has open gets an empty answer before the WebView goes
        // away.
        clearUploadCallbacks();
        if (null != webView) {
            // Blanks the page and history so nothing keeps running. The view is then detached from
            // its parent before destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.removeAllViews();
            ViewGroup parent = webView.getParent() instanceof ViewGroup ? (ViewGroup) webView.getParent() : null;
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            // Nulling the field lets later checks such as onChildResume's skip the destroyed view.
            webView = null;
        }
        releasePdfView();
        super.onChildDestroy();
    }

    public static void startActivity(Context context) {
        // No extras are added here, so initData leaves mUrl null and mTitle empty.
        ActivityStarter.startActivity(context, AndroidH5Activity.class);
    }

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, AndroidH5Activity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, boolean noChangeUrl) {
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NO_CHANGE_URL, noChangeUrl);
        context.startActivity(intent);
    }

    /**
     * The extra funcType value lets initData apply the fault-page colours when it equals
     * PAGE_DEVICE_FAULT_OKP or PAGE_DEVICE_FAULT_Lefant.
     */
    public static void startActivity(Context context, String url, boolean noChangeUrl,int funcType) {
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NO_CHANGE_URL, noChangeUrl);
        intent.putExtra("funcType", funcType);
        context.startActivity(intent);
    }

    /**
     * isDoc is stored under "is_doc", which initData reads into isDocument.
     */
    public static void startActivity(Context context, String url, String title, boolean isDoc) {
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("is_doc", isDoc);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, boolean noChangeUrl, String title, int type) {
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NO_CHANGE_URL, noChangeUrl);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Adds the imgUrl and needShare extras next to the URL and title.
     */
    public static void startActivity(Context context, String url, String title, String imgUrl, int needShare) {
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("needShare", needShare);
        context.startActivity(intent);
    }

    /**
     * Reads every Intent extra into fields. It runs before any view or WebView setup.
     */
    private void initData() {
        noChangeUrl = getIntent().getBooleanExtra(EXTRA_NO_CHANGE_URL, false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_URL))) {
            mUrl = getIntent().getStringExtra(EXTRA_URL);
            if (!this.noChangeUrl) {
                if (mUrl.contains("?")) {
                    mUrl = mUrl + "&" + "time=" + System.currentTimeMillis();
                } else {
                    mUrl = mUrl + "?" + "time=" + System.currentTimeMillis();
                }
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
            mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        }
        // Missing extras fall back to -1 for type and funcType and to false for the booleans.
        type = getIntent().getIntExtra(EXTRA_TYPE, -1);
        isDocument = getIntent().getBooleanExtra("is_doc", false);
        hideTitle = getIntent().getBooleanExtra(EXTRA_HIDE_TITLE, false);
        int funcType = getIntent().getIntExtra("funcType", -1);
        if (PAGE_DEVICE_FAULT_OKP == funcType || PAGE_DEVICE_FAULT_Lefant == funcType) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
            mDataBinding.titleview.setTitleBarColor("#f5f5f5");
        }
    }

    private void initView() {
        // Themes the top progress view and the load progress bar from one of three colour and
        // drawable choices picked by ColorUtils.
        mDataBinding.vProgress.setProgColor(ColorUtils.setColor(com.quatator.library.R.color.color_main,
                com.quatator.library.R.color.color_main_okp, com.quatator.library.R.color.color_main_useer));
        mDataBinding.pbLoad.setProgressDrawable(ColorUtils.setDrawableTop(getResources().getDrawable(R.drawable.progressbar),
                getResources().getDrawable(R.drawable.progressbar_okp),
                getResources().getDrawable(R.drawable.progressbar_useer)));
        mDataBinding.titleview.setTitleText(mTitle, null, false);
        // The WebView is created from the application context and added into rlContent in code,
        // not inflated from the layout. The title bar is handed this activity and the view.
        if (webView == null) {
            webView = new WebView(getApplicationContext());
            mDataBinding.rlContent.addView(webView);
            mDataBinding.titleview.setData(this, webView);
        }
        if (hideTitle) {
            mDataBinding.titleview.setVisibility(View.GONE);
        } else {
            mDataBinding.titleview.setVisibility(View.VISIBLE);
        }
    }

    public final void initWebView() {
        webSettings = webView.getSettings();
        // JavaScript must stay on, because the page talks to the registered interface objects and
        // the "javascript:" callbacks run in it.
        webSettings.setJavaScriptEnabled(true);              //支持js
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextZoom(100);
        //开启防密码明文存储
        webSettings.setSavePassword(false);

        webView.requestFocus();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Pages loaded from file URLs may not read other files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Caching is turned off only when the URL carries the time stamp. shouldOverrideUrlLoading
        // switches to LOAD_DEFAULT once the page navigates.
        if (!noChangeUrl) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);   //取消缓存
        }
        //禁止缩放
        webSettings.setSupportZoom(false);

        // One object is exposed under both "android" and "native", so scripts written against
        // either name reach the same activity.
        MyJavaScriptInterface jsobj = new MyJavaScriptInterface(this);
        webView.addJavascriptInterface(jsobj, "android");
        webView.addJavascriptInterface(jsobj, "native");

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {    //页面加载完毕
                super.onPageFinished(view, url);
                LogUtil.i("onPageFinished");
                // The content is not shown over an error screen, or over the PDF views while
                // isPdfMode is set. Network images are allowed once the page finishes.
                if (!mDataBinding.loadingLayout.isError() && !isPdfMode) {
                    mDataBinding.loadingLayout.showContent();
                    webSettings.setBlockNetworkImage(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i("onPageStarted");
                // Runs for every page start, so each navigation shows the loading state again
                // until onPageFinished or an error replaces it.
                mDataBinding.loadingLayout.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.i("onReceivedError");
                try {
                    // Only a failure of the main document shows the error screen; failed images,
                    // scripts and frames are ignored.
                    if (request.isForMainFrame()) {
                        showWebviewError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslErrorHandler) {
                // Shows no dialog once the activity is gone, since a dialog needs a live window.
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(UIUtils.getString(R.string.text_h5_proceed_message));
                // The user chooses: the confirm button continues the load despite the certificate
                // error, and cancel stops it.
                builder.setPositiveButton(UIUtils.getString(R.string.text_h5_proceed_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(UIUtils.getString(com.quatator.library.R.string.text_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                try {
                    // If show throws, the failure is reported through uploadDeviceInfo with the
                    // activity's destroyed state and the exception message.
                    dialog.show();
                } catch (Exception e) {
                    UIUtils.uploadDeviceInfo("50500", "activity is destroyed = " + mContext.isDestroyed() + "; msg = " + e.getMessage());
                    e.printStackTrace();
                }
            }

            // Returns null on every path, so the WebView loads each request itself; the favicon
            // branch only logs.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (null == request) {
                    return null;
                }

                if (!request.isForMainFrame()) {
                    String path = "";
                    if (!TextUtils.isEmpty(request.getUrl().getPath())) {
                        path = request.getUrl().getPath();
                    }
                    if (path.endsWith("/favicon.ico")) {
                        try {
                            LogUtil.i("加载h5默认图标");
                            return null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                return null;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // After the first navigation, the cache mode goes back to LOAD_DEFAULT even if
                // initWebView had turned caching off.
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                LogUtil.i("ysh-h5", "url:" + url);
                // YouTube links leave the app, and returning true stops the WebView from loading
                // them too.
                if (openYoutubeExternally(url)) {
                    PrefixedLogger.log("shouldOverrideUrlLoading open youtube externally, url=", url, TAG);
                    return true;
                }
                // When getHitTestResult gives null, the URL is loaded in this same WebView and
                // marked handled; otherwise the default handling decides.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 拦截请求
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Any URL containing "/favicon.ico", in any case, gets the bundled
                // empty_favicon.png asset. If the asset cannot be opened, null lets the WebView
                // fetch the URL normally.
                if (url.toLowerCase().contains("/favicon.ico")) {
                    try {
                        LogUtil.i("加载h5默认图标");
                        return new WebResourceResponse("image/png", null,
                                new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.png")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

        });

        webView.setWebChromeClient(new MyWebChromeClient());
        // A YouTube start URL closes the activity through finishDirectly, after
        // openYoutubeExternally has already handed it to another app.
        if (openYoutubeExternally(mUrl)) {
            finishDirectly();
            return;
        }
        // 如果是图片类的链接，自己套壳不然显示不全
        if (!TextUtils.isEmpty(mUrl) && (mUrl.contains(".png") || mUrl.contains(".jpg"))) {
            String html = "<html><body><img src='" + mUrl + "' width='100%' height='auto'/></body></html>";
            webView.loadData(html, "text/html; charset=UTF-8", null);
        } else {
            webView.loadUrl(mUrl);
        }

    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
    }

    /**
     * Each WebView chooser callback expects exactly one value. The old style gets null, the new
     * style gets an empty array, and both fields are cleared so nothing is delivered twice. Each
     * chooser calls this first, so an unanswered earlier request is closed before a new one is
     * stored.
     */
    public final void clearUploadCallbacks() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Detaches the adapter from the list before closing it, so the list no longer points at the
     * closed adapter.
     */
    public final void clearPdfPages() {
        if (mDataBinding != null) {
            mDataBinding.pdfPageList.setAdapter(null);
            mDataBinding.pdfPageList.setVisibility(View.GONE);
        }
        if (pdfPageAdapter != null) {
            pdfPageAdapter.close();
            pdfPageAdapter = null;
        }
    }

    public final String getPdfCacheName(String url) {
        String fileName = null;
        try {
            fileName = Uri.parse(url).getLastPathSegment();
        } catch (Exception e) {
            ExceptionLogHelper.log(e, new StringBuilder("parse pdf url failed:"), TAG);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "guide";
        }
        fileName = URLEncoder.encode(fileName);
        if (!fileName.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            fileName = fileName + ".pdf";
        }
        return Integer.toHexString(url.hashCode()) + "_" + fileName;
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 or more the bar hides. Any lower value updates it and shows it again if it
            // was hidden, such as when a new page starts.
            if (newProgress >= 100) {
                mDataBinding.pbLoad.setVisibility(View.GONE);
            } else {
                mDataBinding.pbLoad.setProgress(newProgress);
                if (mDataBinding.pbLoad.getVisibility() == View.GONE) {
                    mDataBinding.pbLoad.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing "Error" or the Chinese not-found texts are treated as a failed
            // load. The error screen and a fixed title are shown, and the method returns so the
            // page title is not shown.
            if (!TextUtils.isEmpty(title) && (title.contains("Error") ||
                    title.contains("找不到网页") || title.contains("网页无法打开"))) {
                showWebviewError();
                mTitle = UIUtils.getString(com.quatator.library.R.string.text_not_web);
                mDataBinding.titleview.setTitleText(mTitle, null, false);
                return;
            }
            // With TYPE_USE_OWNER_TITLE_AND_BACK the title from the Intent stays. Otherwise a
            // non-empty page title replaces it, and one fixed Chinese title is swapped for a
            // string resource.
            if (!TextUtils.isEmpty(title) && type != TYPE_USE_OWNER_TITLE_AND_BACK) {

                if ("积分规则".equals(title)) {
                    mTitle = UIUtils.getString(R.string.points_member_rule_link);
                } else {
                    mTitle = title;
                }
                mDataBinding.titleview.setTitleText(mTitle, null, false);
            }
            LogUtil.i("load-h5", "onReceivedTitle---" + title);
        }

        /**
         * All three variants go to openImageChooser and ignore acceptType and capture.
         */
        public void chooseFileForUpload(ValueCallback<Uri> uploadMsg) {
            openImageChooser(uploadMsg);
        }

        public void chooseFileForUploadAccept(ValueCallback<Uri> uploadMsg, String acceptType) {
            openImageChooser(uploadMsg);
        }

        public void chooseFileForUploadCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openImageChooser(uploadMsg);
        }

        /**
         * Returning true tells the WebView the app will answer filePathCallback, which happens in
         * onActivityResult or clearUploadCallbacks.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            AndroidH5Activity.this.openFileChooser(filePathCallback);
            return true;
        }

    }

    /**
     * Matches the domain itself or any subdomain. "m.youtube.com" matches "youtube.com", while
     * "notyoutube.com" does not, because the suffix must start with a dot.
     */
    public final boolean hostMatches(String host, String domain) {
        return domain.equals(host) || host.endsWith("." + domain);
    }

    public final boolean isYoutubeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return hostMatches(host, "youtu.be")
                || hostMatches(host, "youtube.com")
                || hostMatches(host, "youtube-nocookie.com");
    }

    /**
     * Opens the system Wi-Fi settings only when the dialog was confirmed; the result comes back
     * under REQUEST_CODE_WIFI_SETTINGS.
     */
    public final void openWifiSettings(boolean yesBut) {
        if (yesBut) {
            Intent intent4 = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivityForResult(intent4, REQUEST_CODE_WIFI_SETTINGS);
        }
    }

    /**
     * Both variants just close the loading dialog.
     */
    public final void dismissLoadingOnError(int errorCode, String errorMessage) {
        closeLoadingDialog();
    }

    public final void dismissLoading() {
        closeLoadingDialog();
    }

    /**
     * Run one second after loadComplete, this replaces the loading state and hides the top
     * progress row.
     */
    public final void showPdfContent() {
        mDataBinding.loadingLayout.showContent();
        mDataBinding.rlProgress.setVisibility(View.GONE);
    }

    public final void finishIfConfirmed(boolean isDoCount) {
        if (isDoCount) {
            mShowDialog = false;
            finish();
        }
    }

    /**
     * Shows a loading dialog and posts the fixed client version code, the cached H5 MD5 and the
     * channel id. On success the response is cached for getAppUpgrade. A positive is_force_update
     * stores the latest version text and shows the upgrade dialog; otherwise a fixed version
     * string is stored. Error and failure only close the dialog.
     */
    public final void requestVersionInfo() {
        showLoadingDialog();
        String clientH5Md5Cache = SharedPrefs.getInstance().getClientH5Md5Cache();
        String channelId = PackageUtils.getSourcePackageChannelId();

        RestClient.builder().url(Config.URL.GET_VERSION_INFO)
                .params("client_version_code", Integer.valueOf(34601))
                .params("client_h5_md5_cache", clientH5Md5Cache)
                .params("channel_id", channelId)
                .success(new JsonSuccess<VersionInfoBean>() {
                    @Override
                    public void onSuccess(VersionInfoBean response) {
                        closeLoadingDialog();
                        VersionInfoBean.DataEntity data = response.getData();
                        SharePrefsUtils.getInstance().setUpdateVersionInfo(response);
                        if (data.getIs_force_update() > 0) {
                            SharedPrefs.getInstance().setUpdateVersion(data.getLatest_version_desc());
                            showForceUpgradeDialog(data);
                        } else {
                            SharedPrefs.getInstance().setUpdateVersion("v3.4.6");
                        }
                    }
                }).error((code, msg) -> closeLoadingDialog()).failure(() -> closeLoadingDialog())
                .build()
                .post();

    }

    /**
     * The isError check stops repeated failures from stacking error screens. Retry reloads the
     * current page in the WebView.
     */
    public void showWebviewError() {
        if (null != webView && null != mDataBinding.loadingLayout && !mDataBinding.loadingLayout.isError()) {
            mDataBinding.loadingLayout.showError(new LoadingLayout.OnRetryClickListener() {
                @Override
                public void retryClick(View v) {
                    webView.reload();
                }
            });
        }
    }

    /**
     * The success result is moved to the UI thread with runOnUiThread before showing the file. A
     * failure shows an error screen whose retry downloads the same URL into the same file again.
     */
    public final void downloadPdf(String url, File file) {
        DownloadUtil.get().download(url, file, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPdfFile(file);
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                LogUtil.d(TAG, "progress:" + progress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                ExceptionLogHelper.log(e, new StringBuilder("onDownloadFailed:"), TAG);
                mUiHandler.post(() -> {
                    mDataBinding.loadingLayout.showError(view -> downloadPdf(url, file));
                });
            }
        });
    }

    /**
     * Tries the long page list first and falls back to the pdfview viewer only when that returns
     * false.
     */
    public final void showPdfFile(File file) {
        if (tryShowHighQualityLongPdf(file)) {
            return;
        }
        loadPdf(file);
    }

    public final void loadPdf(File file) {
        Uri uri = Uri.fromFile(file);
        showPdfView();
        // Opens at page 0, scrolls vertically and fits pages to the width. This activity gets the
        // render, page-change and load callbacks.
        mDataBinding.pdfview.fromUri(uri)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubleTap(false)
                .enableAntialiasing(true)
                .enableAnnotationRendering(true)
                .pageFitPolicy(FitPolicy.WIDTH)
                .onRender(this)
                .onPageChange(this)
                .onLoad(this)
                .load();
    }

    /**
     * pdf open
     */
    public void openPdf(String url) {
        isPdfMode = true;
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        showPdfView();
        if (!TextUtils.isEmpty(url)) {
            LogUtil.d(TAG, "url--" + url);
            String cacheFileName = getPdfCacheName(url);
            PrefixedLogger.log("url-name--", cacheFileName, TAG);
            mDataBinding.rlProgress.setVisibility(View.GONE);
            pdfFile = new File(getFilesDir(), cacheFileName);
            if (pdfFile.exists()) {
                LogUtil.d(TAG, "mFile.exists()--true");
                showPdfFile(pdfFile);
            } else {
                File finalFile = pdfFile;
                try {
                    downloadPdf(url, finalFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false when PdfPageAdapter.create returns null or throws. showPdfFile then uses the
     * single pdfview instead.
     */
    public final boolean tryShowHighQualityLongPdf(File file) {
        try {
            PdfPageAdapter adapter = PdfPageAdapter.create(this, file);
            if (adapter == null) {
                return false;
            }
            LogUtil.d(TAG, "show high quality long pdf, pageCount:" + adapter.pages.size());
            showPdfPageList(adapter);
            mDataBinding.loadingLayout.showContent();
            mDataBinding.rlProgress.setVisibility(View.GONE);
            return true;
        } catch (Exception e) {
            ExceptionLogHelper.log(e, new StringBuilder("tryShowHighQualityLongPdf failed:"), TAG);
            return false;
        }
    }

    public final void openImageChooser(ValueCallback<Uri> uploadMsg) {
        clearUploadCallbacks();
        mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(Intent.createChooser(intent, "选择图片或视频"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Same content filter as openImageChooser, but wrapped in ACTION_CHOOSER and answered through
     * the Uri[] callback under FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
     */
    public final void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
        clearUploadCallbacks();
        mUploadMessageForAndroid5 = uploadMsg;
        Intent camera = new Intent(Intent.ACTION_GET_CONTENT);
        camera.addCategory(Intent.CATEGORY_OPENABLE);
        camera.setType("*/*");
        camera.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, camera);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片或视频");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending callback there is nobody to answer. A cancelled pick, or one with no
            // data, delivers null.
            if (null == mUploadMessage) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent
                    .getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // The array callback gets one Uri on success and an empty array on cancel, and then
            // the field is cleared.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)
                    && XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION)) {
                String ssid = WifiUtils.getWIFISSID();
                webView.loadUrl("javascript:" + wifiCallback + "(" + ssid + ")");
            }
        } else if (requestCode == REQUEST_CODE_WIFI_SETTINGS) {
            // On return from Wi-Fi settings, the SSID is read and sent whatever resultCode says.
            String ssid = WifiUtils.getWIFISSID();
            webView.loadUrl("javascript:" + wifiCallback + "(" + ssid + ")");
        }
    }

    /**
     * 检测Wifi
     *
     * @param callback H5返回方法
     */
    public void checkWifi(String callback) {
        wifiCallback = callback;
        boolean wifiEnable = WifiUtils.checkWifiIsEnable();
        boolean wifiConnected = WifiUtils.isWifiConnected(this);
        if (wifiEnable && wifiConnected) {
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            String ssid = WifiUtils.getWIFISSID();
                            webView.loadUrl("javascript:" + callback + "(" + ssid + ")");
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (confirmDialog == null) {
                                confirmDialog = new NewConfimDialog(mContext);
                                confirmDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
                            }
                            String dialogTips = UIUtils.getString(R.string.text_dialog_close_wifi_tips);
                            String text_dialog_upgrade_version_confirm = UIUtils.getString(R.string.text_goto_start);
                            String text_cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);

                            confirmDialog.showDialog(dialogTips, text_dialog_upgrade_version_confirm,
                                    text_cancel, isDoCount -> {
                                        if (isDoCount) {
                                            XXPermissions.startPermissionActivity(mContext, permissions);
                                        }
                                    });
                        }
                    });

        } else {
            if (confirmDialog == null) {
                confirmDialog = new NewConfimDialog(mContext);
            }
            confirmDialog.showDialog(UIUtils.getString(R.string.text_dialog_not_connect__wifi_tips), isDoCount -> {
                openWifiSettings(isDoCount);
            });
        }

    }

    public void gotoWifiSetting(String callback) {
        // Marks the settings trip as pending and stores the callback name that onActivityResult
        // will call with the SSID.
        wifiSettingPending = true;
        wifiCallback = callback;
        Intent intent4 = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(intent4, REQUEST_CODE_WIFI_SETTINGS);
    }

    public void setTitleBarCallback(String jsFunction) {
        // Ignores an empty function name or a missing title view.
        if (!TextUtils.isEmpty(jsFunction) && null != mDataBinding.titleview) {
            mDataBinding.titleview.setCallBack(jsFunction);
        }
    }

    /**
     * 显示是否关闭反馈提示页面
     */
    public void showFacebackDialog(boolean isFromActivity) {
        // From the activity flow it asks for confirmation before closing; otherwise it closes at
        // once.
        if (isFromActivity) {
            new NewConfimDialog(mContext).showDialog(R.string.text_dialog_content_save_faceback,
                    this::finishIfConfirmed);
        } else {
            mShowDialog = false;
            finish();
        }

    }

    /**
     * 设置支付失败
     */
    public void setPayFaildCallback(String listener) {
        // Calls the page's listener function with no arguments.
        webView.loadUrl("javascript:" + listener + "()");
    }

    public void setPaySuccessCallback(String paySuccessCallback) {
        this.paySuccessCallback = paySuccessCallback;
    }

    public void locationCallback(String location, double lat, double lon) {
        // Both coordinates are sent as quoted strings. For lat 1.5 and lon 2.25 with name "fn",
        // the page runs fn('1.5','2.25').
        webView.loadUrl("javascript:" + location + "('" + lat + "','" + lon + "')");
    }

    public void getAppUpgrade() {
        // Uses the cached version info when present, and only asks the server when nothing is
        // cached.
        VersionInfoBean versionInfoBean = SharePrefsUtils.getInstance().getUpdateVersionInfo();
        if (null == versionInfoBean || null == versionInfoBean.getData()) {
            requestVersionInfo();
        } else {
            showForceUpgradeDialog(versionInfoBean.getData());
        }
    }

    /**
     * Shows nothing unless is_force_update is positive. A value of 1 hides the cancel button so
     * the user cannot dismiss the upgrade, and larger values keep cancel visible. Confirm hands
     * the data to AppUpgradeUtils.gotoUpgrade.
     */
    public final void showForceUpgradeDialog(VersionInfoBean.DataEntity data) {
        int is_force_update = data.getIs_force_update();
        if (is_force_update <= 0) {
            return;
        }

        NewConfimDialog umplusAlertDialog = new NewConfimDialog(mContext);
        umplusAlertDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);

        String title = UIUtils.getString(R.string.text_dialog_upgrade_version_title);
        String desc = data.getDescription();
        String confirm = UIUtils.getString(R.string.text_dialog_upgrade_version_confirm);

        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        umplusAlertDialog.showDialog(title, desc, confirm, cancel,
                isDoCount -> {
                    if (isDoCount) {
                        AppUpgradeUtils.gotoUpgrade(mContext, data);
                    }
                });
        if (is_force_update == 1) {
            umplusAlertDialog.showCancelBut(false);
        } else {
            umplusAlertDialog.showCancelBut(true);
        }
    }

    public static void startActivityHideTitle(Context context, String url, boolean hideTitle) {
        Intent intent = new Intent(context, AndroidH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_HIDE_TITLE, hideTitle);
        context.startActivity(intent);
    }

    /**
     * In web mode, finish steps back through WebView history while there is any. Callers such as
     * finishIfConfirmed may therefore go back a page instead of closing; PDF mode always closes.
     */
    @Override
    public void finish() {
        if (isPdfMode) {
            super.finish();
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }

    /**
     * Skips the history check and closes the activity straight away.
     */
    public void finishDirectly() {
        mShowDialog = false;
        super.finish();
    }

    @Override
    public void loadComplete(int nbPages) {
        LogUtil.d(TAG, "loadComplete:" + nbPages);
        // Delays showing the content by 1000 ms after the document reports its page count.
        mUiHandler.postDelayed(() -> showPdfContent(), 1000);
    }

    @Override
    public void onInitiallyRendered(int nbPages) {
        LogUtil.d(TAG, "onInitiallyRendered:" + nbPages);
        // Only acts while pdfview is the visible display. It fits the width of page 0 and jumps to
        // the first page.
        if (mDataBinding != null && mDataBinding.pdfview.getVisibility() == View.VISIBLE) {
            mDataBinding.pdfview.fitToWidth(0);
            mDataBinding.pdfview.jumpTo(0);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    public final void releasePdfView() {
        // Closes the page-list adapter and frees the viewer's resources. Both are guarded against
        // a missing binding.
        clearPdfPages();
        if (mDataBinding != null) {
            mDataBinding.pdfview.recycle();
        }
    }

    public final void showPdfPageList(PdfPageAdapter adapter) {
        // Drops any earlier adapter and recycles pdfview so only one display holds the document.
        // The layout manager is set only once.
        clearPdfPages();
        mDataBinding.pdfview.recycle();
        pdfPageAdapter = adapter;
        if (mDataBinding.pdfPageList.getLayoutManager() == null) {
            mDataBinding.pdfPageList.setLayoutManager(new LinearLayoutManager(this));
        }
        mDataBinding.pdfPageList.setAdapter(adapter);
        mDataBinding.pdfview.setVisibility(View.GONE);
        mDataBinding.pdfPageList.setVisibility(View.VISIBLE);
    }

    public final void showPdfView() {
        // Closes the page list before making the single-document viewer visible, so the two
        // displays never show together.
        clearPdfPages();
        mDataBinding.pdfview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        // Calls the page's global onResume() function each time the activity resumes, but only
        // while the WebView is shown, not in PDF mode.
        if (null != webView && View.VISIBLE == webView.getVisibility()) {
            LogUtil.i("onResume");
            webView.loadUrl("javascript:" + "onResume()");
        }
    }

    public final boolean openYoutubeExternally(String url) {
        // Returns false for non-YouTube links or a closing activity. If no app can take the link,
        // the exception also returns false, so callers keep the URL in the WebView.
        if (!isYoutubeUrl(url) || isFinishing() || isDestroyed()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "tryOpenYoutubeExternally failed = " + e.getMessage());
            return false;
        }
    }
}
