// Stand-in for the device SDK class TYThemeUtil (skeleton)
package com.tuya.smart;

public class TYThemeUtil {
}
