// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stream user names by client key, and the local key of the login a client type connects with.
 * No cloud login exists here, so no local key is given.
 */
public class UserNameHelper {
    private static final Map<String, String> USER_NAMES = new ConcurrentHashMap<>();

    public static String getUserName(String key) {
        return USER_NAMES.get(key);
    }

    public static void putUserName(String key, String userName) {
        if (key != null && userName != null) {
            USER_NAMES.put(key, userName);
        }
    }

    public static String getLocalKey(int clientType, String deviceId) {
        return "";
    }
}
