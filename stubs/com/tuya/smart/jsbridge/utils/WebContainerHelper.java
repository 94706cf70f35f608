// Stand-in for the device SDK class WebContainerHelper (skeleton)
package com.tuya.smart.jsbridge.utils;

public class WebContainerHelper {
}
