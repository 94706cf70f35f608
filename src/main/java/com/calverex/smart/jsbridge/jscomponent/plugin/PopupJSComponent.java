/*
 * Manages WebView popups for JavaScript through a create, show, close and destroy sequence. create
 * builds a ThingWebview on the UI thread, starts loading the URL, stores the view in
 * mPopWebViewMap under a generated id, and returns that id at once. show wraps the stored WebView
 * in a WebViewDialogFragment tagged with the id; close dismisses that fragment but keeps the
 * WebView, and destroy removes and destroys it. The shared SimpleDataBus is handed to each popup's
 * NestedWebViewClient and keyed by popup id, carrying values to the CompletionHandler registered
 * by show for that id.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.jsbridge.base.Callback;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.CreateData;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.data.ShowData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.databus.SimpleDataBus;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.uikit.nestedwebview.NestedContextWrap;
import com.calverex.smart.jsbridge.uikit.nestedwebview.NestedWebViewClient;
import com.calverex.smart.jsbridge.uikit.nestedwebview.WebViewDialogFragment;
import com.calverex.smart.jsbridge.utils.RequestHeaderUtil;
import com.calverex.smart.jsbridge.view.ThingWebview;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PopupJSComponent extends JSComponent implements LifecycleEventListener {

    public static final String POP_ID_PREFIX = "popId";

    /**
     * incrementAndGet makes the first id "popId1", then "popId2", and so on; ids are not reused
     * during this component's life.
     */
    private AtomicInteger mIndex = new AtomicInteger();

    /**
     * Written only inside UI-thread tasks: create puts entries and destroy removes them.
     */
    private HashMap<String, ThingWebview> mPopWebViewMap = new HashMap<>();

    private SimpleDataBus mSimpleDataBus = new SimpleDataBus();

    public PopupJSComponent(HybridContext eventSource) {
        super(eventSource);
        // Registering at construction ensures onHostDestroy runs, so leftover WebViews get
        // destroyed.
        eventSource.addLifecycleEventListener(this);
    }

    /**
     * 关闭 webview弹窗
     *
     * @param data 被关闭弹窗的id
     * @return 成功或失败
     */
    @JavascriptInterface
    public ResponseData close(Object data) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        if (mContext != null && mContext.getCurrentActivity() != null && data != null) {
            // The data is turned into a string and parsed by fastjson, so any argument whose
            // toString is JSON text is accepted. A missing popupId still returns success without
            // dismissing anything.
            JSONObject dataObj = JSON.parseObject(data.toString());

            final String popupId = dataObj.getString("popupId");
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(popupId)) {
                        // The dialog is found by its fragment tag, the popup id. Dismissing only
                        // hides it; the WebView stays in mPopWebViewMap, so a later show can reuse
                        // it.
                        DialogFragment popup = (DialogFragment) mContext.getCurrentActivity().getFragmentManager().findFragmentByTag(popupId);
                        if (popup != null) {
                            popup.dismiss();
                        }
                    }
                }
            });


        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            int errorMsg = ErrorResponseData.RESPONSE_ARGS_INVALID;
            // A null context gives RESPONSE_WEB_CONTAINER_INVALID. Any other failure, such as no
            // current activity or null data, gives RESPONSE_ARGS_INVALID.
            errorResponseData.setErrorCode(mContext == null ? ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID : errorMsg);
            return errorResponseData;
        }
        return responseData;
    }

    @Override
    public String getName() {
        return "plugin.popup";
    }


    /**
     * 根据url创建 webview 弹窗
     *
     * @param data url 要创建的弹窗的页面地址。
     * @return 要创建的弹窗的id
     */
    @JavascriptInterface
    public ResponseData create(final Object data) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        if (data != null && mContext != null ) {
            final CreateData createData = JSON.parseObject(data.toString(), CreateData.class);
            // The id is taken before the UI task is posted, so it can be returned synchronously
            // even though the WebView does not exist yet.
            int index = mIndex.incrementAndGet();
            final String finalIndexId = POP_ID_PREFIX + index;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ThingWebview webView = new ThingWebview(mContext);
                    // Each popup's client receives its id, the caller's payload, the current
                    // activity and the shared data bus.
                    webView.setWebViewClient(new NestedWebViewClient(new NestedContextWrap(finalIndexId, createData.data,mContext.getCurrentActivity(), mSimpleDataBus)));
                    webView.setWebChromeClient(new WebChromeClient(){
                        @Override
                        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                            // Returning false leaves console messages to the WebView's default
                            // handling.
                            return false;
                        }
                    });
                    webView.loadUrl(createData.url, RequestHeaderUtil.generateHeader());
                    // The map entry appears only when this task runs; a show whose UI task runs
                    // before this put finds no entry and does nothing.
                    mPopWebViewMap.put(finalIndexId, webView);
                }
            });

            HashMap<Object, Object> map = new HashMap<>();
            // JavaScript receives the id as data, for example {"popupId":"popId3"}.
            map.put("popupId", finalIndexId);
            responseData.setData(map);
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            int errorMsg = ErrorResponseData.RESPONSE_ARGS_INVALID;
            errorResponseData.setErrorCode(mContext == null ? ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID : errorMsg);
            return errorResponseData;
        }
        return responseData;
    }


    /**
     * 销毁 webview 弹窗
     *
     * @param data 被销毁 webview id
     * @return 成功或失败
     */
    @JavascriptInterface
    public ResponseData destroy(Object data) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        if (data != null) {
            JSONObject dataObj = JSON.parseObject(data.toString());
            final String popupId = dataObj.getString("popupId");
            // Only the WebView is destroyed here; a dialog currently showing it is not dismissed.
            // An empty popupId still returns success.
            if (!TextUtils.isEmpty(popupId)) {
               mContext.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       WebView webView = mPopWebViewMap.remove(popupId);
                       if (webView != null) {
                           webView.destroy();
                       }
                   }
               });
            }
        } else {
            int errorMsg = ErrorResponseData.RESPONSE_ARGS_INVALID;
            // A null context gives RESPONSE_WEB_CONTAINER_INVALID; otherwise null data gives
            // RESPONSE_ARGS_INVALID.
            int error = mContext == null ? ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID : errorMsg;
            ErrorResponseData errorResponse = new ErrorResponseData();
            errorResponse.setErrorCode(error);
            return errorResponse;
        }
        return responseData;
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostStop() {

    }

    /**
     * 显示WebView弹窗
     *
     * @param data     显示webview 的属性值
     * @param handler  弹窗数据回调
     */
    @JavascriptInterface
    public void show(final Object data, final CompletionHandler handler) {
        if (data != null) {
            final ShowData showData = JSON.parseObject(data.toString(), ShowData.class);
            if (mContext != null && mContext.getCurrentActivity() != null
                    && showData != null && !TextUtils.isEmpty(showData.popupId)) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Acts only for ids that create has stored and destroy has not removed;
                        // otherwise nothing happens and the handler is never called.
                        if (mPopWebViewMap.containsKey(showData.popupId)) {
                            FragmentManager manager = mContext.getCurrentActivity().getFragmentManager();
                            DialogFragment popDialogFragment = (DialogFragment) manager.findFragmentByTag(showData.popupId);
                            // The old fragment's dismiss listener is replaced with an empty one
                            // before dismissing. Otherwise its removeCallBack for the same id
                            // could delete the callback registered just below.
                            if (popDialogFragment != null) {
                                //关闭相同id的弹窗
                                if (popDialogFragment instanceof WebViewDialogFragment) {
                                    ((WebViewDialogFragment) popDialogFragment).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    });
                                }
                                popDialogFragment.dismiss();
                            }

                            // Each value the popup sends on the bus under this id is forwarded to
                            // the handler as progress data; calls with no arguments are ignored.
                            mSimpleDataBus.registerCallback(showData.popupId, new Callback() {
                                @Override
                                public void invoke(Object... args) {
                                    if (args != null && args.length > 0) {
                                        handler.setProgressData( args[0]);
                                    }
                                }
                            });

                            WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
                            // A width or height of 0 means the full screen dimension; any other
                            // value is a fraction, truncated to whole pixels. On a 1080-pixel-wide
                            // screen, width 0.8 gives 864.
                            int width = showData.width == 0.0 ? mContext.getResources().getDisplayMetrics().widthPixels : (int) (mContext.getResources().getDisplayMetrics().widthPixels * showData.width);
                            int height = showData.height == 0.0 ? mContext.getResources().getDisplayMetrics().heightPixels : (int) (mContext.getResources().getDisplayMetrics().heightPixels * showData.height);

                            webViewDialogFragment.showPopup(manager, new WebViewDialogFragment.Builder()
                                    .setGravity(showData.position)
                                    .setHeight(height)
                                    .setWidth(width)
                                    .setMask(showData.mask)
                                    .setMaskClosable(showData.maskClosable)
                                    .setTransparent(showData.transparent)
                                    .setPopupId(showData.popupId)
                                    .setWebView((WebView) mPopWebViewMap.get(showData.popupId)));

                            // Dismissing the dialog removes the bus callback, so after closing,
                            // values from the popup no longer reach this handler.
                            webViewDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    mSimpleDataBus.removeCallBack(showData.popupId);
                                }
                            });
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onHostDestroy() {
        // Each WebView still in the map is destroyed when the host is destroyed, whether or not it
        // was ever shown.
        if (mPopWebViewMap.size() > 0) {
            Iterator<Map.Entry<String, ThingWebview>> iterator = mPopWebViewMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ThingWebview> next = iterator.next();
                next.getValue().destroy();
            }
        }
    }
}
