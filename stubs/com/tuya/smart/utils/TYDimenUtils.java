// Stand-in for the device SDK class TYDimenUtils (skeleton)
package com.tuya.smart.utils;

public class TYDimenUtils {
}
