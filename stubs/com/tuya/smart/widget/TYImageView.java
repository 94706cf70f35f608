// Stand-in for the device SDK class TYImageView (skeleton)
package com.tuya.smart.widget;

public class TYImageView {
}
