// Stand-in for the device SDK class TYCommonButton (skeleton)
package com.tuya.smart.widget.common.button;

public class TYCommonButton {
}
