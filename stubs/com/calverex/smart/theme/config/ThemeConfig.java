// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme.config;

import java.util.HashMap;
import java.util.Map;

/** Dimensions of the theme in dp by token; no theme config is loaded here, so none are set. */
public class ThemeConfig {
    private static final Map<String, Float> DIMENS = new HashMap<>();

    public static float getDimen(String token) {
        Float value = DIMENS.get(token);
        return value != null ? value : 0f;
    }
}
