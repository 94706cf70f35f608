// Stand-in for the device SDK class ITYCommonPopoverOptionIcon (skeleton)
package com.tuya.smart.widget.common.popover.option.icon;

public class ITYCommonPopoverOptionIcon {
}
