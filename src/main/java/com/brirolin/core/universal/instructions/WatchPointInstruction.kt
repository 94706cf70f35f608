/*
 * Reads and writes a device's watch-point setting, which is a preset point number plus an idle
 * time, through DeviceFacade instructions. Both public calls first check the connection and report
 * code -1 if it is down. Otherwise they send command 1112 (read) or 1110 (write) and pass the raw
 * reply to a companion handler. That handler turns the reply into a typed Resp or a Ret and hands
 * it to the caller's Consumer. Both the write payload and the read reply use 4-byte integers at
 * offsets 4 and 8.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

class WatchPointInstruction(private val deviceFacade: DeviceFacade) {
    /**
     * presetPointNum sits at offset 4 and idleTime at offset 8, in both the write payload and the
     * read reply.
     */
    data class WatchPoint(val presetPointNum: Int, val idleTime: Int)

    /**
     * 获取定点巡航信息
     */
    fun current(consumer: Consumer<Resp<WatchPoint>>) {
        if (deviceFacade.connected()) {
            // The read request sends an 8-byte zero payload, and its reply is decoded by
            // onCurrentResponse.
            deviceFacade.instruct
                    .create(1112)
                    .data(ByteArray(8))
                    .send { resp -> onCurrentResponse(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * 设置定点巡航信息
     */
    fun update(wp: WatchPoint, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // The payload is 12 bytes: offset 0 holds zero, offset 4 the preset point and offset 8
            // the idle time, each encoded by Packet.intToByteArray_Little.
            val data = ByteArray(12)
            val zeroBytes = Packet.intToByteArray_Little(0)
            val presetPointBytes = Packet.intToByteArray_Little(wp.presetPointNum)
            val idleTimeBytes = Packet.intToByteArray_Little(wp.idleTime)
            System.arraycopy(zeroBytes, 0, data, 0, 4)
            System.arraycopy(presetPointBytes, 0, data, 4, 4)
            System.arraycopy(idleTimeBytes, 0, data, 8, 4)
            deviceFacade.instruct
                    .create(1110)
                    .data(data)
                    .send { resp -> onUpdateResponse(consumer, resp) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    private companion object {
        private fun onCurrentResponse(consumer: Consumer<Resp<WatchPoint>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    // The int at offset 8 needs bytes 8 to 11, so a reply shorter than 12 bytes is
                    // reported as an error together with a readable dump of its bytes.
                    if (data.size >= 12) {
                        val presetPointNum = Packet.byteArrayToInt_Little(data, 4)
                        val idleTime = Packet.byteArrayToInt_Little(data, 8)
                        consumer.accept(
                            Resp.success(
                                WatchPoint(
                                    presetPointNum, idleTime
                                )
                            )
                        )
                    } else {
                        consumer.accept(
                            Resp.error(
                                -1,
                                "device response with illegal size: ${readable(data)}"
                            )
                        )
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                // A failed Resp with no code or message is forwarded as -1 with an empty message.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        /**
         * A write reply carries nothing to parse, so only its success flag is passed on.
         */
        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }
}
