// Stand-in for the device SDK class ToolbarBean (skeleton)
package com.tuya.smart.widget.common.toolbar.bean;

public class ToolbarBean {
}
