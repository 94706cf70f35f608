package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

/**
 * a instruction that for asking device to call cloud and
 * handling the response from this device
 *
 * @param deviceFacade device facade
 * */
class CallDeviceInstruction(private val deviceFacade: DeviceFacade) {
    companion object {

        const val TAG = "CallDeviceInstruction_"

        /**
         * Milliseconds, so 30 s.
         */
        const val DEFAULT_TIMEOUT = 30000L

        /**
         * A reply with this code is parsed like a success rather than reported as an error.
         */
        const val BUSY_CODE = 10

        @JvmStatic
        private fun onTurnToResponse(consumer: Consumer<Ret>,
            resp: Resp<*>) {
            TGLog.i(TAG, "[turnTo][response] resp = $resp")
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1,
                    resp.message ?: "unknown error"))
            }
        }

        @JvmStatic
        private fun onCallResponse(consumer: Consumer<Resp<CallFlavor>>,
            instruction: CallDeviceInstruction,
            resp: Resp<*>) {
            if (resp.success || resp.code == BUSY_CODE) {
                // No payload is reported as a successful FAIL_CALL, not as an error.
                if (resp.data == null) {
                    consumer.accept(Resp.success(CallFlavor.FAIL_CALL))
                    return
                }
                (resp.data as? ByteArray)?.let {
                        respBytes: ByteArray ->

                    if (respBytes.size > 8) {
                        instruction.build(respBytes)?.let {

                            consumer.accept(Resp.success(it))
                        } ?: run {
                            consumer.accept(Resp.error(-1,
                                "wrong data size from device"))
                        }
                    } else {
                        // A reply of 8 bytes or fewer is treated as a failed call, not an error.
                        consumer.accept(Resp.success(CallFlavor.FAIL_CALL))
                    }
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1,
                    resp.message ?: ""))
            }
        }
    }

    /**
     * Returns null for a missing or short reply, or a status matching no CallFlavor. Example:
     * status -2 gives BUSY_CALL.
     */
    fun build(respBytes: ByteArray?): CallFlavor? {
        // the status is the little-endian int at offset 8
        if (respBytes == null || respBytes.size < 12) {
            return null
        }
        val status = Packet.byteArrayToInt_Little(
            respBytes,
            8)
        TGLog.i(TAG,
            "[build] status = $status")
        CallFlavor.values().forEach {
            if (status == it.value) {
                return it
            }
        }
        return null
    }

    enum class CallFlavor(val value: Int) {
        BUSY_CALL(-2),
        NONE_CALL(-1),
        REJECTED_CALL(0),
        VOICE_CALL(1),
        VIDEO_CALL(2),
        /**
         * Used for replies with no usable status. A device status of -10000 also maps here.
         */
        FAIL_CALL(-10000);
    }


    /**
     * asking device to call cloud
     *
     * @param flavor  the type of your call, VOICE or VIDEO
     * @param name    the notification strings while cloud receiving
     * @param timeout the waiting timeout(default 30s), it will break the waiting and
     * return failure if callDevice operation was timeout
     * @param consumer   ask result callback
     * */
    fun call(flavor: CallFlavor,
        name: String?,
        timeout: Long = DEFAULT_TIMEOUT,
        consumer: Consumer<Resp<CallFlavor>>) {
        TGLog.i(TAG,
            "[require]flavor = ${flavor.value}, name = $name, timeout = $timeout")
        if (deviceFacade.connected()) {
            // 770: call request
            deviceFacade.instruct.create(770)
                .data(AVIOCTRLDEFs.Tcis_CallReq.parseContent(true,
                    flavor.value,
                    name ?: ""))
                .timeout(timeout)
                .send {
                    onCallResponse(consumer,
                        this,
                        it)
                }
        } else {
            consumer.accept(Resp.error(-1,
                "device not connected"))
        }
    }

    /** cancel current call operations */
    fun cancel(consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // Drops the pending 770 request before the cancel, which reuses the same command.
            deviceFacade.instruct.remove(770)
            deviceFacade.instruct.create(770)
                .data(AVIOCTRLDEFs.Tcis_CallReq.parseContent(false,
                    0,
                    null))
                .ignoreResponse()
                .send {
                    onTurnToResponse(consumer,
                        it)
                }
        } else {
            consumer.accept(Ret.error(-1,
                "device not connected"))
        }
    }

    /** in process of call, use this method to interrupt call.*/
    fun hangup(consumer: Consumer<Ret>) {
        // Delegates to a new DeviceCallInstruction on each call.
        DeviceCallInstruction(deviceFacade).hangup(consumer)
    }
}
