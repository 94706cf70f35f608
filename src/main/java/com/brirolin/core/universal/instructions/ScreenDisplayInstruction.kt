/*
 * Reads and writes a single integer screen-display setting on a connected device through
 * DeviceFacade.instruct. Each public method checks connected() first. If the device is not
 * connected, the consumer is answered at once with error -1. Otherwise the method builds and sends
 * an instruction, and a companion handler turns the raw Resp into a typed result. Handlers pass
 * the device's own code and message through, falling back to -1 and an empty message when either
 * is null.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class ScreenDisplayInstruction(private val deviceFacade: DeviceFacade) {
    companion object {
        private const val TAG = "ScreenDisplayInstruction_"

        /**
         * Needs at least four bytes. The int read at offset 0 by Packet.byteArrayToInt_Little
         * becomes the result, so any trailing bytes are ignored, and a three-byte payload yields
         * the illegal-size error.
         */
        private fun onCurrentResponse(consumer: Consumer<Resp<Int>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    if (data.size >= 4) {
                        val screenDisplay = Packet.byteArrayToInt_Little(data, 0)
                        consumer.accept(Resp.success(screenDisplay))
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                // A successful response with no payload is still reported as a failure here.
                if (resp.data != null) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    fun current(consumer: Consumer<Resp<Int>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(900)
                .data(ByteArray(1))
                .send { onCurrentResponse(consumer, it) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(time: Int, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(898)
                .data(AVIOCTRLDEFs.Tcis_ScreenDisplay.parseContent(time))
                .send { onUpdateResponse(consumer, it) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }
}
