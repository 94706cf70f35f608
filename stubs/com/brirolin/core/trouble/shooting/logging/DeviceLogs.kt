// Stand-in for the IoT SDK's device log pull; the device cloud is not available here.
package com.brirolin.core.trouble.shooting.logging

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret

object DeviceLogs {
    @JvmStatic
    fun getLogs(consumer: Consumer<Ret>) {
        consumer.accept(Ret.error(-1, "device cloud not available"))
    }
}
