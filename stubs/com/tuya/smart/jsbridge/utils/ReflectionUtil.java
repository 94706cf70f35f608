// Stand-in for the device SDK class ReflectionUtil (skeleton)
package com.tuya.smart.jsbridge.utils;

public class ReflectionUtil {
}
