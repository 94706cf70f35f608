// Stand-in for the device SDK class TYSimpleDraweeView (skeleton)
package com.tuya.smart.widget;

public class TYSimpleDraweeView {
}
