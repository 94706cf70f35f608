/*
 * Reads and sets a device's night vision mode through DeviceFacade instructions, logging each
 * request and reply. currentMode decodes byte 8 of the reply into NightVisionMode. updateMode
 * sends the enum's value through AVIOCTRLDEFs.SMsgAVIoctrlSetDoubleLightReq and reports plain
 * success or failure. Neither method calls deviceFacade.connected() before sending, so every
 * result reaches the consumer through the send callback.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class NightVisionInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * value is the number exchanged with the device: AUTO 0, OFF 1, ON 2. UNDEFINE (-1) marks a
     * reply that matched none of these.
     */
    enum class NightVisionMode(val value: Int) {
        UNDEFINE(-1),
        AUTO(0),
        OFF(1),
        ON(2);
    }

    data class Mode(
        val supportModeSize: Int,
        val currentMode: NightVisionMode = NightVisionMode.UNDEFINE
    )

    companion object {
        private const val LOG_TAG = "NightVisionInstruction_"

        /**
         * A successful reply never becomes an error here. Null data or fewer than nine bytes make
         * getOrNull yield null, so mode is -1 and the result is UNDEFINE. A 2 at index 8 gives ON.
         * On failure, the reply's code is kept (or -1 if null), and "unknown error" replaces a
         * null message.
         */
        private fun onCurrentModeResponse(consumer: Consumer<Resp<NightVisionMode>>, resp: Resp<*>) {
            TGLog.i(LOG_TAG, "[currentMode] resp = $resp")
            if (resp.success) {
                if (((resp.data as ByteArray?)?.size ?: 0) >= 8) {
                    Packet.byteArrayToInt_Little(resp.data, 4)
                }
                // the mode is carried in byte 8 of the response
                val mode = resp.data?.getOrNull(8)?.toInt() ?: -1
                val result = if (mode == NightVisionMode.ON.value) {
                    NightVisionMode.ON
                } else if (mode == NightVisionMode.OFF.value) {
                    NightVisionMode.OFF
                } else if (mode == NightVisionMode.AUTO.value) {
                    NightVisionMode.AUTO
                } else {
                    NightVisionMode.UNDEFINE
                }
                consumer.accept(Resp.success(result))
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }

        private fun onUpdateModeResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            TGLog.i(LOG_TAG, "[updateMode] resp = $resp")
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }
    }

    fun currentMode(consumer: Consumer<Resp<NightVisionMode>>) {
        TGLog.i(LOG_TAG, "[currentMode] ...")
        deviceFacade.instruct
            .create(32790)
            .data(ByteArray(1))
            .send { resp ->
                onCurrentModeResponse(consumer, resp)
            }
    }

    /**
     * mode.value is sent unchanged, so passing UNDEFINE sends -1 to the device.
     */
    fun updateMode(mode: NightVisionMode, consumer: Consumer<Ret>) {
        TGLog.i(LOG_TAG, "[updateMode] mode = $mode")
        deviceFacade.instruct
            .create(32792)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlSetDoubleLightReq.parseContent(mode.value))
            .send { resp ->
                onUpdateModeResponse(consumer, resp)
            }
    }

}
