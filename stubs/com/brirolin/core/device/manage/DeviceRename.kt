// Stand-in for the IoT SDK's device rename request; the device cloud is not available here.
package com.brirolin.core.device.manage

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp

object DeviceRename {
    @JvmStatic
    fun require(deviceId: String, name: String, consumer: Consumer<Resp<Any>>) {
        consumer.accept(Resp.error(-1, "device cloud not available"))
    }
}
