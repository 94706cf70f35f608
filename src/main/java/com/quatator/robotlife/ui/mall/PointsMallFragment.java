package com.quatator.robotlife.ui.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatator.library.base.BaseFragment;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.h5.MyJavaScriptInterface;

/**
 * The points mall tab of MainActivity: a web page showing the stored shop URL, with the same
 * script bridge as the app's other web pages.
 */
public class PointsMallFragment extends BaseFragment {
    /**
     * The same key that SurveyDialog and DeviceDetailAdController write before opening the mall.
     */
    public static final String POINTS_SHOP_URL_KEY = "points_shop_url";

    public WebView webView;
    /**
     * Set from the page through the script bridge. While true, back does not step back in the
     * page history.
     */
    public boolean disableBack;

    public static String getShopUrl() {
        return SharedPrefs.getInstance().getString(POINTS_SHOP_URL_KEY, "");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        webView = new WebView(getActivity());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        MyJavaScriptInterface jsobj = new MyJavaScriptInterface(getActivity(), this);
        webView.addJavascriptInterface(jsobj, "android");
        webView.addJavascriptInterface(jsobj, "native");
        setContentView(webView);
        loadHome();
    }

    /**
     * Loads the shop URL again, read fresh because the callers rewrite it before opening the mall.
     */
    public void loadHome() {
        if (webView != null) {
            webView.loadUrl(getShopUrl());
        }
    }

    public void setDisableBack(boolean disableBack) {
        this.disableBack = disableBack;
    }

    /**
     * Returns false when there is no earlier page or back is disabled, leaving the back step to
     * the caller.
     */
    public boolean goBack() {
        if (webView != null && !disableBack && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
