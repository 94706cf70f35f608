// Stand-in for the device SDK class DrawableBuilder (skeleton)
package com.tuya.smart.drawable.builder;

public class DrawableBuilder {
}
