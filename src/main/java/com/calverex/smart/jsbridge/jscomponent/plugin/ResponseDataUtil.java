/*
 * Creates a ResponseData with its success flag set, which the bridge methods then fill in or
 * return directly.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import com.calverex.smart.jsbridge.data.ResponseData;

public final class ResponseDataUtil {

    public static ResponseData buildResponse(boolean isSuccess) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(isSuccess);
        return responseData;
    }
}
