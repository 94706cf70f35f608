// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Colours of the SDK's toasts. The default is light text on a dark rounded panel; the "dark" and
 * "light" themes are known, any other theme id is not.
 */
public class ToastUtils {
    public static final String THEME_DARK = "dark";
    public static final String THEME_LIGHT = "light";

    /** Tells whether the title theme was applied. */
    public interface ThemeResultCallback {
        void onResult(boolean applied);
    }

    private static void panel(View root, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * root.getResources().getDisplayMetrics().density);
        root.setBackground(background);
    }

    public static void defaultTheme(View root) {
        panel(root, 0xCC000000);
    }

    public static void setViewTheme(Context context, String themeId, View root) {
        if (THEME_LIGHT.equals(themeId)) {
            panel(root, 0xF2FFFFFF);
        } else if (THEME_DARK.equals(themeId)) {
            panel(root, 0xCC000000);
        }
    }

    /** Sets the title colour of the theme; fallbackThemeId is used when themeId is not known. */
    public static void setTitleTheme(String themeId, TextView title, String fallbackThemeId, ThemeResultCallback callback) {
        String id = THEME_LIGHT.equals(themeId) || THEME_DARK.equals(themeId) ? themeId : fallbackThemeId;
        boolean applied = THEME_LIGHT.equals(id) || THEME_DARK.equals(id);
        if (applied) {
            title.setTextColor(THEME_LIGHT.equals(id) ? Color.BLACK : Color.WHITE);
        }
        callback.onResult(applied);
    }
}
