/*
 * Shows a web page in a dialog that spans the screen width and 90% of its height. It is anchored
 * to the bottom and drawn edge to edge, with bottom padding for insets. When a network is
 * available, onCreate configures the WebView, registers a network callback that tracks
 * availability and toasts on loss, and loads the url; dismiss unregisters the callback. Back
 * presses, from keys or the Android 13 back callback held between onStart and onStop, go back in
 * page history before closing. Page script can request an image picker through a "native" bridge
 * object, which launches whatever launcher the caller supplied.
 */
package com.quatator.robotlife.h5;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.ToastUtils;

import io.reactivex.rxjava3.annotations.NonNull;

public class WebViewDialog extends Dialog {

    /**
     * Loaded in onCreate and again on every show once the WebView exists.
     */
    public final String url;

    /**
     * Stays null when onCreate finds no network; handleBack and show check for that.
     */
    public WebView webView;

    public ProgressBar progressBar;

    /**
     * Non-null only while registered; dismiss unregisters and clears it, so repeat dismisses skip
     * it.
     */
    public ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Starts true; updated by checkNetwork and the network callback, and read when a page load
     * fails.
     */
    public boolean networkAvailable = true;

    /**
     * Set only while the back callback is registered, on Android 13 and later; used to avoid
     * registering twice and to unregister in onStop.
     */
    public OnBackInvokedDispatcher backDispatcher;

    public OnBackInvokedCallback backCallback;

    // 以底部弹窗形式加载 H5 页面
    public WebViewDialog(@NonNull Context context, String url) {
        super(context, R.style.DialogTheme1);
        this.url = url;
    }

    @Override
    public void dismiss() {
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                try {
                    // Throws IllegalArgumentException if the callback is not registered; that case
                    // is only logged.
                    cm.unregisterNetworkCallback(networkCallback);
                } catch (IllegalArgumentException e) {
                    Log.w("WebViewDialog", "NetworkCallback already unregistered: " + e.getMessage());
                }
            }
            networkCallback = null;
        }
        super.dismiss();
    }

    /**
     * Counts only Wi-Fi or cellular as available; null capabilities or any other transport alone
     * count as unavailable, and without a ConnectivityManager the previous value stays.
     */
    public void checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            networkAvailable = capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }

        if (!networkAvailable) {
            showNetworkError();
        }
    }

    public static void showNetworkError() {
        ToastUtils.show(R.string.text_network_error);
    }

    // 在主线程提示网络异常
    public void postNetworkError() {
        if (getContext() != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(WebViewDialog::showNetworkError);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_webview);

        if (getWindow() != null) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // For example, a 2400-pixel-high screen gives a 2160-pixel dialog.
            params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.9);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.DialogAnimation);

            // Content draws under the system bars; the insets listener on the root supplies the
            // padding.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            View root = findViewById(R.id.ll_root);

            ViewCompat.setOnApplyWindowInsetsListener(root, new WebViewInsetsListener());

            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(false); // 白色图标，true 为黑色图标
            controller.setAppearanceLightNavigationBars(true); // 黑色图标，false 为白色图标
        }

        // Without a network the method stops here: webView stays null, no callback is registered
        // and nothing loads.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showNetworkError();
            return;
        }

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);// 开启DOM存储

        progressBar = findViewById(R.id.progressBar);

        View closeBtn = findViewById(R.id.closeBtn);

        // Configuration runs before loadUrl so the clients and the bridge are in place for the
        // first load.
        checkNetwork();
        registerNetworkCallback();
        configureWebView();
        webView.loadUrl(url);

        closeBtn.setOnClickListener(v -> dismiss());
    }

    // 处理键盘事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: handleBack either steps back in history or dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 处理安卓13事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (backDispatcher == null) {
                if (backCallback == null) {
                    backCallback = this::handleBack;
                }
                OnBackInvokedDispatcher dispatcher = getOnBackInvokedDispatcher();
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
                backDispatcher = dispatcher;
            }
        }
    }

    @Override
    public void onStop() {
        // 取消注册返回回调监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Unregisters the same callback instance that onStart registered.
            if (backDispatcher != null) {
                backDispatcher.unregisterOnBackInvokedCallback(backCallback);
                backDispatcher = null;
            }
        }
        super.onStop();
    }

    /**
     * Same effect as the close button listener set in onCreate.
     */
    public void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Listens to any network with internet capability; each call creates and stores a new
     * callback.
     */
    public void registerNetworkCallback() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;

        NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                networkAvailable = true;
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                networkAvailable = false;
                postNetworkError();
            }
        };

        cm.registerNetworkCallback(request, networkCallback);
    }

    @SuppressLint("AddJavascriptInterface")
    public void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false); // 关闭内置缩放控件
        settings.setTextZoom(100); // 文本缩放，规定文本缩放百分比，默认值为 100
        settings.setSavePassword(false); // 设置是否保存密码
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);// 开启DOM存储
        settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAllowUniversalAccessFromFileURLs(false);//不允许 file:// 页面中的 JS 跨源访问
        settings.setSupportZoom(false);// 是否支持缩放
        // The bar shows while loading and hides at 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.d("WebView", message + " -- From line " + lineNumber + " of " + sourceID);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!networkAvailable) {
                    postNetworkError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                view.loadUrl("about:blank");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri target = request.getUrl();
                if (isFileUrl(target.toString()) && !isFileUrl(view.getUrl())) {
                    return true;
                }
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    view.loadUrl(target.toString());
                }
                return true;
            }
        });

        // Page script reaches JavaScriptObject as window.native, as in native.getPicture().
        webView.addJavascriptInterface(new JavaScriptObject(getContext()), "native");

    }

    private static boolean isFileUrl(String value) {
        return value != null && "file".equalsIgnoreCase(Uri.parse(value).getScheme());
    }

    /**
     * Page script calls methods marked JavascriptInterface on a WebView background thread, not the
     * main thread.
     */
    public class JavaScriptObject {
        Context context;

        public JavaScriptObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getPicture() {
            // Builds an image-only picker request; nothing happens when no launcher has been set.
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            if (pickMediaLauncher != null) {
                pickMediaLauncher.launch(request);
            }
        }
    }

    /**
     * Supplied by the caller through setActivityResultLauncher.
     */
    public ActivityResultLauncher pickMediaLauncher;

    @Override
    public void show() {
        super.show();
        // Once onCreate has built the WebView, each show reloads the url when a network is
        // available.
        if (webView != null) {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public WebViewDialog setActivityResultLauncher(ActivityResultLauncher pickMediaLauncher) {
        this.pickMediaLauncher = pickMediaLauncher;
        return this;
    }

    /** Keeps the dialog's content above the navigation bar and the keyboard. */
    public static void applyInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        // Only the bottom is padded, with the larger of the navigation bar and keyboard heights:
        // 48 for the bar and 800 for an open keyboard gives 800.
        v.setPadding(
                0,
                0,
                0,
                Math.max(systemBars.bottom, ime.bottom)
        );
    }
}
