// Stand-in for the device SDK class MaskBean (skeleton)
package com.tuya.smart.uispecs.component.mask.bean;

public class MaskBean {
}
