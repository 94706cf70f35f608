// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.util;

import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;

public class InvalidUtil {
    public static void invalidate(ErrorResponseData a0, String a1, CompletionHandler<Object> a2) { }
    public static void invalidate(ErrorResponseData a0, String a1, CompletionHandler<Object> a2, boolean a3) { }
}
