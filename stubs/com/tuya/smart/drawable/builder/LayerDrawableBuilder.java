// Stand-in for the device SDK class LayerDrawableBuilder (skeleton)
package com.tuya.smart.drawable.builder;

public class LayerDrawableBuilder {
}
