// Stand-in for the device SDK class UrlMatchUtils (skeleton)
package com.tuya.smart.jsbridge.utils;

public class UrlMatchUtils {
}
