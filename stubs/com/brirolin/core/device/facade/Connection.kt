// Stand-in for the IoT SDK's connection-credential query; the device cloud is not available here.
package com.brirolin.core.device.facade

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp

object Connection {
    @JvmStatic
    fun query(deviceId: String, consumer: Consumer<Resp<ConnectionInfo>>) {
        consumer.accept(Resp.error(-1, "device cloud not available"))
    }
}
