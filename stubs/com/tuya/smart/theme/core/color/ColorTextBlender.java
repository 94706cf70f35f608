// Stand-in for the device SDK class ColorTextBlender (skeleton)
package com.tuya.smart.theme.core.color;

public class ColorTextBlender {
}
