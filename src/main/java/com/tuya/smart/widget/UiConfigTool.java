/*
 * Caches one popup style config, loaded by theme name into a static field, and reads the cancel
 * button's background color, corner radius, text color, font size and font style from it. The
 * getters depend on an earlier getConfig call and return 0 while nothing is loaded.
 */
package com.tuya.smart.widget;

import android.text.TextUtils;

import com.tuya.smart.loader.UiConfigLoader;
import com.tuya.smart.utils.TYColorUtils;
import com.tuya.smart.utils.TYDimenUtils;
import com.tuya.smart.utils.TYFontUtils;

class UiConfigTool {

    /**
     * Shared by all callers; a later getConfig with another theme replaces it for everyone.
     */
    private static PopWindowBean popWindowBean;

    public UiConfigTool() {}

    public static PopWindowBean getConfig(String theme) {

        // An empty or null theme keeps the previously loaded config, so the return value may be
        // stale or null.
        if (!TextUtils.isEmpty(theme)) {
            popWindowBean = UiConfigLoader.getConfig(theme, PopWindowBean.class);
        }

        return popWindowBean;
    }

    public static int getBgColor() {
        if (popWindowBean != null) {
            return TYColorUtils.getColor(popWindowBean.cancelBackgroundColor);
        }
        return 0;
    }

    public static int getRadius() {
        if (popWindowBean != null) {
            return Math.round(TYDimenUtils.getCorner(popWindowBean.cornerRadius));

        }
        return 0;
    }

    public static int getTextColor() {
        if (popWindowBean != null) {
            return TYColorUtils.getColor(popWindowBean.cancelColor);

        }
        return 0;
    }

    public static int getTextSize() {
        if (popWindowBean != null) {
            // The parsed font holds the size at index 0 and the style at index 1; getTextStyle
            // reads index 1 of the same parse.
            int[] result = TYFontUtils.getFont(popWindowBean.cancelFont);
            return result[0];
        }
        return 0;
    }

    public static int getTextStyle() {
        if (popWindowBean != null) {
            int[] result = TYFontUtils.getFont(popWindowBean.cancelFont);
            return result[1];
        }
        return 0;
    }
}
