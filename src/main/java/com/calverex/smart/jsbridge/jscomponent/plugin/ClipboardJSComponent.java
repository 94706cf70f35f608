/*
 * Reads and writes the system clipboard for web pages through ClipboardUtil, returning a
 * ResponseData synchronously.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.jscomponent.util.ClipboardUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class ClipboardJSComponent extends JSComponent {
    public ClipboardJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "plugin.clipboard";
    }

    /**
     * A failed read swaps in an ErrorResponseData holding the exception message. The data is still
     * set, to the empty string, because copyContent keeps its initial value.
     */
    @JavascriptInterface
    public ResponseData read(Object args) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        String copyContent = "";
        try {
            copyContent = ClipboardUtil.readFromClipBoard(mContext);
        } catch (Exception e) {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorMsg(e.getMessage());
            responseData = errorResponseData;
        }
        responseData.setData(copyContent);

        return responseData;
    }

    /**
     * The argument is cast straight to String and written. A null argument returns an error with
     * success false and RESPONSE_ARGS_INVALID.
     */
    @JavascriptInterface
    public ResponseData write(Object args) {
        ResponseData responseData = ResponseDataUtil.buildResponse(true);
        if (args != null) {
            ClipboardUtil.writeToClipboard(mContext, (String) args);
        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setSuccess(false);
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            return errorResponseData;
        }

        return responseData;
    }
}
