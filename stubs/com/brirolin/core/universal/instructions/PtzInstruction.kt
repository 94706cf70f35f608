// Stand-in for the IoT SDK's long PTZ command, sent through the device's instruction channel.
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs

class PtzInstruction(private val deviceFacade: DeviceFacade) {
    fun sendPtzLongCmd(control: Int, speed: Int = 0, point: Int = 0, consumer: Consumer<Ret>) {
        deviceFacade.instruct.create(4097)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent(control.toByte(), speed.toByte(), point.toByte(), 0, 0, 0))
            .send { resp ->
                consumer.accept(if (resp.success) Ret.success() else Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
    }
}
