// Stand-in for the device SDK class TYFontUtils (skeleton)
package com.tuya.smart.utils;

public class TYFontUtils {
}
