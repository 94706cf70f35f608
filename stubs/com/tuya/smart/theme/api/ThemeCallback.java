// Stand-in for the device SDK class ThemeCallback (skeleton)
package com.tuya.smart.theme.api;

public interface ThemeCallback {
}
