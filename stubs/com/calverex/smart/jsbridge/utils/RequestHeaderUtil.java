// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestHeaderUtil {
    /** Headers sent with a page that the container opens. */
    public static Map<String, String> generateHeader() {
        Map<String, String> h = new HashMap<>();
        h.put("Accept-Language", Locale.getDefault().toLanguageTag());
        return h;
    }
}
