/*
 * Queries and switches an on/off state on a connected device. current sends a query, and
 * handleCurrentResponse turns the first little-endian int of the reply into a Boolean. update
 * encodes 1 or 0 into a set request, and handleUpdateResponse reports the outcome as a Ret. When
 * the device is not connected, either call answers the consumer with error -1 straight away.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class LedInstruction(private val deviceFacade: DeviceFacade) {

    fun current(consumer: Consumer<Resp<Boolean>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(0x424).data(ByteArray(1)).send {
                handleCurrentResponse(consumer, it)
            }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(on: Boolean, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(0x422)
                .data(AVIOCTRLDEFs.Tcis_SetCameraStatus.parseContent(if (on) 1 else 0))
                .send {
                    handleUpdateResponse(consumer, it)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    companion object {
        private fun handleCurrentResponse(
            consumer: Consumer<Resp<Boolean>>,
            it: Resp<*>
        ) {
            if (it.success) {
                (it.data as ByteArray?)?.also { data ->
                    if (data.size >= 4) {
                        // The reply needs at least four bytes for this int. Only the value 1 means
                        // on, so any other value, such as 2, reads as false.
                        val res = Packet.byteArrayToInt_Little(data, 0)
                        consumer.accept(Resp.success(res == 1))
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size"))
                    }
                } ?: kotlin.run {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
            }
        }

        private fun handleUpdateResponse(
            consumer: Consumer<Ret>,
            it: Resp<*>
        ) {
            // A successful reply with null data is still reported as an error, even though its
            // content is never read.
            if (it.success) {
                (it.data as ByteArray?)?.also {
                    consumer.accept(Ret.success())
                } ?: kotlin.run {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                // Device failures pass their code and message through, defaulting to -1 and an
                // empty string.
                consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
            }
        }
    }
}
