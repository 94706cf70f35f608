// Stand-in for the device SDK class MaskDismissCallback (skeleton)
package com.tuya.smart.uispecs.component.mask.listener;

public class MaskDismissCallback {
}
