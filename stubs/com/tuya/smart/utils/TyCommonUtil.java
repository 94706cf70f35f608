// Stand-in for the device SDK class TyCommonUtil (skeleton)
package com.tuya.smart.utils;

public class TyCommonUtil {
}
