/*
 * Formats a device's storage and reads its SD card state, both through DeviceFacade.instruct.
 * format sends 896 with a configurable timeout and maps the device's result byte to a Ret. state
 * sends 32816, and onRebootResponse maps a total-size field to a State, keeping sizes only for
 * NORMAL.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog
import app.logging.LogHelper

class StorageInstruction(private val deviceFacade: DeviceFacade) {
    companion object {
        private const val TAG = "StorageInstruction_"

        private fun onFormatResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            // The result byte is examined only when ResponseChecker.check returns true and the
            // payload has at least five bytes. Every other case, including a successful four-byte
            // payload, falls through to the final error, which uses resp.code or -1.
            if (ResponseChecker.check(consumer, "\$consumer", "[format] resp = ", resp, TAG)) {
                if (resp.data != null && (resp.data as ByteArray?)?.size ?: 0 >= 5) {
                    val data = resp.data as ByteArray?
                    val result: Byte = data?.get(4) ?: 1 // 0是成功

                    LogHelper.logWithIndex("[format] result = ", result.toInt(), TAG)
                    // Any non-zero result byte becomes error -2, keeping it apart from the -1 used
                    // for a missing connection and as the fallback code.
                    if (result.toInt() == 0) {
                        consumer.accept(Ret.success())
                    } else {
                        consumer.accept(Ret.error(-2, "device format error"))
                    }
                    return
                }
            }

            consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
        }

        private fun onRebootResponse(consumer: Consumer<Resp<SdCardState>>, resp: Resp<*>) {
            if (ResponseChecker.check(consumer, "\$consumer", "[reboot] resp = ", resp, TAG)) {
                if (resp.data != null) {
                    val total: Int = Packet.byteArrayToInt_Little(resp.data as ByteArray, 4)
                    val remain: Int = Packet.byteArrayToInt_Little(resp.data, 8)
                    // total doubles as a status code: 0 and -1 to -4 each map to a State with
                    // sizes left at -1000, so -3 gives FORMATING. Any other value, such as total
                    // 1024 with remain 512, gives SdCardState(NORMAL, free 512, total 1024).
                    when (total) {
                        -4 -> consumer.accept(Resp.success(SdCardState(State.INITIALIZING)))
                        -3 -> consumer.accept(Resp.success(SdCardState(State.FORMATING)))
                        -2 -> consumer.accept(Resp.success(SdCardState(State.READ_ONLY)))
                        -1 -> consumer.accept(Resp.success(SdCardState(State.ABNORMAL)))
                        0 -> consumer.accept(Resp.success(SdCardState(State.NOT_EXIST)))
                        else -> consumer.accept(Resp.success(SdCardState(State.NORMAL, remain, total)))
                    }
                    return
                }
            }

            consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
        }
    }

    /**
     * timeout goes to the instruction builder and is 60000 unless given; the log line after send
     * records only that send was called.
     */
    fun format(timeout: Long = 60000, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(896)
                .data(AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0))
                .timeout(timeout)
                .send { onFormatResponse(consumer, it) }
            TGLog.i(TAG, "[format] sent")
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
            TGLog.i(TAG, "[format] device not connected")
        }
    }

    fun state(consumer: Consumer<Resp<SdCardState>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(32816)
                .data(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent())
                .send { onRebootResponse(consumer, it) }
            TGLog.i(TAG, "[reboot] sent")
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
            TGLog.i(TAG, "[reboot] device not connected")
        }
    }

    enum class State {
        NOT_EXIST,
        ABNORMAL,
        READ_ONLY,
        FORMATING,
        INITIALIZING,
        NORMAL,
    }

    /**
     * free and total default to -1000 and keep that value for every State except NORMAL, where
     * onRebootResponse supplies remain and total.
     */
    data class SdCardState(val state: State, val free: Int = -1000, val total: Int = -1000)
}
