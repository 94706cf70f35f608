// Stand-in for the device SDK class DensityUtil (skeleton)
package com.tuya.smart.utils;

public class DensityUtil {
}
