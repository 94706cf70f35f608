// Stand-in for the device SDK class RippleDrawableBuilder (skeleton)
package com.tuya.smart.drawable.builder;

public class RippleDrawableBuilder {
}
