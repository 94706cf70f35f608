// Stand-in for the device SDK class ApplicationUtil (skeleton)
package com.tuya.smart.utils;

public class ApplicationUtil {
}
