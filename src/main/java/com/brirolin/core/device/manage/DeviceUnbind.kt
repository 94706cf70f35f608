/*
 * Removes a device binding by sending a DELETE to a path built from the device id, and reports the
 * outcome to the callback as a Ret.
 */
package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.backend.service.request.DeviceRequestBuilder
import kotlin.jvm.JvmStatic

object DeviceUnbind {
    @JvmStatic
    fun require(deviceId: String, callback: Consumer<Ret>) {
        DeviceRequestBuilder.buildRequest(
            deviceId, "deviceId", callback, "callback"
        )
            .path("v2/device/binding/$deviceId")
            .delete {
                dispatchResult(callback, it)
            }
    }

    private fun dispatchResult(callback: Consumer<Ret>, it: HttpResponse) {
        if (it.isSuccess) {
            callback.accept(Ret.success())
        } else {
            // Unlike the other request helpers here, a missing error code becomes 0 rather than
            // -1.
            callback.accept(
                Ret.error(
                    it.code ?: 0,
                    it.message ?: ""
                )
            )
        }
    }


}
