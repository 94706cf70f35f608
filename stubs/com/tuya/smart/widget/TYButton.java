// Stand-in for the device SDK class TYButton (skeleton)
package com.tuya.smart.widget;

public class TYButton {
}
