/*
 * Page-level operations for JavaScript: moving through history, tagging the page, closing this
 * page or other pages, opening links, routes or URLs, and reloading. Work that touches the WebView
 * is posted to the UI thread and sent to the webview component through
 * getComponentManager().doAction with an action id. Those methods report success as soon as the
 * task is posted. The exception is goBackOrForward, which waits for the action's result and
 * answers through its CompletionHandler. Batch closing posts one WebPageCloseEventModel per flag
 * on the SDK event bus, and setFlag stores such a tag on this page's context.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.anno.ThingWebPlugin;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.event.WebPageCloseEventModel;
import com.calverex.smart.jsbridge.jscomponent.util.PageUtil;
import com.tuya.smart.jsbridge.jscomponent.util.TokenUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.sdk.ThingSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ThingWebPlugin(pluginName = PageJSComponent.WEB_PLUGIN_PAGE_NAME)
public class PageJSComponent extends JSComponent {
    public static final String WEB_PLUGIN_PAGE_NAME = "plugin.page";
    /**
     * Error code sent to JavaScript when the webview go-page action returns false.
     */
    private static final int OUT_OF_PAGES_INDEX = 2011;


    public PageJSComponent(HybridContext eventSource) {
        super(eventSource);
    }

    @Override
    public String getName() {
        return WEB_PLUGIN_PAGE_NAME;
    }

    @JavascriptInterface
    public void goBackOrForward(final Object data, final CompletionHandler<Object> handler) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Data is forwarded unchanged, and the action's result is read as a Boolean.
                    // True yields a success response; false yields an ErrorResponseData carrying
                    // OUT_OF_PAGES_INDEX.
                    Object result = mContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_go_page_action, data);
                    ResponseData responseData;
                    if ((Boolean)result) {
                        responseData = new ResponseData();
                        responseData.setSuccess(true);
                    } else {
                        ErrorResponseData errorData = new ErrorResponseData();
                        errorData.setErrorCode(OUT_OF_PAGES_INDEX);
                        responseData = errorData;
                    }
                    // The handler is completed only inside the posted task, so with a null
                    // mContext it is never called.
                    handler.complete(JSON.toJSON(responseData));
                }
            });
        }
    }

    @JavascriptInterface
    public ResponseData setFlag(final Object data) {
        ResponseData successResponse = new ResponseData();
        if (mContext != null) {
            // String.valueOf turns null data into the text "null", so a null argument still sets a
            // tag.
            String tag = String.valueOf(data);
            mContext.setPageTag(tag);
            successResponse.setSuccess(true);
            return successResponse;
        } else {
            ErrorResponseData responseData = new ErrorResponseData();
            responseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            return responseData;
        }
    }

    @JavascriptInterface
    public ResponseData close(Object data) {
        ResponseData successResponse = new ResponseData();
        if (mContext != null) {
            successResponse.setSuccess(true);
            // The success response is returned after finishActivity has been requested.
            PageUtil.finishActivity(mContext);
            return successResponse;
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            return errorResponseData;
        }
    }

    @JavascriptInterface
    public ResponseData batchClose(Object data) {
        ResponseData successResponse = new ResponseData();
        if (mContext != null) {
            // Expects an object shaped like {"flags":[...]}. A missing or non-array "flags" key
            // throws JSONException, which maps to RESPONSE_ARGS_INVALID.
            JSONObject jsonObject = (JSONObject) data;
            try {
                JSONArray array = jsonObject.getJSONArray("flags");
                // An empty array skips setSuccess, so a plain ResponseData is returned without the
                // success flag set.
                if (array != null && array.length() > 0) {
                    successResponse.setSuccess(true);
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        String flag = array.getString(i);
                        // Empty entries are skipped: {"flags":["a","","b"]} posts two close
                        // events, one for "a" and one for "b".
                        if (!TextUtils.isEmpty(flag)) {
                            ThingSdk.getEventBus().post(new WebPageCloseEventModel(flag));
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorResponseData errorResponseData = new ErrorResponseData();
                errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
                return errorResponseData;
            }
            return successResponse;
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            return errorResponseData;
        }
    }

    @JavascriptInterface
    public ResponseData openExternalLink(final Object data) {
        ResponseData successResponse = new ResponseData();
        if (mContext != null && data != null && !TextUtils.isEmpty((String) data)) {
            PageUtil.openExternalLink(mContext, (String) data);
            successResponse.setSuccess(true);
            return successResponse;
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            // Invalid data takes precedence over a missing context. A null context with a
            // non-empty URL gives RESPONSE_WEB_CONTAINER_INVALID, while a null context with ""
            // gives RESPONSE_ARGS_INVALID.
            int error = mContext == null ? ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID : ErrorResponseData.RESPONSE_ARGS_INVALID;
            errorResponseData.setErrorCode(data == null || TextUtils.isEmpty((String) data) ? ErrorResponseData.RESPONSE_ARGS_INVALID : error);
            return errorResponseData;
        }

    }

    @JavascriptInterface
    public ResponseData openRouter(Object data) {
        ResponseData successResponse = new ResponseData();
        if (mContext != null) {
            successResponse.setSuccess(true);
            // The route string is passed to PageUtil.openRouter without any emptiness check.
            PageUtil.openRouter(mContext, (String) data);
            return successResponse;
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            return errorResponseData;
        }
    }

    @JavascriptInterface
    public ResponseData openUrl(final Object data) {
        ResponseData successResponse = new ResponseData();
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_url_action, data);
                }
            });
            // Success is returned before the posted load runs, so it confirms only that the
            // request was queued.
            successResponse.setSuccess(true);
            return successResponse;
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            return errorResponseData;
        }
    }

    @JavascriptInterface
    public ResponseData reload(Object data) {
        ResponseData successResponse = new ResponseData();
        if (mContext != null) {
            successResponse.setSuccess(true);
            //  刷新H5 页面时删除 token
            TokenUtil.clean();
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reload action takes no payload, so the incoming data is ignored.
                    mContext.getComponentManager().doAction(R.id.webview_component, R.id.webbview_reload_action, null);
                }
            });
            return successResponse;
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            return errorResponseData;
        }
    }
}
