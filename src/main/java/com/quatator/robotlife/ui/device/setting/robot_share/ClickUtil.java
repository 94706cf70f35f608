package com.quatator.robotlife.ui.device.setting.robot_share;

import android.view.View;

/**
 * Drops a second click that comes within half a second of the last accepted one.
 */
public final class ClickUtil {

    private static final long MIN_INTERVAL_MS = 500L;
    private static long lastClickTime;

    private ClickUtil() {
    }

    public static boolean isValidClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
