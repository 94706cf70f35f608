// Stand-in for the device SDK's time picker contract.
package com.tuya.smart.widget.common.timepicker;

import com.tuya.smart.widget.common.timepicker.bean.TYCommonTimePickerBean;

public interface ITYCommonTimePicker {
    int getPickerTime();
    void setPickerTime(TYCommonTimePickerBean currentTime);
    void setPickerTime(int currentTime);
    TYCommonTimePickerBean getPickerTimeBean();
}
