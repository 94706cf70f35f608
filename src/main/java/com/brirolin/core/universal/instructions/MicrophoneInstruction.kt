/*
 * Reads and changes a device's microphone sensitivity and on/off switch by sending instructions
 * through DeviceFacade and turning each reply into a Resp or Ret for the caller's Consumer. Each
 * public method first checks deviceFacade.connected(). When it is not connected, the method
 * reports error -1 to the consumer at once and logs. Otherwise it builds an instruction, attaches
 * a payload and hands the reply to a matching companion parser. Every path calls the consumer
 * exactly once, and failed replies pass their code and message through, using -1 or an empty
 * string when either is null.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

class MicrophoneInstruction(private val deviceFacade: DeviceFacade) {

    companion object {
        private const val LOG_TAG = "SpeakerInstruction_"

        private const val CMD_SET_SENSITIVITY = 1082
        private const val CMD_GET_SENSITIVITY = 1084

        /**
         * Reads the level from the first four bytes of the reply in little-endian order, so a
         * reply starting 05 00 00 00 yields 5. A shorter array or null data becomes error -1
         * instead of a level.
         */
        private fun onSensitivityResponse(consumer: Consumer<Resp<Int>>, resp: Resp<*>) {
            if (resp.success) {
                var voice = 0
                val data = resp.data as ByteArray?
                data?.let {
                    if (it.size >= 4) {
                        voice = Packet.byteArrayToInt_Little(it, 0)
                        consumer.accept(Resp.success(voice))
                    } else {
                        consumer.accept(Resp.error(-1, "data size illegal"))
                    }
                } ?: run {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        /**
         * Only byte 4 of the reply is read: 0 gives OFF and 1 gives ON. Any other value, such as
         * 7, still counts as success and returns UNKNOWN. Fewer than five bytes or null data give
         * error -1.
         */
        fun onSwitchResponse(consumer: Consumer<Resp<SwitchStatus>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.let {
                    if (it.size >= 5) {
                        when (it[4].toInt()) {
                            0 -> {
                                consumer.accept(Resp.success(SwitchStatus.OFF))
                            }
                            1 -> {
                                consumer.accept(Resp.success(SwitchStatus.ON))
                            }
                            else -> {
                                consumer.accept(Resp.success(SwitchStatus.UNKNOWN))
                            }
                        }
                    } else {
                        consumer.accept(Resp.error(-1, "data size illegal"))
                    }
                } ?: run {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        /**
         * Success depends only on resp.success, and the reply payload is not inspected.
         * onUpdateSwitchResponse below follows the same rule.
         */
        private fun onUpdateSensitivityResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        private fun onUpdateSwitchResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    /**
     * UNKNOWN is what onSwitchResponse reports for any status byte other than 0 or 1.
     */
    enum class SwitchStatus {
        ON,
        OFF,
        UNKNOWN
    }

    fun currentSensitivity(consumer: Consumer<Resp<Int>>) {
        if (deviceFacade.connected()) {
            // The query carries a single zero byte as its payload, and onSensitivityResponse
            // decodes the reply.
            deviceFacade.instruct
                .create(CMD_GET_SENSITIVITY)
                .data(ByteArray(1))
                .send { resp ->
                    onSensitivityResponse(consumer, resp)
                }
        } else {
            // The consumer is called synchronously here, so callers must handle an immediate error
            // as well as a later reply from send.
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(LOG_TAG, "[current] device not connected")
        }
    }

    fun currentSwitch(consumer: Consumer<Resp<SwitchStatus>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(32818)
                .data(ByteArray(1))
                .send { resp ->
                    onSwitchResponse(consumer, resp)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(LOG_TAG, "[current] device not connected")
        }
    }

    /**
     * Sends the bytes built by buildSensitivityData; sensitivity is not range-checked, so any Int
     * is encoded as given.
     */
    fun updateSensitivity(sensitivity: Int, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(CMD_SET_SENSITIVITY)
                .data(buildSensitivityData(sensitivity))
                .send { resp ->
                    onUpdateSensitivityResponse(consumer, resp)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(LOG_TAG, "[current] device not connected")
        }
    }

    fun updateSwitch(status: SwitchStatus, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // UNKNOWN is sent as 0, so asking for it turns the microphone off just as OFF does.
            val value = when (status) {
                SwitchStatus.ON -> 1
                SwitchStatus.OFF -> 0
                SwitchStatus.UNKNOWN -> 0
            }
            deviceFacade.instruct
                .create(32820)
                .data(AVIOCTRLDEFs.Tcis_SetMicroPhoneReq.parseContent(value))
                .send { resp ->
                    onUpdateSwitchResponse(consumer, resp)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(LOG_TAG, "[current] device not connected")
        }
    }

    // 8-byte payload: level as little-endian int, followed by a zero int
    private fun buildSensitivityData(sensitivity: Int): ByteArray {
        // Worked example: sensitivity 3 gives 03 00 00 00 00 00 00 00, and sensitivity 300 gives
        // 2C 01 00 00 followed by four zero bytes.
        val buf = ByteArray(8)
        val levelBytes: ByteArray = Packet.intToByteArray_Little(sensitivity)
        val zeroBytes: ByteArray = Packet.intToByteArray_Little(0)
        System.arraycopy(levelBytes, 0, buf, 0, 4)
        System.arraycopy(zeroBytes, 0, buf, 4, 4)
        return buf
    }

}
