// Stand-in for the IoT SDK's device rename request: no device cloud here, so the new name is
// taken as given and the app then records it on its own server.
package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp

object DeviceRename {
    @JvmStatic
    fun require(deviceId: String, name: String, consumer: Consumer<Resp<Any>>) {
        consumer.accept(Resp.success(name))
    }
}
