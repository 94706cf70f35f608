package com.brirolin.feature.binding.statistics

import com.brirolin.iot.core.data.statistics.BindingMessageCode
import com.brirolin.iot.core.data.statistics.Statistics

/**
 * Device binding statistics helper.
 */
object DeviceBindingStatistics {

    /**
     * Report a device bind failure event (type=client_device_binding, action=1).
     *
     * @param deviceId raw device ID; AICAM_ prefix will be removed internally before sending
     * @param bindType producer bind type
     * @param errCode business error code from [BindingMessageCode]; err_code = code, err_msg = description
     */
    @JvmStatic
    fun reportBindFailed(
        deviceId: String,
        bindType: String,
        errCode: BindingMessageCode,
    ) {
        runCatching {
            Statistics.create("client_device_binding", "")
                .deviceId(normalizeDeviceId(deviceId))
                .param("bind_type", bindType)
                .param("action", 1)
                .param("err_code", errCode.code)
                .param("err_msg", errCode.description)
                .enqueue()
        }
    }

    /**
     * Normalize device ID:
     * - trim whitespace and line breaks
     * - remove AICAM_ prefix if present
     */
    internal fun normalizeDeviceId(deviceId: String): String {
        val trimmed = deviceId.trim()
        return if (trimmed.startsWith("AICAM_")) {
            trimmed.removePrefix("AICAM_")
        } else {
            trimmed
        }
    }
}
