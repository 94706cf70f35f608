// Stand-in for the device SDK class TYTextView (skeleton)
package com.tuya.smart.widget;

public class TYTextView {
}
