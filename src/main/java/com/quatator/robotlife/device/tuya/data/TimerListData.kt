/*
 * Rebuilds timerList through TimeTaskHelper each time rawData is set, using the current local
 * time-zone offset.
 */
package com.quatator.robotlife.device.tuya.data

import com.quatator.robotlife.bean.TimesInfoBean
import com.quatator.robotlife.ui2.time_task.TimeTaskHelper
import java.util.TimeZone

class TimerListData {
    var timerList: List<TimesInfoBean>? = null
    var rawData: String? = null
        set(value) {
            field = value
            // Null, empty or under-26-character data clears timerList instead of parsing.
            if (value.isNullOrEmpty()||value.length < 26) {
                timerList = null
                return
            }
            // 实时获取时区偏移(小时)
            val timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000
            // The offset passed is truncated to whole hours, so UTC+5:30 gives 5.
            timerList = TimeTaskHelper.getTaskList(value,timeZone)
        }
}
