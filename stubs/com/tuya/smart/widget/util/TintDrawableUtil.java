// Stand-in for the device SDK class TintDrawableUtil (skeleton)
package com.tuya.smart.widget.util;

public class TintDrawableUtil {
}
