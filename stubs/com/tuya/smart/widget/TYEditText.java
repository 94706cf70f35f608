// Stand-in for the device SDK class TYEditText (skeleton)
package com.tuya.smart.widget;

public class TYEditText {
}
