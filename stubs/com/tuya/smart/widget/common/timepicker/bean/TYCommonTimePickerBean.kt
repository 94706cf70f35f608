// Stand-in for the device SDK's picked time: AM/PM index, 12-hour hour and minute.
package com.tuya.smart.widget.common.timepicker.bean

class TYCommonTimePickerBean {
    var selectAmPm: Int? = null
    var selectHour: Int? = null
    var selectMinute: Int? = null
}
