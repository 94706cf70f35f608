// Stand-in for the device SDK class TYColorUtils (skeleton)
package com.tuya.smart.utils;

public class TYColorUtils {
}
