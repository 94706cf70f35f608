// Stand-in for the device SDK class ToolbarActionType (skeleton)
package com.tuya.smart.widget.common.toolbar.bean;

public enum ToolbarActionType {
    DEFAULT
}
