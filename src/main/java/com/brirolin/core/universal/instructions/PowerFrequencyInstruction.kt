/*
 * Reads and sets the device's power-line frequency, either 50 or 60 Hz. Both methods first check
 * facade.connected(). If the device is not connected, they report error -1 at once and send
 * nothing. The read path sends an eight-byte zeroed payload and decodes an int at offset 4,
 * mapping 1 to 60 Hz and anything else to 50 Hz. The write path maps the enum to level 1 or 0 and
 * treats a zero at byte 4 of the reply as success.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer

import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class PowerFrequencyInstruction(private val facade: DeviceFacade) {

    /**
     * The names start with an underscore because Kotlin identifiers cannot begin with a digit.
     */
    enum class Hz {
        _50,
        _60;
    }

    fun current(consumer: Consumer<Resp<Hz>>) {
        if (facade.connected()) {
            facade.instruct.create(866)
                .data(ByteArray(8))
                .send { resp -> onCurrentResponse(consumer, resp) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(hz: Hz, consumer: Consumer<Ret>) {
        if (facade.connected()) {
            // The when is exhaustive over Hz, so adding a constant forces a new branch here.
            val level = when (hz) {
                Hz._60 -> 1
                Hz._50 -> 0
            }

            // The level is sent as a byte, with 0 as the first argument to parseContent.
            facade.instruct.create(864)
                .data(AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(0, level.toByte()))
                .send { resp -> onUpdateResponse(consumer, resp) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    companion object {
        private fun onCurrentResponse(consumer: Consumer<Resp<Hz>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as? ByteArray
                if (data != null) {
                    // At least eight bytes are required so the int read at offset 4 fits within
                    // bytes 4 to 7.
                    if (data.size >= 8) {
                        val level = Packet.byteArrayToInt_Little(data, 4)
                        // For example, a level of 1 gives 60 Hz, while 0, 2 or any other value
                        // gives 50 Hz.
                        consumer.accept(
                            if (level == 1) {
                                Resp.success(Hz._60)
                            } else {
                                Resp.success(Hz._50)
                            }
                        )
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size"))
                    }
                } else {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                // Unlike the error paths above, a missing message here becomes an empty string.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as? ByteArray
                if (data != null) {
                    // Five bytes are enough because only the single result byte at index 4 is
                    // read.
                    if (data.size >= 5) {
                        val result = data[4]
                        if (result.toInt() == 0) {
                            consumer.accept(Ret.success())
                        } else {
                            consumer.accept(Ret.error(-1, "device told error"))
                        }
                    } else {
                        consumer.accept(Ret.error(-1, "device response with illegal size"))
                    }
                } else {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

}
