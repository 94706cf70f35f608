/*
 * Shared values for the settings screens: a seven-day interval in milliseconds, a header string,
 * preference key names, and a one-bit flag.
 */
package com.quatator.robotlife.ui2.settings.utils;

public class Constants {
    /**
     * 7 × 24 × 3600 × 1000 = 604800000 ms; the trailing L makes the last multiplication long.
     */
    public static final long INTERVAL_TIME = 7 * 24 * 3600 * 1000L;
    public static final String TU_YA_HEADER_UPPER_CASE = "AA00";

    public static final String ONLY_ONCE = "only_once";
    public static final String CLEAR_CONSUMABLES_DATA = "clear_consumables_data";
    public static final String POPUP_CONFIRM_TIME = "popup_confirm_time";
    public static final String SHOW_POINTS_GO_MALL_DIALOG = "show_points_go_mall_dialog";

    /**
     * Bit 0, value 1, the single-bit form that CommonUtil's addState, removeState and hasState
     * combine.
     */
    public static final long Instructions = 1L << 0;
}
