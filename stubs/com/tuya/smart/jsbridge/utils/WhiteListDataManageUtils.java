// Stand-in for the device SDK class WhiteListDataManageUtils (skeleton)
package com.tuya.smart.jsbridge.utils;

public class WhiteListDataManageUtils {
}
