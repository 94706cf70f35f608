/*
 * Reads and sets a light mode on the device over the facade's instruction channel, with no
 * connection check beforehand. currentMode sends a one-byte request, and handleModeResponse maps
 * the reply byte at offset 8 onto LightMode. updateMode encodes the mode's integer value, and
 * handleUpdateModeResponse reports only success or failure. Both handlers log the raw response
 * before answering the consumer.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class LightsInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * Each value is the integer sent to and read from the device. UNDEFINE stands for any reported
     * value that matches none of the others.
     */
    enum class LightMode(val value: Int) {
        UNDEFINE(-1),
        CLOSE(0),
        ON(1),
        AUTO(2),
    }

    data class Mode(
        val supportModeSize: Int,
        val currentMode: LightMode = LightMode.UNDEFINE
    )

    fun currentMode(consumer: Consumer<Resp<LightMode>>) {
        TGLog.i(TAG, "[currentMode] ...")
        deviceFacade.instruct.create(
            0x8012
        ).data(byteArrayOf(0)).send {
            handleModeResponse(consumer, it)
        }
    }

    /**
     * The payload carries mode.value, so passing UNDEFINE sends -1.
     */
    fun updateMode(mode: LightMode, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[updateMode] mode = $mode")
        deviceFacade.instruct
            .create(0x8014)
            .data(
                AVIOCTRLDEFs.SMsgAVIoctrlSetDoubleLightReq.parseContent(
                    mode.value
                )
            )
            .send { resp ->
                handleUpdateModeResponse(consumer, resp)
            }
    }

    companion object {
        const val TAG = "PictureInstruction_"

        private fun handleModeResponse(
            consumer: Consumer<Resp<LightMode>>,
            resp: Resp<*>,
        ) {
            TGLog.i(TAG, "[currentMode] resp = $resp")
            if (resp.success) {
                (resp.data as ByteArray?)?.let { Packet.byteArrayToInt_Little(it, 4) }
                // A missing reply, or one shorter than nine bytes, yields -1 and falls through to
                // UNDEFINE. A byte value of 2 at offset 8 maps to AUTO.
                val modeCurrent = resp.data?.getOrNull(8)?.toInt() ?: -1
                consumer.accept(
                    Resp.success(
                        when(modeCurrent) {
                            LightMode.ON.value -> LightMode.ON
                            LightMode.AUTO.value -> LightMode.AUTO
                            LightMode.CLOSE.value -> LightMode.CLOSE
                            else -> LightMode.UNDEFINE
                        }
                    )
                )
            } else {
                // Failures pass the device's code through, defaulting to -1 and a generic message.
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }

        private fun handleUpdateModeResponse(
            consumer: Consumer<Ret>,
            resp: Resp<*>,
        ) {
            TGLog.i(TAG, "[updateMode] resp = $resp")
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }
    }
}
