// Stand-in for the device SDK's bridge answer helper: completes a call with a success answer.
package com.tuya.smart.jsbridge.jscomponent.util;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

public final class SuccessUtil {
    /** keepAlive: the page keeps listening, so the answer goes as progress data. */
    public static void success(ResponseData data, Object value, CompletionHandler<Object> handler, boolean keepAlive) {
        data.setSuccess(true);
        data.setData(value);
        if (keepAlive) {
            handler.setProgressData(JSON.toJSON(data));
        } else {
            handler.complete(JSON.toJSON(data));
        }
    }
}
