// Stand-in for the device SDK class TYToastManager (skeleton)
package com.tuya.smart.widget.toast;

public class TYToastManager {
}
