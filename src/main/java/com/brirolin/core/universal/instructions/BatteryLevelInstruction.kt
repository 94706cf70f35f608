/*
 * Asks the device for its battery status and decodes the reply into three little-endian 4-byte
 * ints in order: mode, level and an optional low value. If the device is not connected, error -1
 * is reported and no command is sent. The reply goes through a single handler that checks for null
 * data and for the payload length before decoding.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

/**
 * 通用指令\命令\快速调用 实现 —— 电池相关指令
 *
 */
class BatteryLevelInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * Every field defaults to -1, and low stays -1 when the reply holds only two ints.
     */
    data class Battery(
            val mode: Int = -1,
            val level: Int = -1,
            val low: Int = -1
    )

    fun current(consumer: Consumer<Resp<Battery>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct.create(0x0426)
                    .data(ByteArray(1))
                    .send { resp -> handleCurrentResp(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    companion object {
        private fun handleCurrentResp(consumer: Consumer<Resp<Battery>>, resp: Resp<*>) {
            if (resp.success) {
                val byteArray = resp.data as ByteArray?
                if (byteArray != null) {
                    // An 8-byte reply yields mode and level, with low left at -1. A reply of 12 or
                    // more bytes also fills low from offset 8. Anything under 8 bytes is reported
                    // as an illegal size.
                    if (byteArray.size >= 4 * 2) {
                        val mode = Packet.byteArrayToInt_Little(byteArray, 0)
                        val level = Packet.byteArrayToInt_Little(byteArray, 0 + 4)
                        var low = -1
                        if (byteArray.size >= 4 * 3) {
                            low = Packet.byteArrayToInt_Little(byteArray, 0 + 4 + 4)
                        }
                        consumer.accept(Resp.success(Battery(mode, level, low)))
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                // Unlike the other handlers, a null message here falls back to an empty string.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }
}
