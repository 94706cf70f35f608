// Stand-in for the device SDK class MaskFragment (skeleton)
package com.tuya.smart.uispecs.component.mask.fragment;

public class MaskFragment {
}
