// Stand-in for the device SDK class ToolbarIcon (skeleton)
package com.tuya.smart.uispecs.component.toolbar;

public class ToolbarIcon {
}
