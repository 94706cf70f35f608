// Stand-in for the device SDK class SecuritySharePreferencesUtil (skeleton)
package com.tuya.smart.jsbridge.utils;

public class SecuritySharePreferencesUtil {
}
