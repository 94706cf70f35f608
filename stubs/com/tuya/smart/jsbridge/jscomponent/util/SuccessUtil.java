// Stand-in for the device SDK class SuccessUtil (skeleton)
package com.tuya.smart.jsbridge.jscomponent.util;

public class SuccessUtil {
}
