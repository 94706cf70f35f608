package com.quatator.library.utils;

import com.quatator.library.base.Config;

/**
 * Picks the values that differ between the brands this code base builds.
 */
public class InitProjectDataUtils {

    /**
     * The default API host of this build's brand, see Config.APP_TYPE.
     */
    public static String getHost(String lefantHost, String okpHost, String useerHost) {
        if (Config.APP_TYPE == Config.AppType.OKP) {
            return okpHost;
        }
        if (Config.APP_TYPE == Config.AppType.USEER) {
            return useerHost;
        }
        return lefantHost;
    }
}
