/*
 * Holds a static map from Config.AppType codes to app id strings. The map is filled once when the
 * class loads, and callers look up an id by type or check whether a type has an entry.
 */
package com.quatator.robotlife.wxapi;

import com.quatator.library.base.Config;

import java.util.HashMap;
import java.util.Map;

public class TenXunConfig {

    public static final Map<Integer, String> appIdsByType = new HashMap<>();

    static {
        appIdsByType.put(Config.AppType.Lefant, "YOUR_APP_ID_1");
        appIdsByType.put(Config.AppType.OKP, "YOUR_APP_ID_2");
        appIdsByType.put(Config.AppType.USEER, "YOUR_APP_ID_3");

    }

    /**
     * Returns null when appType has no entry; isValidAppType tells that case apart from a mapped
     * one.
     */
    public static String getAppId(int appType) {
        return  appIdsByType.get(appType);
    }

    public static boolean isValidAppType(int appType) {
        return appIdsByType.containsKey(appType);
    }
}
