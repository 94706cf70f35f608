// Stand-in for the device SDK class TYPickerController (skeleton)
package com.tuya.smart.widget;

public class TYPickerController {
}
