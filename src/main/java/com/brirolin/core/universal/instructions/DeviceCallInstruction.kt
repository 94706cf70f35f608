/*
 * Sends a call-response command with id 1104 to the connected device, with a payload built from a
 * state code by AVIOCTRLDEFs.Tcis_AnswerToCall.parseContent. The public methods differ only in
 * which state code they send and whether the request is marked to ignore the reply. Every outcome
 * reaches the caller through a Consumer<Ret>. When the device is not connected, nothing is sent
 * and the consumer receives an error with code -1 right away.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog

class DeviceCallInstruction(private val facade: DeviceFacade) {
    companion object {
        private const val TAG = "DeviceCallInstruction_"
        /**
         * These codes are the values sent in the payload: answered sends 1, rejected sends 2 and
         * hangup sends 4.
         */
        private const val STATE_ANSWERED = 1
        private const val STATE_REJECTED = 2
        private const val STATE_BUSY = 3
        private const val STATE_HANGUP = 4
        private const val STATE_DIALING = 5
    }

    /**
     * 根据不同的设备回应　包括接听/拒绝/挂断 等
     */
    private fun cmdToCall(callState: Int, ignoreResponse: Boolean? = false, consumer: Consumer<Ret>) {
        if (facade.connected()) {
            facade.instruct.create(1104)
                .data(AVIOCTRLDEFs.Tcis_AnswerToCall.parseContent(callState))
                .also {
                    // ignoreResponse is nullable, so only an explicit true calls ignoreResponse();
                    // a null or false value leaves the request waiting for the device's reply.
                    if (ignoreResponse == true) it.ignoreResponse()
                } .send {
                    if (it.success) {
                        consumer.accept(Ret.success())
                    } else {
                        // A failed reply that has no code or message is reported as -1 with an
                        // empty message.
                        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
                    }
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[current] device not connected")
        }
    }

    /**
     * 回应: 接听
     */
    fun answered(consumer: Consumer<Ret>) {
        // Answering is the only call that waits for the device's reply, so the consumer reports
        // the device's own result.
        cmdToCall(STATE_ANSWERED, ignoreResponse = false, consumer)
    }

    /**
     * 回应: 挂断
     */
    fun hangup(consumer: Consumer<Ret>) {
        // Hangup is sent with ignoreResponse = true, unlike answered.
        cmdToCall(STATE_HANGUP, ignoreResponse = true, consumer)
    }

    /**
     * 回应: 拒绝
     */
    fun rejected(consumer: Consumer<Ret>) {
        cmdToCall(STATE_REJECTED, ignoreResponse = true, consumer)
    }

}
