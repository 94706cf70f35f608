// Stand-in for the device SDK class SwitchButton (skeleton)
package com.tuya.smart.uispecs.component;

public class SwitchButton {
}
