// Stand-in for the device SDK class TYPicker (skeleton)
package com.tuya.smart.widget;

public interface TYPicker {
}
