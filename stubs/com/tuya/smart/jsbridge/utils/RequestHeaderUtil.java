// Stand-in for the device SDK class RequestHeaderUtil (skeleton)
package com.tuya.smart.jsbridge.utils;

public class RequestHeaderUtil {
}
