/*
 * Reports page-load timing, load failures and renderer crashes of a WebView to the stat service,
 * and filters resource requests through a URL check. onPageStarted resets the shared start
 * timestamp that onPageFinished and reportError subtract from, so each reported duration covers
 * the time since the latest page start. The error callbacks all pass through reportError.
 * shouldInterceptRequest asks ThingWebUtils to classify each URL, reports flagged ones on the
 * view's thread and answers blocked ones with an empty response instead of loading them.
 */
package com.calverex.smart.jsbridge.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.util.Pair;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.calverex.sdk.ble.core.blemesh.BleMeshLogger;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.audit.api.AbsDomainReportEventService;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;

public class BaseWebViewClient extends WebViewClient {

    /**
     * Durations are measured from the most recent onPageStarted, or from when this client is
     * built if no page has started yet.
     */
    private long mStartTimestamp = SystemClock.uptimeMillis();
    /**
     * Looked up once when the client is built; if the lookup yields null, every stat event here is
     * skipped, and so is the error logging in reportError.
     */
    private final StatService mStatService = (StatService) MicroContext.findServiceByInterface(StatService.class.getName());

    //报异常 webview还是消耗了一定流量，返回的是空数据
    private WebResourceResponse getEmptyWebResourceResponse() {
        return new WebResourceResponse(null, null, null);
    }

    /**
     * 上报错误
     *
     * @param url      资源链接URL
     * @param errorMsg 错误信息
     */
    private void reportError(String url, String errorMsg) {
        if (mStatService != null) {
            HashMap<String, String> map = new HashMap<>();
            // Example: a page started at uptime 1000 ms that fails at 1850 ms reports "850";
            // uptimeMillis does not follow wall-clock changes, so the value cannot jump when the
            // clock is set.
            String duration = String.valueOf(SystemClock.uptimeMillis() - mStartTimestamp);
            map.put("url", url);
            map.put("duration", duration);
            map.put("web_load_error_msg", errorMsg);
            BleMeshLogger.logError(" duration=" + duration + " url=" + url + " errorMsg=", errorMsg, "Web onPageLoadedFailureEvent");
            mStatService.event("thing_c6ajr2xe1jkhmbh65x6vdobqk5w7c3k3", map);
        }
    }

    @Override
    @CallSuper
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mStatService != null) {
            HashMap<String, String> map = new HashMap<>();
            // Same measure as in reportError, so success and failure events for one page share a
            // starting point.
            String duration = String.valueOf(SystemClock.uptimeMillis() - mStartTimestamp);
            map.put("url", url);
            map.put("duration", duration);
            L.e("Web onPageLoadedEvent", " duration=" + duration + " url=" + url);
            mStatService.event("thing_m59fymxxd7ee0dewi9lucxoft7rmm607", map);
        }
    }

    @Override
    @CallSuper
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Set after the super call; every later onPageStarted restarts the clock, so only the
        // latest page is timed.
        mStartTimestamp = SystemClock.uptimeMillis();
    }

    @Override
    @CallSuper
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        reportError(failingUrl, description);
    }

    @Override
    public void onReceivedHttpError(WebView paramWebView, WebResourceRequest paramWebResourceRequest, WebResourceResponse paramWebResourceResponse) {
        super.onReceivedHttpError(paramWebView, paramWebResourceRequest, paramWebResourceResponse);
        // The page URL is reported rather than the request's URL, so an HTTP error on a
        // sub-resource is attributed to the page that loaded it.
        reportError(paramWebView.getUrl(), "HTTP ERROR");
    }

    @Override
    @CallSuper
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the load; the failure is then reported against the page
        // URL.
        super.onReceivedSslError(view, handler, error);
        reportError(view.getUrl(), "SSL ERROR");
    }

    @CallSuper
    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // first, together with second, decides below whether the request may load; second above
        // zero also marks the URL for a domain report.
        Pair<Boolean, Integer> safeUrlWithType = ThingWebUtils.isSafeUrlWithType(url);

        if (safeUrlWithType.second > 0) {
            // shouldInterceptRequest is called off the UI thread, so the service lookup and
            // view.getUrl() are posted to the view's thread, where WebView methods must run.
            view.post(() -> {
                AbsDomainReportEventService absDomainReportEventService = (AbsDomainReportEventService) MicroServiceManager.getInstance().findServiceByInterface(AbsDomainReportEventService.class.getName());
                if (absDomainReportEventService != null) {
                    HashMap<String, Object> extend = new HashMap<>(4);
                    extend.put("url", url);
                    extend.put("host_url", view.getUrl());
                    extend.put("type", String.valueOf(safeUrlWithType.second));
                    // A failing report is only logged, so it cannot break the posted task.
                    try {
                        absDomainReportEventService.report(Uri.parse(url).getHost(), extend, safeUrlWithType.second, 2);
                    } catch (Exception e) {
                        L.e("web shouldInterceptRequest", e.getMessage());
                    }
                }
            });
        }

        // Worked cases: (true, 0) or (true, 2) load normally, while (true, 1) or any pair with
        // first false gets the empty response and no content.
        if (safeUrlWithType.first && safeUrlWithType.second != 1) {
            return super.shouldInterceptRequest(view, url);
        } else {
            return getEmptyWebResourceResponse();
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (mStatService != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", view.getUrl());
            mStatService.event("thing_0khfq352u0k1dpupd29f6biygh05hlnt", map);
        }
        // The base result is returned unchanged, so the outcome of the renderer crash stays with
        // the superclass; the event only records the URL the view still holds.
        return super.onRenderProcessGone(view, detail);
    }

    @CallSuper
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

}
