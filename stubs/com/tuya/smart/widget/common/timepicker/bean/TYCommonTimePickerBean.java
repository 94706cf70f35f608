// Stand-in for the device SDK class TYCommonTimePickerBean (skeleton)
package com.tuya.smart.widget.common.timepicker.bean;

public interface TYCommonTimePickerBean {
}
