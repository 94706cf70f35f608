/*
 * Reads and sets which channel the device uses as its primary view. Both methods check the
 * connection first and report error -1 without sending when the device is offline. The read sends
 * a one-byte payload, and its handler takes an int at offset 4 as the channel. The write sends the
 * chosen channel with ignoreResponse set and succeeds whenever the response reports success.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer

import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class PrimaryViewInstruction(private val facade: DeviceFacade) {

    /**
     * Only channel is filled from the device reply; id keeps its default of 0.
     */
    data class PrimaryView(
        val id: Int? = 0,
        val channel: Int? = 0
    )

    fun current(consumer: Consumer<Resp<PrimaryView>>) {
        if (facade.connected()) {
            facade.instruct.create(1088)
                .data(ByteArray(1))
                .send { resp -> onCurrentResponse(consumer, resp) }
            TGLog.i(TAG, "[current] sent")
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    fun update(channel: Int, consumer: Consumer<Ret>) {
        if (facade.connected()) {
            facade.instruct.create(1086)
                .data(AVIOCTRLDEFs.Tcis_SetPrimaryView.parseContent(channel))
                .ignoreResponse()
                .send { resp -> onUpdateResponse(consumer, resp) }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    companion object {
        private const val TAG = "PrimaryChannelInstruction_"
        private fun onCurrentResponse(consumer: Consumer<Resp<PrimaryView>>, resp: Resp<*>) {
            TGLog.i(TAG, "[current][response] resp = $resp")
            if (resp.success) {
                // Null or non-ByteArray data counts as size 0, so it falls into the size error
                // branch.
                val size = (resp.data as? ByteArray)?.size ?: 0
                // Eight bytes are needed so the int read at offset 4 covers bytes 4 to 7.
                if (size >= 8) {
                    // The cast cannot fail here, because size is at least 8 only when data is a
                    // ByteArray.
                    val channel = Packet.byteArrayToInt_Little(resp.data as ByteArray, 4)
                    consumer.accept(Resp.success(PrimaryView(channel = channel)))
                } else {
                    TGLog.i(TAG, "[current][response] size not legal: $size")
                    consumer.accept(Resp.error(-1, "data size not legal: $size"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }

        /**
         * Success depends only on the response's success flag; the payload is never inspected.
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
