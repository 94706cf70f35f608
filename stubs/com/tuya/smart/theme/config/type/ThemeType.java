// Stand-in for the device SDK class ThemeType (skeleton)
package com.tuya.smart.theme.config.type;

public enum ThemeType {
    APP_FONT
}
