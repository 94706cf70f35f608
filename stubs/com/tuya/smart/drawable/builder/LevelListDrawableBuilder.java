// Stand-in for the device SDK class LevelListDrawableBuilder (skeleton)
package com.tuya.smart.drawable.builder;

public class LevelListDrawableBuilder {
}
