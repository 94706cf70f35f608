/*
 * Reads and sets a device's PIR sensitivity by sending numbered commands through the facade's
 * instruction builder and reporting the outcome asynchronously to a Consumer. Both public methods
 * check the connection first and answer at once with code -1 when it is down. Otherwise they send
 * a command and pass the reply to a companion parser that turns it into a Resp or Ret. Sensitivity
 * travels as the numeric levels 0 to 3, mapped to the enum in both directions.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class PIRInstruction(val facade: DeviceFacade) {
    enum class Sensitive {
        OFF, LOW, MIDDLE, HIGH
    }

    /**
     * Sends command 1096 with a single zero byte as payload. The consumer is called from the send
     * callback via parseCurrentResult, not before this method returns.
     */
    fun current(consumer: Consumer<Resp<Sensitive>>) {
        if (facade.connected()) {
            facade.instruct
                .create(1096)
                .data(ByteArray(1)).send { resp ->
                    parseCurrentResult(consumer, resp)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(sensitive: Sensitive, consumer: Consumer<Ret>) {
        if (facade.connected()) {
            var level = 0
            // Explicit mapping to the device level, for example MIDDLE becomes 2; the initial 0 is
            // always overwritten because the when covers every enum value.
            when (sensitive) {
                Sensitive.OFF -> level = 0
                Sensitive.LOW -> level = 1
                Sensitive.MIDDLE -> level = 2
                Sensitive.HIGH -> level = 3
            }
            // The level is encoded by Tcis_PirSens.parseContent and sent as command 1094; the
            // reply is judged by parseUpdateResult.
            facade.instruct
                .create(1094)
                .data(AVIOCTRLDEFs.Tcis_PirSens.parseContent(level))
                .send { resp ->
                    parseUpdateResult(consumer, resp)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    companion object {
        private fun parseCurrentResult(consumer: Consumer<Resp<Sensitive>>, resp: Resp<*>) {
            if (resp.success) {
                val respData = resp.data as ByteArray?
                if (respData != null) {
                    // At least eight bytes are needed because the int read at offset 4 spans bytes
                    // 4 to 7, so a 6-byte reply yields an error rather than an out-of-range read.
                    if (respData.size >= 8) {
                        // sensitivity level is a little-endian int at offset 4
                        val sensitiveCode =
                            Packet.byteArrayToInt_Little(respData, 4)
                        var sensitive: Sensitive = Sensitive.OFF
                        // Codes outside 0 to 3 fall back to OFF, so a code of 5 still reports
                        // success with OFF.
                        when (sensitiveCode) {
                            0 -> sensitive = Sensitive.OFF
                            1 -> sensitive = Sensitive.LOW
                            2 -> sensitive = Sensitive.MIDDLE
                            3 -> sensitive = Sensitive.HIGH
                            else -> {
                                sensitive = Sensitive.OFF
                            }
                        }
                        consumer.accept(Resp.success(sensitive))
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                // A failed reply passes its code and message through, defaulting to -1 and an
                // empty message when either is null.
                consumer.accept(
                    Resp.error(
                        resp.code ?: -1,
                        resp.message ?: ""
                    )
                )
            }
        }

        /**
         * Success only requires a non-null payload; its bytes are never inspected.
         */
        private fun parseUpdateResult(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                val respData = resp.data as ByteArray?
                if (respData != null) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                consumer.accept(
                    Ret.error(
                        resp.code ?: -1,
                        resp.message ?: ""
                    )
                )
            }
        }
    }
}
