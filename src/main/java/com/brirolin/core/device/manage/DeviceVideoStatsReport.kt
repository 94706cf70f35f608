/*
 * Posts staged video metrics for a device, sending the device id as uuid plus each map entry as a
 * parameter. The response is then mapped to a Ret for the consumer.
 */
package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Ret
import kotlin.jvm.JvmStatic

object DeviceVideoStatsReport {

    /*
        /v2/stats/report/staged-metrics
     */
    @JvmStatic
    fun report(deviceId: String, map: Map<String, Any>, consumer: Consumer<Ret>) {
        Http.build().path("v2/stats/report/staged-metrics")
            .param("uuid", deviceId)
            .apply {
                // Each value is sent as its toString, so an Int 3 goes out as "3".
                map.forEach { param(it.key, it.value.toString()) }
            }
            .post { dispatchResult(consumer, it) }
    }

    private fun dispatchResult(consumer: Consumer<Ret>, it: HttpResponse) {
        if (it.isSuccess) consumer.accept(Ret.success())
        else consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }
}
