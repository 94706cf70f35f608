// Stand-in for the device SDK class StateListDrawableBuilder2 (skeleton)
package com.tuya.smart.drawable.builder;

public class StateListDrawableBuilder2 {
}
