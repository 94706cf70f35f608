/*
 * Picks the single device from a device-list HTTP response, returning null unless the response
 * succeeded and its parsed list holds exactly one device; zero devices or several both give null.
 */
package com.brirolin.module.camera.query

import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Device

object SingleDeviceMapper : (HttpResponse) -> Device? {
    override fun invoke(response: HttpResponse): Device? {
        if (response.isSuccess) {
            val resp: CoreDevicePaginationResp? = response.parse(CoreDevicePaginationResp::class.java)
            val devices = resp?.devices
            if (!devices.isNullOrEmpty() && devices.size == 1) {
                return devices[0]
            }
        }
        return null
    }
}
