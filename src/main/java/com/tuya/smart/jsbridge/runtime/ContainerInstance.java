/*
 * Runs a web page container around a WebView and the toolbar, loading, error and menu views that
 * the nested Builder supplies. loadContent makes sure host allow-list data is present, fetching it
 * if needed, and then calls the private loadUrl. That method either hands the page to a
 * TokenLoader or sends generated headers to the webview component. loadUrlWithHeader adds cookies,
 * headers and JavaScript bridge interfaces only when the target host matches the allow list or the
 * build is debug. setupViews, setTitleBgColor and updateOptionMenu share isOriginBgColor and
 * mOptionMenu to decide toolbar colors, and the lifecycle callbacks pass pause, resume and destroy
 * on to the WebView.
 */
package com.tuya.smart.jsbridge.runtime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.interior.api.ITuyaUserPlugin;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;
import com.tuya.smart.jsbridge.base.URLInterceptor;
import com.tuya.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.data.WhiteListData;
import com.tuya.smart.jsbridge.event.WebTitleChangeEventModel;
import com.tuya.smart.jsbridge.jscomponent.util.TokenUtil;
import com.tuya.smart.jsbridge.uikit.text.NotificationSpan;
import com.tuya.smart.jsbridge.utils.AppInfoUtil;
import com.tuya.smart.jsbridge.utils.RequestHeaderUtil;
import com.tuya.smart.jsbridge.utils.TokenLoader;
import com.tuya.smart.jsbridge.utils.UrlMatchUtils;
import com.tuya.smart.jsbridge.utils.UrlUtil;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.calverex.smart.jsbridge.view.ThingWebview;
import com.calverex.smart.jsbridge.view.WebErrorView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.toolbar.ToolbarIcon;
import com.tuya.smart.utils.CommonUtil;
import com.tuya.smart.webcontainer_api.WebContainerService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.BitSet;
import java.util.Map;

/**
 * Holds no views of its own: every view access goes through mBuilder, so each Builder view a
 * method touches must be set before that method runs.
 */
public class ContainerInstance implements LifecycleEventListener {

    /**
     * These three constants are bit positions for mBitSetMask, used with BitSet.set or get, not
     * values to OR together; inside this class only reload sets one of them.
     */
    public final static int BIT_ERROR_CHROME_CLIENT_TILE_MASK = 0;

    public final static int BIT_GO_BACK_MASK = 1;

    public final static int BIT_CLEAN_HISTORY = 2;

    private Builder mBuilder;

    /**
     * Sent as the Referer header by loadUrlWithHeader; it stays empty until setOldUrl is called,
     * so the first load sends an empty Referer.
     */
    private String mOldUrl = "";


    /**
     * Last state given to the public updateOptionMenu; while it is null, recoloring from
     * setOriginToolbarSubViewsColor leaves the right button untouched.
     */
    private OptionMenu mOptionMenu;

    /**
     * reload sets BIT_CLEAN_HISTORY here and nothing in this class clears it; getBitSetMask hands
     * out this same live set.
     */
    private BitSet mBitSetMask = new BitSet();

    public ContainerInstance(Builder builder, String toolbarTitle, String url) {
        this.mBuilder = builder;
    }


    /**
     * The branch depends on the builder URL, not on any URL passed later: allowed URLs load
     * through a TokenLoader, and the rest dispatch a header-load action to the webview component.
     */
    private void loadUrl(HybridContext hybridContext) {
        if (WhiteListDataManageUtils.isBelongToAllowList(mBuilder.getUrl())) {
            TokenLoader tokenLoader = new TokenLoader();
            tokenLoader.loadPageWithToken(hybridContext);
        } else {
            Map<String, String> headers = RequestHeaderUtil.generateHeader();
            hybridContext.getComponentManager().doAction(R.id.webview_component,
                    R.id.webview_load_header_action,
                    headers);
        }
    }

    /**
     * Writes into the caller's headers map, so the map must be mutable. Nothing loads at all when
     * the user plugin or its user instance is missing.
     */
    private void loadUrlWithHeader(HybridContext hybridContext, String url, Map<String, String> headers) {
        ITuyaUserPlugin userPlugin = PluginManager.service(ITuyaUserPlugin.class);
        if(userPlugin!=null&&userPlugin.getUserInstance()!=null){
            User user = userPlugin.getUserInstance().getUser();
            // The allow-list match runs on the host of url; the cookie condition below also checks
            // the builder URL, so both must pass for cookies to be set.
            Pair<Integer,Boolean> match = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), Uri.parse(url).getHost());
            // The cast unboxes match.second, so a null second value would throw a
            // NullPointerException here, even in a debug build.
            boolean isIncludeUrl = AppInfoUtil.isDebug() || (boolean) match.second;
            if (user != null && isIncludeUrl
                    && (AppInfoUtil.isDebug() || WhiteListDataManageUtils.isBelongToAllowList(mBuilder.getUrl()))) {
                // setCookie scopes cookies to the host of the builder URL, not the host of url, so
                // that host has to be allowed too when another URL is loaded.
                setCookie("tuya-area-code" + "=" + user.getDomain().getRegionCode());
                setCookie("countryCode" + "=" + user.getPhoneCode());
            }
            // Both extra headers are added only to the map passed to loadUrl; the branch that is
            // not allowed loads with null headers, so they are never sent there.
            headers.put("Referer", mOldUrl);
            headers.put("tuya-extra-info", JSON.toJSONString(AppInfoUtil.getExtraInfo()));
            if(isIncludeUrl) {
                // Only components that are not wrapped are attached here, each under its own name;
                // wrapped components go through addJavaScriptObject.
                for (Map.Entry<String, JSComponent> entry : hybridContext.getJSComponentManager().getAllComponent().entrySet()) {
                    if (!entry.getValue().isWrap()) {
                        addJavaScriptInterface(entry.getValue());
                    }
                }
                // Only allowed loads pass the URL through appendPrimeColor; the branch that is not
                // allowed loads the URL unchanged.
                mBuilder.getWebView().loadUrl(UrlUtil.appendPrimeColor(url), headers);
            }
            else {
                // Interfaces attached for an earlier allowed page stay until removed, so they are
                // taken out before a host that is not allowed loads.
                for (Map.Entry<String, JSComponent> entry : hybridContext.getJSComponentManager().getAllComponent().entrySet()) {
                    if (!entry.getValue().isWrap()) {
                        mBuilder.getWebView().removeJavascriptInterface(entry.getValue().getName());
                    }
                }
                mBuilder.getWebView().loadUrl(url, null);
            }
        }
    }

    /**
     * The cookie is scoped to the builder URL's host. An empty URL or cookie, or a malformed URL,
     * returns before anything is written.
     */
    private void setCookie(String cookie) {
        if (TextUtils.isEmpty(mBuilder.getUrl()) || TextUtils.isEmpty(cookie)) {
            return;
        }
        URL u = null;
        try {
            u = new URL(mBuilder.getUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (u == null) {
            return;
        }
        String host = u.getHost();
        WebContainerService webContainerService = (WebContainerService) MicroContext.getServiceManager().findServiceByInterface(WebContainerService.class.getName());
        if (webContainerService != null) {
            // Cookies from the web container service are applied again on every call, before the
            // given cookie. For example, service cookies {a=1} and "countryCode=1" write a=1 and
            // then countryCode=1 to the same host.
            Map<String, String> cookies = webContainerService.getCookies();
            if (cookies != null && cookies.size() > 0) {
                for (Map.Entry<String, String> item : cookies.entrySet()) {
                    CookieManager.getInstance().setCookie(host, item.getKey() + "=" + item.getValue());
                }
            }
        }
        CookieManager.getInstance().setCookie(host, cookie);
    }


    /**
     * Called after a custom toolbar color is applied. Unlike setupViews, it sets the back icon
     * without a tint, and it turns the menu and title black.
     */
    private void setOriginToolbarSubViewsColor() {
        if (mBuilder.isEnableLeftArea()) {
            Drawable drawable = TuyaSdk.getApplication().getResources().getDrawable(ToolbarIcon.BACK.getResId());
            mBuilder.getToolBar().setNavigationIcon(drawable);
        }
        updateOptionMenu(Color.BLACK);
        TextView titleTv = mBuilder.getToolBar().findViewById(R.id.hy_toolbar_title);
        titleTv.setTextColor(Color.BLACK);
    }

    /**
     * True when no custom toolbar color was given. It stays false until setTitleBgColor runs, so a
     * menu shown before setupViews is drawn in black.
     */
    private boolean isOriginBgColor;

    /**
     * Renders mOptionMenu into the right button in the color given; it does nothing unless the
     * right menu is enabled and a title exists.
     */
    private void updateOptionMenu(int prime) {
        if (mOptionMenu != null && mBuilder.isNeedRightMenu() && mOptionMenu.title != null) {
            Resources resources = mBuilder.getWebView().getContext().getResources();
            // Adding .5f before the int cast rounds to the nearest pixel: at density 1.5, 16dp
            // gives 24.5, which becomes 24px.
            final int padding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics()) + .5f);
            SpannableString ssb;
            if (!mOptionMenu.needNotification) {
                ssb = new SpannableString(mOptionMenu.title);
                ssb.setSpan(new ForegroundColorSpan(prime), 0, mOptionMenu.title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // The trailing space gives NotificationSpan one character to draw on, while the
                // color span covers only the title characters.
                ssb = new SpannableString(mOptionMenu.title + " ");
                ssb.setSpan(new ForegroundColorSpan(prime), 0, mOptionMenu.title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                final int notifySize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()) + .5f);
                ssb.setSpan(new NotificationSpan(notifySize, notifySize, notifySize), mOptionMenu.title.length(), mOptionMenu.title.length() + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int rightMenuRightPadding = padding;
            if (mOptionMenu.needNotification) {
                // With a notification, the padding shrinks by three dot sizes: at density 1.5 that
                // is 24 - 3*6 = 6px, and at density 2 it is 32 - 3*8 = 8px.
                rightMenuRightPadding = padding - 3 * (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()) + .5f);
            }
            mBuilder.getRightBtn().setPadding(0, 0, rightMenuRightPadding, 0);
            mBuilder.getRightBtn().setText(ssb);
            mBuilder.getRightBtn().setContentDescription("ty_right");
            // status both hides and disables the button, so a menu with status false is gone and
            // cannot be tapped.
            mBuilder.getRightBtn().setVisibility(mOptionMenu.status ? View.VISIBLE : View.GONE);
            mBuilder.getRightBtn().setEnabled(mOptionMenu.status);
            // A null listener leaves whatever click listener the button already had in place.
            if (mOptionMenu.listener != null) {
                mBuilder.getRightBtn().setOnClickListener(mOptionMenu.listener);
            }
        }
    }


    /**
     * A wrapped component passed here is ignored without any sign.
     */
    @SuppressLint("JavascriptInterface")
    public void addJavaScriptInterface(JSComponent jsComponent) {
        if (!jsComponent.isWrap()) {
            mBuilder.getWebView().addJavascriptInterface(jsComponent, jsComponent.getName());

        }
    }

    /**
     * Counterpart of addJavaScriptInterface: it acts only on wrapped components and ignores the
     * others.
     */
    public void addJavaScriptObject(JSComponent jsComponent) {
        if (jsComponent.isWrap()) {
            mBuilder.getWebView().addJavascriptObject(jsComponent, jsComponent.getName());
        }
    }

    /**
     * Returns false when no WebView is set, while canForward and most other WebView calls here
     * assume one exists.
     */
    public boolean canGoBack() {
        if (mBuilder.getWebView() != null) {
            return mBuilder.getWebView().canGoBack();
        }
        return false;
    }

    //跳到指定页
    public boolean goToPage(int pageCount) {
        WebBackForwardList webBackForwardList = mBuilder.getWebView().copyBackForwardList();
        if (webBackForwardList == null) {
            return false;
        }
        int nowPage = webBackForwardList.getCurrentIndex();//返回当前页的索引值，用整数表示。
        // An index of -1 means the history is empty, so there is no page to move from.
        if (nowPage == -1) {
            return false;
        }

        int destPageIndex = nowPage + pageCount;

        if (destPageIndex > -1 && destPageIndex < webBackForwardList.getSize()) {
            mBuilder.getWebView().goBackOrForward(pageCount);
            return true;
        } else {
            return false;
        }
    }

    public void hideToolbar() {
        if (mBuilder.getToolBar() != null) {
            mBuilder.getToolBar().setVisibility(View.GONE);
        }
    }

    /**
     * A non-null include field is taken to mean the allow list is already loaded; otherwise it is
     * fetched, and either result still ends in loadUrl.
     */
    public void loadContent(final HybridContext hybridContext) {
        //白名单已存在则直接请求
        if (WhiteListDataManageUtils.getCurrentWhiteListData().include != null) {
            loadUrl(hybridContext);
            return;
        }

        //拉取白名单
        final BrowserBusiness browserBusiness = new BrowserBusiness();
        // Registered so the whitelist request is torn down when the host is destroyed; the other
        // callbacks do nothing on purpose.
        hybridContext.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {

            }

            @Override
            public void onHostPause() {

            }

            @Override
            public void onHostDestroy() {
                browserBusiness.onDestroy();
            }

            @Override
            public void onHostStop() {

            }
        });

        browserBusiness.getHostWhiteList(new Business.ResultListener<WhiteListData>() {
            @Override
            public void onFailure(BusinessResponse response, WhiteListData result, String errorMessage) {
                //拉取白名单失败则使用本地的白名单
                loadUrl(hybridContext);
            }

            @Override
            public void onSuccess(BusinessResponse response, WhiteListData result, String errorMessage) {
                //使用网络返回的白名单
                WhiteListDataManageUtils.updateWhiteListData(result);
                loadUrl(hybridContext);
            }
        });

    }

    /**
     * Before reloading, it resets the option menu with status false and an empty title, then sets
     * the clean-history flag, and then runs the full loadContent path, including an allow-list
     * fetch if needed.
     */
    public void reload(HybridContext hybridContext) {
        updateOptionMenu(false, "", null);
        mBitSetMask.set(BIT_CLEAN_HISTORY);
        loadContent(hybridContext);
    }

    /**
     * An empty or null name is ignored, and any exception from the WebView is swallowed, so
     * removing an unknown name has no effect.
     */
    public void removeJavascriptInterface(String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                mBuilder.getWebView().removeJavascriptInterface(name);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Removing the children lets the next showLoadingView, which checks the child count, add the
     * content view again.
     */
    public void removeLoadingView() {
        mBuilder.getLoadView().setVisibility(View.GONE);
        mBuilder.getLoadView().removeAllViews();
    }

    /**
     * Returns false when no interceptor is set, meaning the URL was not handled.
     */
    public boolean routeExecute(String url) {
        if (mBuilder.getInterceptor() != null) {
            return mBuilder.getInterceptor().routeExecute(url);
        }
        return false;
    }

    /**
     * A null title changes nothing, but an empty string clears the title. The custom title view is
     * preferred over the Toolbar's own title, and the change event is posted either way.
     */
    public void setTitle(String title) {
        if (title != null) {
            TextView titleView = mBuilder.getToolBar().findViewById(R.id.hy_toolbar_title);
            if (titleView != null) {
                titleView.setText(title);
            } else {
                mBuilder.getToolBar().setTitle(title);
            }
            TuyaSdk.getEventBus().post(new WebTitleChangeEventModel(title));
        }
    }

    /**
     * An empty color marks the toolbar as using its original background and leaves its views
     * alone. A non-empty color clears that flag before parsing, so an unparsable value still
     * leaves the flag false while the background stays as it was.
     */
    public void setTitleBgColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            isOriginBgColor = false;
            try {
                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a color name; any
                // other input throws, and the catch below swallows it.
                int primeColor = Color.parseColor(color);
                mBuilder.getToolBar().setBackgroundColor(primeColor);
                setOriginToolbarSubViewsColor();
                // The status bar color is set only when the toolbar sits directly in an Activity
                // context.
                if(mBuilder.getToolBar().getContext() instanceof Activity)
                    CommonUtil.initSystemBarColor((Activity)mBuilder.getToolBar().getContext(),Color.parseColor("#D8D8D8"), true, false);
            } catch (Exception e) {

            }
        } else {
            isOriginBgColor = true;
        }
    }

    /**
     * Toolbar visibility comes from Builder.isNeedHideToolBar, which lets the URL parameter win
     * over the intent flag. The color taken from the URL is applied last, and a null color sets
     * isOriginBgColor to true.
     */
    public void setupViews() {
        if (mBuilder.isNeedHideToolBar()) {
            hideToolbar();
        } else {
            showToolbar();
        }
        if (mBuilder.isEnableLeftArea()) {
            Drawable drawable = TuyaSdk.getApplication().getResources().getDrawable(ToolbarIcon.BACK.getResId());
            // The drawable is wrapped and mutated so the tint does not spread to other users of
            // the shared drawable resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(mBuilder.getToolBar().getContext(), R.color.ty_theme_color_b2_n5));
            mBuilder.getToolBar().setNavigationIcon(drawable);
        } else {
            // With no back icon, a left menu id of 0 or -1 means there is no text resource, so the
            // left menu is hidden.
            if ((mBuilder.getLeftMenuId() == -1) || (mBuilder.getLeftMenuId() == 0)) {
                mBuilder.getLeftMenu().setVisibility(View.GONE);
            } else {
                mBuilder.getLeftMenu().setText(mBuilder.getLeftMenuId());
                mBuilder.getLeftMenu().setVisibility(View.VISIBLE);
            }
        }
        setTitleBgColor(
                mBuilder.getToolBarColor());
    }

    //以url的方式加载失败时会用
    public void showErrorPageWithReloadUrl(final String url, final HybridContext hybridContext) {
        // This shows the error view and its content; tapping reload hides only the content as
        // INVISIBLE, so the error view itself stays until hideErrorPage runs.
        mBuilder.getErrorView().setVisibility(View.VISIBLE);
        mBuilder.getErrorView().setBackgroundColor(hybridContext.getResources().getColor(R.color.ty_theme_color_b1));
        mBuilder.getErrorView().findViewById(R.id.error_content_ly).setVisibility(View.VISIBLE);
        mBuilder.getErrorView().findViewById(R.id.reload_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuilder.getErrorView().findViewById(R.id.error_content_ly).setVisibility(View.INVISIBLE);
                // A valid token reloads the given url through the webview component; otherwise a
                // TokenLoader reloads the page through the hybrid context.
                if (TokenUtil.checkTokenValidated()) {
                    hybridContext.getComponentManager().doAction(R.id.webview_component,
                            R.id.webview_load_url_action,
                            url);
                } else {
                    TokenLoader tokenLoader = new TokenLoader();
                    tokenLoader.loadPageWithToken(hybridContext);
                }

            }
        });
    }

    public void showLoadingView() {
        // Keeps repeated calls from adding the same content view twice.
        if (mBuilder.getLoadView().getChildCount() > 0) {
            return;
        }

        mBuilder.getLoadView().addView(mBuilder.getLoadingContentView());
        mBuilder.getLoadView().setVisibility(View.VISIBLE);
    }

    public void showToolbar() {
        if (mBuilder.getToolBar() != null) {
            mBuilder.getToolBar().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips the allow-list fetch in loadContent and uses whatever allow-list data is already held.
     */
    public void loadUrl(HybridContext hybridContext, String url) {
        Map<String, String> headers = RequestHeaderUtil.generateHeader();
        loadUrlWithHeader(hybridContext, url, headers);
    }

    /**
     * Shorthand for the four-argument form without the notification dot.
     */
    public void updateOptionMenu(boolean status, String titleId, View.OnClickListener listener) {
        updateOptionMenu(status, titleId, false, listener);
    }

    public void updateOptionMenu(boolean status, String title, boolean needNotification,
                                 View.OnClickListener listener) {
        // Each call replaces the stored menu. The theme color is used while the toolbar has its
        // original background, and black is used after a custom color.
        mOptionMenu = new OptionMenu(status, title, needNotification, listener);
        int prime = TuyaSdk.getApplication().getResources().getColor(R.color.ty_theme_color_b2_n2);
        updateOptionMenu(isOriginBgColor ? prime : Color.BLACK);
    }

    public boolean canForward() {
        return mBuilder.getWebView().canGoForward();
    }

    /**
     * The script result is discarded because no callback is passed.
     */
    public void evaluateJavascript(String script) {
        mBuilder.getWebView().evaluateJavascript(script, null);
    }

    /**
     * Returns the live set, so callers that change it change this instance's flags.
     */
    public BitSet getBitSetMask() {
        return mBitSetMask;
    }

    public View getCloseIcon() {
        return mBuilder.getCloseIcon();
    }

    public int getLeftMenuId() {
        return mBuilder.getLeftMenuId();
    }

    public FrameLayout getLoadingView() {
        return mBuilder.getLoadView();
    }

    public String getUrl() {
        return mBuilder.getUrl();
    }

    public void hideErrorPage() {
        mBuilder.getErrorView().setVisibility(View.GONE);
    }

    public void hideWebView() {
        mBuilder.getWebView().setVisibility(View.GONE);
    }

    public void invisibleWebView() {
        mBuilder.getWebView().setVisibility(View.INVISIBLE);
    }

    public boolean isEnablePageLoading() {
        return mBuilder.isEnablePageLoading();
    }

    /**
     * Destroys the WebView, after which no other WebView call in this class may be made.
     */
    @Override
    public void onHostDestroy() {
        mBuilder.getWebView().destroy();
    }

    @Override
    public void onHostPause() {
        mBuilder.getWebView().onPause();
    }

    @Override
    public void onHostResume() {
        mBuilder.getWebView().onResume();
    }

    @Override
    public void onHostStop() {

    }

    public void setOldUrl(String oldUrl) {
        mOldUrl = oldUrl;
    }

    public void showWebView() {
        mBuilder.getWebView().setVisibility(View.VISIBLE);
    }

    /**
     * Loads the builder URL with the caller's headers, and that map gains Referer and extra-info
     * entries.
     */
    public void webViewLoad(HybridContext hybridContext, Map<String, String> header) {
        loadUrlWithHeader(hybridContext, mBuilder.getUrl(), header);
    }

    /**
     * Builder keeps references to the views and options; build passes the Builder itself, so
     * setters called later still affect the built instance.
     */
    public static class Builder {
        private TextView mLeftMenu;
        private ThingWebview mWebView;
        /**
         * Boxed on purpose: null means the URL gave no _ty_hideNav value, so the intent flag
         * decides.
         */
        private Boolean mNeedHideToolBarByUrl;
        private boolean mNeedToolBarByIntent;
        private String mTitleByUrl;
        private String mTitleByIntent;
        private boolean mEnableLeftArea;
        private String mToolBarColorByUrl;
        private URLInterceptor mInterceptor;
        private String mUrl;
        private boolean mEnablePageLoading;
        private View mCloseIcon;
        private WebErrorView mErrorView;
        private FrameLayout mLoadingView;
        private TextView mRightBtn;
        private Toolbar mToolBar;
        private int mLeftMenuId;
        private View mLoadingContentView;
        private boolean mNeedRightMenu;
        private boolean mNeedLogin;
        private boolean mEnableResetTitleByPage;

        public static Builder create() {
            return new Builder();
        }

        public Builder enableResetTitleByPage(boolean enableResetTitleByPage){
            this.mEnableResetTitleByPage = enableResetTitleByPage;
            return this;
        }

        /**
         * True only when page-driven titles are enabled and no intent title was given.
         */
        public boolean enableResetTitleByPage(){
            return mEnableResetTitleByPage && TextUtils.isEmpty(mTitleByIntent);
        }

        /**
         * The URL parameter wins: with _ty_hideNav=true the toolbar is hidden even after
         * setIsNeedToolBar(true).
         */
        public boolean isNeedHideToolBar() {
            return mNeedHideToolBarByUrl != null ? mNeedHideToolBarByUrl : !mNeedToolBarByIntent;
        }

        public Builder setIsNeedToolBar(boolean isNeedToolBar) {
            mNeedToolBarByIntent = isNeedToolBar;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            if (!TextUtils.isEmpty(url) && CommonUtil.checkUrl(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    String urlParams = uri != null && !TextUtils.isEmpty(uri.getQuery()) ? uri.getQuery() : null;
                    String hideNav = urlParams != null ? uri.getQueryParameter("_ty_hideNav") : null;
                    if (hideNav != null) {
                        // Boolean.valueOf is true only for "true" in any letter case, so
                        // _ty_hideNav=1 gives false and the toolbar stays visible.
                        mNeedHideToolBarByUrl = Boolean.valueOf(hideNav);
                    }
                    String title = urlParams != null ? uri.getQueryParameter("_ty_navTitle") : null;
                    if (title != null) {
                        mTitleByUrl = title;
                    } else if (mTitleByIntent != null) {
                        mTitleByUrl = mTitleByIntent;
                        // Rewriting mUrl keeps the title in the URL that loads, so the page sees
                        // the same _ty_navTitle it would get from the URL.
                        Uri.Builder newUrl = uri.buildUpon();
                        newUrl.appendQueryParameter("_ty_navTitle", mTitleByIntent);
                        mUrl = newUrl.toString();
                    }
                    String color = urlParams != null ? uri.getQueryParameter("_ty_navColor") : null;
                    if (color != null) {
                        mToolBarColorByUrl = color;
                    }
                } catch (Exception e) {

                }
            } else {
                mUrl = "about:blank";
            }
            return this;
        }

        public Builder setIntentTitle(String title) {
            mTitleByIntent = title;
            return this;
        }

        /**
         * A _ty_navTitle from the URL wins over the intent title.
         */
        public String getTitle() {
            return mTitleByUrl == null ? mTitleByIntent : mTitleByUrl;
        }

        public boolean isEnableLeftArea() {
            return mEnableLeftArea;
        }

        public Builder enableLeftArea(boolean enableLeftArea) {
            mEnableLeftArea = enableLeftArea;
            return this;
        }

        public String getToolBarColor() {
            return mToolBarColorByUrl;
        }

        public Builder setURLInterceptor(URLInterceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public ContainerInstance build() {
            return new ContainerInstance(this, getTitle(), getUrl());
        }

        public URLInterceptor getInterceptor() {
            return mInterceptor;
        }

        public String getUrl() {
            return mUrl;
        }

        public Builder enablePageLoading(boolean enablePageLoading) {
            mEnablePageLoading = enablePageLoading;
            return this;
        }

        public boolean isEnablePageLoading() {
            return mEnablePageLoading;
        }

        public Builder setCloseIcon(View view) {
            mCloseIcon = view;
            return this;
        }

        public View getCloseIcon() {
            return mCloseIcon;
        }

        public Builder setErrorView(WebErrorView errorView) {
            mErrorView = errorView;
            return this;
        }

        public WebErrorView getErrorView() {
            return mErrorView;
        }

        public Builder setLoadingView(FrameLayout loadingView) {
            mLoadingView = loadingView;
            return this;
        }

        public FrameLayout getLoadView() {
            return mLoadingView;
        }

        public Builder setLoadingContentView(View contentView) {
            mLoadingContentView = contentView;
            return this;
        }

        public View getLoadingContentView() {
            return mLoadingContentView;
        }

        public Builder setRightTitle(TextView rightBtn) {
            mRightBtn = rightBtn;
            return this;
        }

        public TextView getRightBtn() {
            return mRightBtn;
        }

        public Builder setLeftMenuId(int leftMenuId) {
            mLeftMenuId = leftMenuId;
            return this;
        }

        public int getLeftMenuId() {
            return mLeftMenuId;
        }

        public Builder setLeftMenu(TextView leftMenu) {
            mLeftMenu = leftMenu;
            return this;
        }

        public TextView getLeftMenu() {
            return mLeftMenu;
        }

        public Builder setToolBar(Toolbar toolBar) {
            mToolBar = toolBar;
            return this;
        }

        public Toolbar getToolBar() {
            return mToolBar;
        }

        public Builder setIsNeedRightMenu(boolean needRightMenu) {
            mNeedRightMenu = needRightMenu;
            return this;
        }

        public boolean isNeedRightMenu() {
            return mNeedRightMenu;
        }

        public Builder setWebView(ThingWebview webView) {
            mWebView = webView;
            return this;
        }

        public Builder isLogin(boolean needLogin) {
            mNeedLogin = needLogin;
            return this;
        }

        public boolean isNeedLogin() {
            return mNeedLogin;
        }
        public ThingWebview getWebView() {
            return mWebView;
        }
    }

    /**
     * Plain mutable holder; updateOptionMenu builds a new one on every call instead of editing the
     * current one.
     */
    public static class OptionMenu {
        public boolean status;
        public String title;
        public boolean needNotification;
        public View.OnClickListener listener;

        public OptionMenu(boolean status, String title, boolean needNotification, View.OnClickListener listener) {
            this.status = status;
            this.title = title;
            this.needNotification = needNotification;
            this.listener = listener;
        }
    }

}
