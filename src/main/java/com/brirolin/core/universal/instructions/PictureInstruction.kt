/*
 * Reads and sets a camera's picture orientation (normal, flipped, mirrored, or both) by sending
 * instructions through the device facade. Each public method logs, builds an instruction with a
 * request payload for the given camera index, and sends it. The raw response goes to a companion
 * handler, which reads byte 4 and reports a typed result to the caller's consumer. Results arrive
 * only through the consumer, and no state is kept besides the facade.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer

import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog

/**
 * 画面类
 */
class PictureInstruction(private val facade: DeviceFacade) {

    /**
     * Each value is the integer sent as the mode in the set request and matched against byte 4 of
     * the get reply.
     */
    enum class PictureMode(val value: Int) {
        NORMAL(0),
        FLIP(1),
        MIRROR(2),
        FLIP_MIRROR(3);
    }

    /**
     * @return 倒置模式为 [PictureMode.FLIP]，镜像模式为 [PictureMode.MIRROR]，倒置加镜像模式为 [PictureMode.FLIP_MIRROR]，其他则为 [PictureMode.NORMAL]
     */
    fun currentMode(cameraIndex: Int = 0, consumer: Consumer<Resp<PictureMode>>) {
        TGLog.i(TAG, "[currentMode] cameraIndex = $cameraIndex")

        // The reply to this request is decoded by onCurrentModeResponse, which maps the reported
        // mode to a PictureMode.
        facade.instruct.create(882)
            .data(AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(cameraIndex))
            .send { resp -> onCurrentModeResponse(consumer, resp) }
    }

    fun updateMode(mode: PictureMode, cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[updateMode] mode = $mode, cameraIndex = $cameraIndex")

        // The mode's integer value is sent as the second field, with a zero byte passed as the
        // third argument to parseContent.
        facade.instruct.create(880)
            .data(
                AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(
                    cameraIndex,
                    mode.value,
                    0.toByte()
                )
            ).send { resp -> onUpdateModeResponse(consumer, resp) }
    }

    companion object {
        private const val TAG = "PictureInstruction_"
        private fun onCurrentModeResponse(
            consumer: Consumer<Resp<PictureMode>>,
            resp: Resp<*>
        ) {
            TGLog.i(TAG, "[currentMode] resp = $resp")
            if (resp.success) {
                // byte 4 of the response carries the device's current video mode
                val status = (resp.data as? ByteArray)?.getOrNull(4)?.toInt() ?: -1

                if (status != -1) {
                    // For example, a status of 2 gives MIRROR, while 0 or any unlisted value such
                    // as 7 gives NORMAL.
                    when (status) {
                        PictureMode.FLIP.value -> consumer.accept(Resp.success(PictureMode.FLIP))
                        PictureMode.MIRROR.value -> consumer.accept(Resp.success(PictureMode.MIRROR))
                        PictureMode.FLIP_MIRROR.value -> consumer.accept(Resp.success(PictureMode.FLIP_MIRROR))
                        else -> consumer.accept(Resp.success(PictureMode.NORMAL))
                    }
                } else {
                    consumer.accept(Resp.error(-2, "device told error"))
                }
            } else {
                // Transport-level failures pass through the response's code and message,
                // defaulting to -1 and "unknown error".
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }

        private fun onUpdateModeResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            TGLog.i(TAG, "[updateMode] resp = $resp")
            if (resp.success) {
                // A missing byte defaults to 1, so only an explicit 0 from the device counts as
                // success.
                val result = (resp.data as? ByteArray)?.getOrNull(4)?.toInt() ?: 1

                if (result == 0) {
                    consumer.accept(Ret.success())
                } else {
                    consumer.accept(Ret.error(-2, "device told error"))
                }
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: "unknown error"))
            }
        }
    }

}
