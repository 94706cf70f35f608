/*
 * Reads and sets speaker volume on a connected device. currentVolume sends 1080 and decodes an
 * enabled flag plus a volume, while updateVolume sends 1078 with the new value. Both route the raw
 * reply through a companion handler to the consumer. When the device is disconnected, each method
 * first answers with error -1 and then logs it.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class SpeakerInstruction(private val deviceFacade: DeviceFacade) {
    companion object {
        private const val TAG = "SpeakerInstruction_"

        private fun onCurrentResponse(consumer: Consumer<Resp<Int>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                if (data != null) {
                    if (data.size >= 4) {
                        // The first int acts as a flag: only the value 1 leads on to reading a
                        // volume, and every other value reports success with -1.
                        var enabled = Packet.byteArrayToInt_Little(data, 0)
                        if (enabled == 1) {
                            // The volume sits at offset 4, so the eight-byte check applies only
                            // when the flag is 1. For example, flag 1 with volume 7 gives
                            // success(7), while flag 0 gives success(-1) even with a four-byte
                            // payload.
                            if (data.size >= 8) {
                                val volume = Packet.byteArrayToInt_Little(data, 4)
                                consumer.accept(Resp.success(volume))
                            } else {
                                consumer.accept(Resp.error(-1, "data size illegal"))
                            }
                        } else {
                            // Callers must treat -1 as the not-enabled case rather than a failure,
                            // since it arrives as a success.
                            consumer.accept(Resp.success(-1))
                        }
                    } else {
                        consumer.accept(Resp.error(-1, "data size illegal"))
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
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    fun currentVolume(consumer: Consumer<Resp<Int>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1080)
                .data(ByteArray(1))
                .send { onCurrentResponse(consumer, it) }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    fun updateVolume(newVolume: Int, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(1078)
                .data(AVIOCTRLDEFs.Tcis_GetVolumeResp.parseContent(newVolume))
                .send { onUpdateResponse(consumer, it) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }
}
