/*
 * Sends a PATCH to the device timezone endpoint with the device id, time and zone, then reports
 * the outcome to the caller's consumer as a Ret. modifyTimeZone builds and fires the request, and
 * its response callback hands the HttpResponse to dispatchResult, which maps success to
 * Ret.success and failure to Ret.error.
 */
package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.builtin.account.RequestFactory
import com.brirolin.core.data.structure.Ret
import kotlin.jvm.JvmStatic

object DeviceTime {

    @JvmStatic
    fun modifyTimeZone(
        deviceId: String,
        time: String,
        zone: String,
        consumer: Consumer<Ret>
    ) {
        RequestFactory
            .buildRequest(zone, "zone", consumer, "consumer", "/v2/device/tz")
            .param("device_id", deviceId)
            .param("time", time)
            .param("zone", zone)
            .patch {
                dispatchResult(consumer, it)
            }
    }

    private fun dispatchResult(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
        } else {
            // A missing code becomes -1 and a missing message becomes an empty string.
            consumer.accept(
                Ret.error(
                    it.code ?: -1,
                    it.message ?: ""
                )
            )
        }
    }
}
