// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.runtime;

import android.view.View;

import java.util.BitSet;
import java.util.Map;

/** The screen that shows a web page (its web view, tool bar and loading view). */
public interface IHybridContainer {
    BitSet getBitSetMask();

    void addJavaScriptObject(Object object);

    void removeJavascriptInterface(String name);

    boolean canGoBack();

    boolean canForward();

    void evaluateJavascript(String script);

    int getLeftMenuId();

    String getUrl();

    boolean goToPage(Object page);

    void loadUrl(HybridContext context, String url);

    void reload(HybridContext context);

    void webViewLoad(HybridContext context, Map<String, String> header);

    boolean routeExecute(String url);

    void setOldUrl(String url);

    void setTitle(String title);

    void setTitleBgColor(String color);

    void showOrHideCloseIcon(boolean show);

    void updateOptionMenu(boolean visible, String title, boolean rightNotify, View.OnClickListener listener);

    boolean isEnablePageLoading();

    void showLoadingView();

    void removeLoadingView();

    void showToolbar();

    void hideToolbar();

    void showWebView();

    void hideWebView();

    void invisibleWebView();
}
