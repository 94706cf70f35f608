// Stand-in for the device SDK class TYSwitch (skeleton)
package com.tuya.smart.widget;

public class TYSwitch {
}
