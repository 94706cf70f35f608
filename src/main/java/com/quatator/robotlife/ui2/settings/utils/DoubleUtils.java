/*
 * Debounces clicks by comparing the current time with a static timestamp that both overloads
 * share, so a click checked through either one starts the window for the other.
 */
package com.quatator.robotlife.ui2.settings.utils;

public class DoubleUtils {
    public static final long DOUBLE_CLICK_INTERVAL = 600;//快速点击间隔
    public static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the window runs from the last
        // accepted click. The first call compares against 0 and passes.
        if (timeD < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
