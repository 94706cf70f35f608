// Stand-in for the device SDK's host matcher: index of the allow-list pattern that matches a host, and whether one does.
package com.tuya.smart.jsbridge.utils;

import android.util.Pair;

import com.tuya.smart.jsbridge.data.WhiteListData;

public final class UrlMatchUtils {
    public static Pair<Integer, Boolean> match(WhiteListData data, String host) {
        if (data != null && data.include != null && host != null) {
            for (int i = 0; i < data.include.size(); i++) {
                String pattern = data.include.get(i);
                if (pattern.startsWith("*.") ? host.endsWith(pattern.substring(1)) || host.equals(pattern.substring(2)) : host.equals(pattern)) {
                    return new Pair<>(i, true);
                }
            }
        }
        return new Pair<>(-1, false);
    }
}
