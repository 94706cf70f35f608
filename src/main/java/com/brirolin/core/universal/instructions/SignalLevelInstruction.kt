/*
 * Queries a connected device for its network type and signal level and delivers both as one
 * Signal; when the device is not connected, the consumer gets error -1 at once and nothing is
 * sent.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

class SignalLevelInstruction(private val deviceFacade: DeviceFacade) {
    companion object {
        private fun onCurrentResponse(consumer: Consumer<Resp<Signal>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    // Two ints are read, at offsets 0 and 4, so eight bytes are needed; anything
                    // shorter, say six bytes, gives the illegal-size error rather than a partial
                    // Signal.
                    if (data.size >= 8) {
                        val networkType = Packet.byteArrayToInt_Little(data, 0)
                        val signalLevel = Packet.byteArrayToInt_Little(data, 4)
                        val signal = Signal(networkType, signalLevel)
                        consumer.accept(Resp.success(signal))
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
    }

    fun current(consumer: Consumer<Resp<Signal>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1064)
                .data(ByteArray(1))
                .send { onCurrentResponse(consumer, it) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * onCurrentResponse always fills both fields; the -1 defaults apply only to a Signal built
     * without arguments.
     */
    data class Signal(val networkType: Int = -1, val signalLevel: Int = -1) {
    }
}
