/*
 * Queries and sets a device's motion detection switch and sensitivity by packing and unpacking
 * fixed-layout little-endian byte buffers. current sends an 8-byte zero query, and
 * onCurrentResponse decodes the reply into MotionDetect. update encodes a MotionDetect into 14
 * bytes, and onUpdateResponse checks the status int the device returns. Both methods report error
 * -1 at once when the facade is not connected, and every path calls the consumer once.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

class MotionDetectInstruction(private val deviceFacade: DeviceFacade) {

    companion object {
        /**
         * Needs at least 12 bytes. The little-endian short at offset 4 must equal exactly 1 for
         * enabled, so a value of 2 reads as disabled. The int at offset 8 is the sensitivity, and
         * bytes 0–3 and 6–7 are ignored. For a short reply, the error message includes
         * readable(it) of the bytes received.
         */
        fun onCurrentResponse(consumer: Consumer<Resp<MotionDetect>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.let {
                    if (it.size >= 12) {
                        val switch = Packet.byteArrayToShort_Little(it, 4).toInt() == 1
                        val sensitivity = Packet.byteArrayToInt_Little(it, 8)
                        consumer.accept(
                            Resp.success(
                                MotionDetect(
                                    enabled = switch,
                                    sensitivity = sensitivity
                                )
                            )
                        )
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size: ${readable(it)}"))
                    }
                } ?: run {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        /**
         * A successful transport reply still fails unless its first little-endian int is 0. For
         * example, 00 00 00 00 succeeds, while 01 00 00 00 gives "device setting failed." with
         * code -1, not the device's value.
         */
        fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.let {
                    if (it.size >= 4) {
                        val ret = Packet.byteArrayToInt_Little(it, 0)
                        if (ret == 0) {
                            consumer.accept(Ret.success())
                        } else {
                            consumer.accept(Ret.error(-1, "device setting failed."))
                        }
                    } else {
                        consumer.accept(Ret.error(-1, "device response with illegal size"))
                    }
                } ?: run {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    /**
     * The defaults describe detection switched off with sensitivity 0.
     */
    data class MotionDetect(
        val enabled: Boolean = false,
        val sensitivity: Int = 0
    )

    fun current(consumer: Consumer<Resp<MotionDetect>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(806)
                .data(ByteArray(8))
                .send { resp ->
                    onCurrentResponse(consumer, resp)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(detect: MotionDetect, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // layout: int 0 | short enabled | short 1 | int sensitivity | 2 spare bytes
            val buf = ByteArray(14)
            val zeroBytes: ByteArray = Packet.intToByteArray_Little(0)
            val enabledBytes: ByteArray = Packet.shortToByteArray_Little((if (detect.enabled) 1 else 0).toShort())
            val oneBytes: ByteArray = Packet.shortToByteArray_Little(1)
            val sensitivityBytes: ByteArray = Packet.intToByteArray_Little(detect.sensitivity)
            System.arraycopy(zeroBytes, 0, buf, 0, 4)
            System.arraycopy(enabledBytes, 0, buf, 4, 2)
            System.arraycopy(oneBytes, 0, buf, 6, 2)
            System.arraycopy(sensitivityBytes, 0, buf, 8, 4)
            // The reply is judged by onUpdateResponse, which requires a zero status int rather
            // than relying on resp.success alone.
            deviceFacade.instruct
                .create(804)
                .data(buf)
                .send { resp ->
                    onUpdateResponse(consumer, resp)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

}
