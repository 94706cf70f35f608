// Stand-in for the device SDK class ColorUtil (skeleton)
package com.tuya.smart.theme.config.util;

public class ColorUtil {
}
