// Stand-in for the device SDK class StringUtils (skeleton)
package com.tuya.smart.utils;

public class StringUtils {
}
