// Stand-in for the device SDK class TextType (skeleton)
package com.tuya.smart.widget.common.toolbar.bean;

public enum TextType {
    DEFAULT
}
