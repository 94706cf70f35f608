/*
 * Adapts a device-list HTTP response to a Resp callback: SingleDeviceMapper extracts the device,
 * giving Resp.success when exactly one was found and otherwise Resp.error with code -1 and an
 * empty message, the same code ErrorResultConsumer uses.
 */
package com.brirolin.module.camera.query

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp

class SuccessResultConsumer constructor(private val consumer: Consumer<Resp<Device>>) :
    io.reactivex.functions.Consumer<HttpResponse> {
    override fun accept(response: HttpResponse) {
        val device = SingleDeviceMapper(response)
        if (device != null) {
            consumer.accept(Resp.success(device))
        } else {
            consumer.accept(Resp.error(-1, ""))
        }
    }
}
