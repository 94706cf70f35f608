// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.util;

import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;

public class SuccessUtil {
    public static void success(ResponseData a0, Object a1, CompletionHandler<Object> a2, boolean a3) { }
}
