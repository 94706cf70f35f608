/*
 * Exposes navigation-bar controls to page JavaScript: background color, toolbar visibility, title,
 * and a tappable right-hand item with an optional badge. The synchronous methods return a
 * ResponseData at once. When something is wrong they return an ErrorResponseData instead, carrying
 * a container-invalid code when mContext is null or an args-invalid code for missing input. The
 * two right-item methods keep their CompletionHandler inside a click listener, so a single
 * JavaScript call can receive a callback on every later tap of the item.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.NavUtil;
import com.calverex.smart.jsbridge.jscomponent.util.PageUtil;
import com.calverex.smart.jsbridge.jscomponent.util.SuccessUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import org.json.JSONObject;

public class NavJSComponent extends JSComponent {

    public NavJSComponent(HybridContext eventSource) {
        super(eventSource);
    }

    @Override
    public String getName() {
        return "plugin.nav";
    }

    @JavascriptInterface
    public ResponseData setBgColor(Object data) {
        // The success response is built first but returned only when mContext exists. Data is cast
        // straight to String, so the color must arrive as a string.
        ResponseData successData = ResponseDataUtil.buildResponse(true);
        if (mContext != null) {
            NavUtil.setToolbarBgColor(mContext, (String) data);
        } else {
            ErrorResponseData responseData = new ErrorResponseData();
            responseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            return responseData;
        }
        return successData;

    }
    
    @JavascriptInterface
    public ResponseData setHidden(Object data) {
        // Data is checked before the context, so null data reports RESPONSE_ARGS_INVALID even when
        // mContext is also null.
        ResponseData responseData = new ResponseData();
        if (data != null) {
            if (mContext != null) {
                responseData.setSuccess(true);
                boolean hide = (Boolean) data;
                // The Boolean picks the action id: true sends navigator_hide_toolbar_action, and
                // false sends navigator_show_toolbar_action.
                PageUtil.setHidden(mContext, hide ? R.id.navigator_hide_toolbar_action: R.id.navigator_show_toolbar_action);
                return responseData;
            } else {
                ErrorResponseData errorData = new ErrorResponseData();
                errorData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
                return errorData;
            }
        } else {
            ErrorResponseData errorData = new ErrorResponseData();
            errorData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorData;
        }
    }

    @JavascriptInterface
    public void setRightItem(Object data, final CompletionHandler handler) {
        String text = (String) data;
        // Nothing is returned to JavaScript at call time; each tap sends a fresh ResponseData to
        // the same handler through SuccessUtil.success.
        NavUtil.setRightTitleWithAction(mContext, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResponseData responseData = new ResponseData();
                SuccessUtil.success(responseData, null, handler, false);
            }
        });

    }

    @JavascriptInterface
    public void setRightItemAndBadge(final Object data, final CompletionHandler handler) {
        if (mContext != null) {
            // Posted to the UI thread because JavascriptInterface methods run on a WebView
            // background thread, while the navigator component changes views.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String text = "";
                    boolean showTag = false;
                    if (data != null) {
                        // Defaults are an empty title and no badge. Any parse failure is
                        // swallowed, so fields read before it are kept: {"title":"Edit"} yields
                        // text "Edit" and showTag false.
                        try {
                            JSONObject dataObj = (JSONObject) data;
                            text = dataObj.getString("title");
                            showTag = dataObj.getBoolean("badge");
                        } catch (Exception e) {

                        }

                    }
                    // The action receives the title, the badge flag and the click listener
                    // positionally, in this order.
                    Object[] params = new Object[] {text, showTag, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResponseData responseData = new ResponseData();
                            SuccessUtil.success(responseData, null, handler, false);
                        }
                    }};
                    mContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_set_righturl_notification_clickurl_action, params);
                }
            });
        }
    }
    @JavascriptInterface
    public ResponseData setTitle(Object data) {
        ResponseData responseData = new ResponseData();
        String title = (String) data;
        // TextUtils.isEmpty treats null and "" alike, so both return RESPONSE_ARGS_INVALID without
        // touching the title.
        if (!TextUtils.isEmpty(title)){
            NavUtil.setTitle(mContext, title);
            responseData.setSuccess(true);
            return responseData;
        } else {
            ErrorResponseData errorData = new ErrorResponseData();
            errorData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorData;
        }
    }
}
