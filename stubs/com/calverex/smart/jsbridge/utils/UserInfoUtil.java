// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoUtil {
    /** The cloud user that a page sees; without the cloud there is none, so it has no fields. */
    public static Map<String, Object> genTemporaryUser() { return new HashMap<>(); }
}
