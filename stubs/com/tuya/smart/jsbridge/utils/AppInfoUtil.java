// Stand-in for the device SDK class AppInfoUtil (skeleton)
package com.tuya.smart.jsbridge.utils;

public class AppInfoUtil {
}
