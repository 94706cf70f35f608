/*
 * Builds and normalises time-zone strings of the form "display name, zone id". defaultTimezone
 * produces that form from the device default. withGmtOffset replaces the first part with a
 * "GMT+hh:mm" offset computed from the zone id, and returns its input unchanged whenever it
 * cannot. forceUTC chains the two, falling back to the unconverted default string on any
 * exception.
 */
package com.brirolin.base.toolkit

import java.util.TimeZone
import kotlin.math.abs

object TimeZoneKtUtil {

    fun defaultTimezone(): String {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + "," + TimeZone.getDefault().id
    }

    /**
     * 返回带有指定GMT偏移的timezone字符串。
     * 如果找不到则返回原始timezone字符串
     * @param timeZoneStr 原始timezone参数。格式 "内容 GMT, TimeZone"
     * @return 带有GMT偏移的新timezone字符串
     */
    fun withGmtOffset(timeZoneStr: String): String {
        val sourceStrList = timeZoneStr.split(",")
        // Anything without exactly one comma is returned unchanged.
        if (sourceStrList.size != 2) {
            // 原字符串内容有误
            return timeZoneStr
        }
        val gmtStr = sourceStrList[0].trim()
        val zoneID = sourceStrList[1].trim()
        if (zoneID.isEmpty()) {
            return timeZoneStr
        }
        if (zoneID.equals(other = "GMT", ignoreCase = true)) {
            // 用户选择了格式 "GMT+08:00, GMT"
            return timeZoneStr
        }

        val tz = TimeZone.getTimeZone(zoneID)
        // TimeZone.getTimeZone falls back to GMT for unknown ids, so an id mismatch or a GMT
        // result means the id was not recognised.
        if (!tz.id.equals(zoneID, ignoreCase = true) || tz.id == "GMT") {
            // 无法找到对应值的时区
            return timeZoneStr
        }
        if (gmtStr.startsWith("GMT")) {
            // 前面已经格式化
            return timeZoneStr
        }
        // 格式化GMT到时分
        val offset = tz.rawOffset
        val hour = offset / (1000 * 60 * 60)
        // Example: 19800000 ms gives hour 5 and minute 30, so "GMT+05:30". For -12600000 ms, hour
        // is -3 and minute is -30, and abs keeps both printed fields positive.
        val minute = offset / (1000 * 60) % 60
        val newGmtStr = "GMT" + (if (hour >= 0) "+" else "-") +
                String.format("%02d", abs(hour)) + ":" + String.format("%02d", abs(minute))

        return "$newGmtStr, $zoneID"
    }

    fun forceUTC(): String {
        return try {
            withGmtOffset(defaultTimezone())
        } catch (t: Throwable) {
            defaultTimezone()
        }
    }
}
