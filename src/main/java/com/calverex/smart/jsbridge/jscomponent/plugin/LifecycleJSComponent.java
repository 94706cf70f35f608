/*
 * Lets a web page subscribe to show and hide events of its host. onShow and onHide store the
 * page's completion handler, one per event, and each new call replaces the earlier handler. The
 * host callbacks then push progress data through those handlers: onHostResume for show and
 * onHostStop for hide. The "initial" flag in show events comes from a lifecycle status component
 * and is reported true only once.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.InvalidUtil;
import com.calverex.smart.jsbridge.jscomponent.util.SuccessUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.runtime.PageStatus;

import java.util.HashMap;

public class LifecycleJSComponent extends JSComponent implements LifecycleEventListener {
    /**
     * Written on the UI thread by onShow and onHide and read in the host callbacks; each stays
     * null until the page subscribes.
     */
    private CompletionHandler mOnShowHandler;
    private CompletionHandler mOnHideHandler;

    public LifecycleJSComponent(HybridContext hybridContext) {
        super(hybridContext);
        mContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "plugin.lifecycle";
    }

    /**
     * If the page is already shown, it gets an immediate success reply, and the handler is still
     * stored so later resumes reach it through progress data.
     */
    @JavascriptInterface
    public void onShow(Object args, CompletionHandler handler) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContext.getPageStatus() == PageStatus.ON_SHOW) {
                        // 若调用时page已经是onshow状态，需要主动返回
                        ResponseData responseData = new ResponseData();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("initial", isFirstInitial());
                        SuccessUtil.success(responseData, map, handler, false);
                    }

                    mOnShowHandler = handler;
                }
            });
        } else {
            // Without a context, the page gets a web-container-invalid error instead of a
            // subscription.
            InvalidUtil.invalidate(new ErrorResponseData(), ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler, true);
        }
    }

    /**
     * Mirrors onShow for the hidden state, with no data in the immediate reply.
     */
    @JavascriptInterface
    public void onHide(Object args, CompletionHandler handler) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContext.getPageStatus() == PageStatus.ON_HIDE) {
                        // 若调用时page已经是onhide状态，需要主动返回
                        ResponseData responseData = new ResponseData();
                        SuccessUtil.success(responseData, null, handler, false);
                    }

                    mOnHideHandler = handler;
                }
            });
        } else {
            InvalidUtil.invalidate(new ErrorResponseData(), ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler, true);
        }
    }

    /**
     * Fires on every resume while a show handler is stored, each time with a freshly read
     * "initial" flag.
     */
    @Override
    public void onHostResume() {
        if (mOnShowHandler != null) {
            ResponseData responseData = ResponseDataUtil.buildResponse(true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("initial", isFirstInitial());
            responseData.setData(map);
            mOnShowHandler.setProgressData(JSON.toJSON(responseData));
        }
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostStop() {
        if (mOnHideHandler != null) {
            // Hide events carry no data, so null is sent as the progress payload.
            mOnHideHandler.setProgressData(null);
        }
    }

    @Override
    public void onHostDestroy() {
        // Unregisters so no host callbacks arrive after destroy; the stored handlers are left as
        // they are.
        mContext.removeLifecycleEventListener(this);
    }

    /**
     * Reading the flag consumes it, because the first true result switches the status off. For
     * example, an immediate onShow reply reports initial true, and the next resume reports false.
     */
    private boolean isFirstInitial() {
        boolean isFirstInitial = (boolean) mContext.getComponentManager().getComponent(R.id.lifecycle_status_component).doAction(mContext, R.id.lifecycle_status_is_first_show_action, null);
        // 已经返回过一次，之后不再视为初始化
        if (isFirstInitial) {
            mContext.getComponentManager().getComponent(R.id.lifecycle_status_component).doAction(mContext, R.id.lifecycle_status_first_show_off_action, null);
        }

        return isFirstInitial;
    }
}
