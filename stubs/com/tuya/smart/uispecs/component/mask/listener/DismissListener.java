// Stand-in for the device SDK class DismissListener (skeleton)
package com.tuya.smart.uispecs.component.mask.listener;

public class DismissListener {
}
