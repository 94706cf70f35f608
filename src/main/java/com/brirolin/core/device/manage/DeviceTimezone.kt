/*
 * Holds a device's timezone setting and time as mapped from JSON, and turns the timezone string
 * into a java.util.TimeZone. format logs the raw value, splits it on a comma and resolves the
 * second part with TimeZone.getTimeZone. A null or empty value, a missing comma or a wrong part
 * count gives null.
 */
package com.brirolin.core.device.manage

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.backend.service.ep.LogAppender
import com.tg.appcommon.android.TGLog
import java.util.TimeZone

@NotProguard
data class DeviceTimezone(
    @SerializedName("tz") var timezone: String? = "",
    @SerializedName("time") var deviceTime: String? = ""
) {

    fun format() : TimeZone? {
        // The remote value holds two comma-separated parts; the second one is the zone id.
        LogAppender.appendAndLog(
            StringBuilder("[timeZoneConfigure] remote-configuration: "),
            timezone,
            TAG
        )
        timezone?.let {  raw ->
            if (TextUtils.isEmpty(raw) || !raw.contains(TIMEZONE_SPLIT)) {
                // A null, empty or comma-free value returns null here, before any split.
                return null
            }
            val split = raw.split(TIMEZONE_SPLIT)
            // Exactly two parts are required, so "a,b,c" splits into three and is rejected.
            if (split.size != 2) {
                TGLog.i(TAG, "[timeZoneConfigure] error: illegal size")
                return null
            }
            // Parse the timezone.
            val instance = runCatching {
                // An unrecognized id does not throw: getTimeZone falls back to GMT, so such values
                // still return a zone.
                TimeZone.getTimeZone(split[1])
            }.getOrElse {
                TGLog.i(TAG, "[timeZoneConfigure] error: $it")
                return null
            }
            if (instance == null) {
                TGLog.i(TAG, "[timeZoneConfigure] error: empty instance")
                return null
            }
            // print the test log.
            runCatching {
                val currentMillis = System.currentTimeMillis()
                TGLog.i(TAG, "[timeZoneConfigure] success:")
                TGLog.i(TAG, "[timeZoneConfigure]     device-timezone: $instance")
                TGLog.i(TAG, "[timeZoneConfigure]     current-default: ${asTime(currentMillis)}")
                TGLog.i(TAG, "[timeZoneConfigure]     current-device: ${asTime(currentMillis, instance)}")
            }.onFailure {
                TGLog.i(TAG, "[timeZoneConfigure] error: $it")
            }
            return instance
        }
        return null
    }

    companion object {
        private const val TAG = "DeviceTimezone_"
        private const val TIMEZONE_SPLIT = ","
    }
}
