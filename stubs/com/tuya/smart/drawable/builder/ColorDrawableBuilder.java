// Stand-in for the device SDK class ColorDrawableBuilder (skeleton)
package com.tuya.smart.drawable.builder;

public class ColorDrawableBuilder {
}
