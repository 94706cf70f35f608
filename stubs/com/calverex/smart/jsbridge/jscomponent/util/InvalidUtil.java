// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.util;

import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;

public class InvalidUtil {
    public static void invalidate(ErrorResponseData data, int code, CompletionHandler<Object> handler) { invalidate(data, code, handler, false); }
    public static void invalidate(ErrorResponseData data, int code, CompletionHandler<Object> handler, boolean keep) { data.setSuccess(false); data.setErrorCode(code); if (handler != null) handler.complete(com.alibaba.fastjson.JSON.toJSON(data)); }
}
