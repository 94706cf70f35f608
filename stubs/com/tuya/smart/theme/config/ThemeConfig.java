// Stand-in for the device SDK class ThemeConfig (skeleton)
package com.tuya.smart.theme.config;

public class ThemeConfig {
}
