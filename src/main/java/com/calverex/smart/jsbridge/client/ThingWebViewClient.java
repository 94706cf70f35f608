/*
 * Sends page lifecycle events to two listener sets: those from the WebContainerService, looked up
 * on each event, and an internal list. It also drives the hybrid UI components through the
 * HybridContext component manager. On page start it shows the loading indicator and resets
 * navigator state. It also removes three named JavaScript interfaces, then adds or removes the JS
 * components depending on the whitelist, the https scheme and the debug flag. onReceivedError and
 * onReceivedSslError mark a failure that onPageFinished reads on the UI thread to blank the title
 * and show the error page, then resets it. Whether a URL load is overridden is decided by the url
 * component.
 */
package com.calverex.smart.jsbridge.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Pair;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.AppInfoUtil;
import com.calverex.smart.jsbridge.utils.BaseWebViewClient;
import com.calverex.smart.jsbridge.utils.UrlMatchUtils;
import com.calverex.smart.jsbridge.utils.WebLog;
import com.calverex.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.calverex.smart.webcontainer_api.UrlActiveListener;
import com.calverex.smart.webcontainer_api.WebContainerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThingWebViewClient extends BaseWebViewClient {

    private final HybridContext mContext;

    /**
     * Listeners added here receive only page started and page finished events; error, SSL and
     * render-gone events reach only the service listeners.
     */
    private final List<UrlActiveListener> mInnerUrlActiveListeners = new ArrayList<>();

    /**
     * Set by showError and cleared at the end of the UI runnable posted by onPageFinished.
     */
    private boolean isLoadFail;

    /**
     * True from onPageStarted until onPageFinished. It decides whether the finish runnable hides
     * the loading indicator.
     */
    private boolean isPageLoading;

    public ThingWebViewClient(HybridContext context) {
        mContext = context;
    }

    /**
     * Bit 0 is read by ThingChromeClient.onReceivedTitle, which then skips one title update.
     * Nothing is marked when there is no context.
     */
    private void showError() {
        if (mContext != null) {
            mContext.getContainerInstance().getBitSetMask().set(0);
            isLoadFail = true;
        }
    }
    public void addUrlActiveListener(UrlActiveListener listener) {
        mInnerUrlActiveListeners.add(listener);
    }

    /**
     * Looked up on every event rather than cached. When the service is missing, an empty list
     * makes the caller's loop run zero times.
     */
    public List<UrlActiveListener> getUrlActiveListener() {
        WebContainerService service = (WebContainerService) MicroContext.getServiceManager().findServiceByInterface(WebContainerService.class.getName());
        if (service != null) {
            return service.getUrlActiveListener();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // Service listeners are notified before the internal ones.
        for (UrlActiveListener listener : getUrlActiveListener()) {
            listener.onPageFinished(url);
        }
        for (UrlActiveListener listener : mInnerUrlActiveListeners) {
            listener.onPageFinished(url);
        }
        WebLog.i("page load finish " + url);
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After a failure the title stays empty, so the navigator does not show the
                    // failed page's title.
                    String title = "";
                    if (!isLoadFail) {
                        title = view.getTitle();
                    }
                    if (isPageLoading) {
                        mContext.getComponentManager().doAction(
                                R.id.pageloading_component, R.id.pageloading_display_action, false);
                    }
                    mContext.getComponentManager().doAction(
                            R.id.navigator_component, R.id.navigator_rest_title_by_page_action, title);
                    mContext.getComponentManager().doAction(
                            R.id.url_component, R.id.url_update_old_url_action, url);
                    // The error page is always hidden first and then shown again below only if
                    // this load failed.
                    mContext.getComponentManager().doAction(
                            R.id.error_page_component, R.id.error_page_hide_action, null);
                    // Bit 2 asks for history to be cleared once after the next finished page; it
                    // is cleared straight after so later pages keep their history.
                    if (mContext.getContainerInstance().getBitSetMask().get(2)) {
                        view.clearHistory();
                        mContext.getContainerInstance().getBitSetMask().clear(2);
                    }
                    if (isLoadFail) {
                        mContext.getComponentManager().doAction(
                                R.id.error_page_component, R.id.error_page_show_action, url);
                    }
                    // Close icon visibility follows whether the container can go back.
                    mContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_close_icon_display_action, mContext.getContainerInstance().canGoBack());
                    mContext.getComponentManager().doAction(R.id.fire_event_component, R.id.fire_event_ready_action, url);
                    // Resets the failure flag so the next load starts without it.
                    isLoadFail = false;
                }
            });
        }
        isPageLoading = false;
    }

    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        isPageLoading = true;
        for (UrlActiveListener listener : getUrlActiveListener()) {
            listener.onPageStarted(url, favicon);
        }
        for (UrlActiveListener listener : mInnerUrlActiveListeners) {
            listener.onPageStarted(url, favicon);
        }
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.getComponentManager().doAction(R.id.pageloading_component, R.id.pageloading_display_action, true);
                    // Bit 1 is cleared at every page start.
                    mContext.getContainerInstance().getBitSetMask().clear(1);
                    // Resets the navigator's right-side entry with an empty URL and null.
                    mContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_set_righturl_clickurl_action, new Object[]{"", null});
                    mContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_start_title_page_action, url);
                }
            });
            // getHost can be null for URLs without a host, and that value is passed as is to
            // UrlMatchUtils.match.
            Uri uri = Uri.parse(url);
            final String host = uri.getHost();
            WebLog.i("page start " + uri);
            // These three interface names are removed on every page start, whatever the whitelist
            // result.
            mContext.getContainerInstance().removeJavascriptInterface("searchBoxJavaBridge_");
            mContext.getContainerInstance().removeJavascriptInterface("accessibility");
            mContext.getContainerInstance().removeJavascriptInterface("accessibilityTraversal");
            // Injection needs both booleans of the pair to be true together with the https scheme.
            Pair<Boolean, Boolean> pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), host);
            // JS components are only injected for whitelisted https hosts, or always in debug builds
            if (AppInfoUtil.isDebug() || (pair.first && pair.second && "https".equals(uri.getScheme()))) {
                WebLog.i("inject js components");
                Map<String, JSComponent> components = mContext.getJSComponentManager().getAllComponent();
                for (Map.Entry<String, JSComponent> entry : components.entrySet()) {
                    // Objects are added by component value, while the removal branch below removes
                    // by map key.
                    mContext.getContainerInstance().addJavaScriptObject(entry.getValue());
                }
            } else {
                // Objects added for an earlier page stay registered until removed, so they are
                // taken out when the new page does not pass the check.
                Map<String, JSComponent> components = mContext.getJSComponentManager().getAllComponent();
                for (Map.Entry<String, JSComponent> entry : components.entrySet()) {
                    mContext.getContainerInstance().removeJavascriptInterface(entry.getKey());
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        for (UrlActiveListener listener : getUrlActiveListener()) {
            listener.onReceivedError(errorCode, description, failingUrl);
        }
        WebLog.e("load " + failingUrl + " because " + description);
        // Listeners are notified before the failure is marked.
        showError();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // HTTP errors are only logged and do not set isLoadFail, so the page finishes as a normal
        // load.
        WebLog.e("receive http error " + (errorResponse != null ? errorResponse.toString() : "unknown"));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        for (UrlActiveListener listener : getUrlActiveListener()) {
            listener.onReceivedSslError(handler, error);
        }
        WebLog.e("receive ssl error in page " + (error != null ? error.toString() : "unknown"));
        showError();
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Starts from the parent's result and switches to true only when a current activity exists
        // and has been sent a back press.
        boolean ret = super.onRenderProcessGone(view, detail);
        for (UrlActiveListener listener : getUrlActiveListener()) {
            listener.onRenderProcessGone(detail);
        }
        if (mContext != null) {
            if (mContext.getCurrentActivity() != null) {
                mContext.getCurrentActivity().onBackPressed();
                ret = true;
            }
        }
        return ret;
    }

    public void removeUrlActiveListener(UrlActiveListener listener) {
        // A null listener is ignored. ArrayList.remove drops only the first matching entry, and
        // addUrlActiveListener does not check for duplicates.
        if (listener != null) {
            mInnerUrlActiveListeners.remove(listener);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = super.shouldOverrideUrlLoading(view, url);
        if (mContext != null) {
            // Whenever a context exists, the url component's answer replaces the parent's result.
            ret = (boolean) mContext.getComponentManager().doAction(R.id.url_component, R.id.url_is_override_url_action, url);
        }
        WebLog.i("override url " + ret + " " + url);
        return ret;
    }
}
