// Stand-in for the device SDK class ClipDrawableBuilder (skeleton)
package com.tuya.smart.drawable.builder;

public class ClipDrawableBuilder {
}
