package com.quatator.robotlife.ui.device.bind_process;

/**
 * Why the chosen Wi-Fi needs a warning before pairing; NewConfimDialog picks its tip text from it.
 */
public enum WifiCheckType {
    /** The SSID has quotes. */
    SUPPORT_5G_WITH_QUOTATION,
    /** The device has no 5G and the SSID has both a 5G name and quotes. */
    NOT_SUPPORT_5G_WITH_5G_NAME_AND_QUOTATION,
    /** The device has no 5G and the SSID has a 5G name, or the phone's band is wrong. */
    NOT_SUPPORT_5G_WITH_5G_NAME_OR_WRONG_SPECTRUM
}
