// Stand-in for the device SDK class TransitionDrawableBuilder (skeleton)
package com.tuya.smart.drawable.builder;

public class TransitionDrawableBuilder {
}
