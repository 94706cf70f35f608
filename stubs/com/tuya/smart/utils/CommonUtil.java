// Stand-in for the device SDK class CommonUtil (skeleton)
package com.tuya.smart.utils;

public class CommonUtil {
}
