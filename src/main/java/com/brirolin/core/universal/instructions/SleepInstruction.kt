/*
 * Reads and sets an integer awake time on a connected device. currentAwakeTime sends 1068 and
 * decodes a four-byte int, and updateAwakeTime sends 1066 with the new value. Both answer through
 * the consumer, with error -1 straight away when the device is disconnected.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class SleepInstruction(private val deviceFacade: DeviceFacade) {
    companion object {
        private fun onCurrentResponse(consumer: Consumer<Resp<Int>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    if (data.size >= 4) {
                        val time = Packet.byteArrayToInt_Little(data, 0)
                        consumer.accept(Resp.success(time))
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

        /**
         * Unlike the read path, success here does not depend on the response carrying data; only
         * resp.success decides.
         */
        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    fun currentAwakeTime(consumer: Consumer<Resp<Int>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1068)
                .data(AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0))
                .send { onCurrentResponse(consumer, it) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun updateAwakeTime(awakeTimeSecond: Int, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1066)
                .data(AVIOCTRLDEFs.SMsgAVIoctrlGetMaxAwakeTimeReq.parseContent(awakeTimeSecond))
                .send { onUpdateResponse(consumer, it) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }
}
