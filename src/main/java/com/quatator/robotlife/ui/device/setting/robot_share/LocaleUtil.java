package com.quatator.robotlife.ui.device.setting.robot_share;

import java.util.Locale;

/**
 * Language checks for the share texts.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
