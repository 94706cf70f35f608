package com.quatator.robotlife.ui.device.setting.robot_share;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Picks the dark or the light variant of a resource by the app's night mode.
 */
public final class ThemeUtil {

    private ThemeUtil() {
    }

    public static int getThemeRes(int darkRes, int lightRes) {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? darkRes : lightRes;
    }
}
