/*
 * Turns a device-list HTTP response into its devices, giving an empty list when the response
 * failed, parsing gave null, or the list was null.
 */
package com.brirolin.module.camera.query

import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Device

object PageListMapper : (HttpResponse) -> List<Device> {
    override fun invoke(response: HttpResponse): List<Device> {
        if (response.isSuccess) {
            val resp: CoreDevicePaginationResp? = response.parse(CoreDevicePaginationResp::class.java)
            return resp?.devices ?: emptyList()
        }
        return emptyList()
    }
}
