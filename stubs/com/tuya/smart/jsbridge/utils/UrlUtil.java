// Stand-in for the device SDK class UrlUtil (skeleton)
package com.tuya.smart.jsbridge.utils;

public class UrlUtil {
}
