/*
 * Drives lens zoom on a device through DeviceFacade's instruction builder. Each public method
 * builds one command with a byte payload and sends it, and a companion handler turns the device's
 * Resp into the caller's Consumer result. current and update check the connection first; when it
 * is down they report error -1 without sending. The three continuous methods all go through
 * sendPtzCommand and differ only in the control byte they pass.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

/**
 * 镜头变焦指令
 */
class ZoomInstruction(private val deviceFacade: DeviceFacade) {

    companion object {
        private const val TAG = "ZoomInstruction_"

        /**
         * 网络回调[current]，解析镜头当前的变焦位置
         *
         * @param consumer
         * @param response
         */
        private fun onCurrentResponse(consumer: Consumer<Resp<Float>>, response: Resp<*>) {
            TGLog.i(TAG, "[current][response] resp = $response")
            if (response.success) {
                // The payload needs at least 12 bytes because the float is read from offsets 8 to
                // 11; a null data counts as size 0 and fails this check.
                if ((response.data as ByteArray?)?.size ?: 0 >= 12) {
                    // Reads the four bytes at offset 8 as a little-endian int and reinterprets its
                    // bits as a float.
                    val fValue = java.lang.Float.intBitsToFloat(Packet.byteArrayToInt_Little(response.data, 8))
                    TGLog.i(TAG, "[current][response] zoomPos = $fValue")
                    // Out-of-range positions are reported as 0: for example 1.3 or -0.2 become 0f,
                    // while 0.75 passes through unchanged.
                    val fixedValue = if (fValue < 0 || fValue > 1) {
                        // reset
                        0f
                    } else {
                        fValue
                    }
                    consumer.accept(Resp.success(fixedValue))
                } else {
                    TGLog.i(TAG, "[current][response] size not legal, callback as 0f")
                    consumer.accept(Resp.success(-1f))
                }
                // This return keeps the success path from also reaching the error callback below.
                return
            }
            // A failure keeps the device's code and message, defaulting to -1 and "unknown error"
            // when either is null.
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: "unknown error"))
        }

        /**
         * 网络回调[update]，无特殊需求处理的回调
         *
         * @param consumer
         * @param response
         */
        private fun onZoomResponse(consumer: Consumer<Ret>, response: Resp<*>) {
            // Maps success and failure the same way onSimpleResponse does, but logs the raw
            // response first.
            TGLog.i(TAG, "[zoom] resp = $response")
            if (response.success) {
                consumer.accept(Ret.success())
                return
            }
            consumer.accept(Ret.error(response.code ?: -1, response.message ?: "unknown error"))
        }

        /**
         * 控制指令结果不关注的话，调用这个，指令成功则从response中获取到的resp.success是true，否则false
         *
         * @param consumer
         * @param response
         */
        private fun onSimpleResponse(consumer: Consumer<Ret>, response: Resp<*>) {
            // Maps success to Ret.success() and failure to Ret.error with the same null defaults
            // as the other handlers, without logging.
            if (response.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(response.code ?: -1, response.message ?: "unknown error"))
            }
        }
    }

    /**
     * 查询镜头当前的变焦位置
     *
     * @param cameraIndex
     * @param consumer
     */
    fun current(cameraIndex: Int = 0, consumer: Consumer<Resp<Float>>) {
        // When disconnected, the consumer gets error -1 at once and nothing is sent.
        if (deviceFacade.connected()) {
            val data = ByteArray(4)
            System.arraycopy(Packet.intToByteArray_Little(cameraIndex), 0, data, 0, 4)
            // The payload is the camera index as a 4-byte little-endian int, and onCurrentResponse
            // parses the reply.
            deviceFacade.instruct.create(1034)
                .data(Packet.intToByteArray_Little(cameraIndex))
                .send { response -> onCurrentResponse(consumer, response) }
            TGLog.i(TAG, "[current] sent")
            return
        }
        consumer.accept(Resp.error(-1, "device not connected"))
        TGLog.i(TAG, "[current] device not connected")
    }

    /**
     * 更新镜头的变焦位置，取值范围0～1，超出范围将修改为0或1
     *
     * @param value
     * @param cameraIndex
     * @param consumer
     */
    fun update(value: Float, cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        TGLog.i(TAG, "[zoom] value = $value")
        // Clamps in two steps into 0..1: -0.3 becomes 0f in this branch, 1.4 becomes 1f inside
        // run, and 0.5 stays 0.5.
        val fixedValue = if (value < 0) {
            0f
        } else {
            value
        }.run {
            if (this > 1) {
                1f
            } else {
                this
            }
        }
        TGLog.i(TAG, "[zoom] fixedValue = $fixedValue")
        if (deviceFacade.connected()) {
            // fixedValue and cameraIndex go into the Tcis_SetPtzPosReq payload, and the result
            // reaches the caller through onZoomResponse.
            deviceFacade.instruct.create(1032)
                .ignoreResponse()
                .data(
                    AVIOCTRLDEFs.Tcis_SetPtzPosReq.parseContent(
                        -1f,
                        -1f,
                        fixedValue,
                        cameraIndex,
                        0
                    )
                ).send { resp -> onZoomResponse(consumer, resp) }
            TGLog.i(TAG, "[zoom] sent")
            return
        }
        consumer.accept(Ret.error(-1, "device not connected"))
        TGLog.i(TAG, "[zoom] device not connected")
    }

    /**
     * 开始调整镜头缩放
     *
     * @param cameraIndex
     * @param consumer
     */
    fun zoomInContinuous(cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        // Sends control 0x17 through sendPtzCommand; zoomStop sends 0x00 for either direction.
        sendPtzCommand(0x17, cameraIndex, consumer)
    }

    /**
     * 开始调整镜头缩放
     *
     * @param cameraIndex
     * @param consumer
     */
    fun zoomOutContinuous(cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        sendPtzCommand(0x18, cameraIndex, consumer)
    }

    /**
     * 镜头缩放停止，不论是拉长还是推近
     *
     * @param cameraIndex
     * @param consumer
     */
    fun zoomStop(cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        sendPtzCommand(0x00, cameraIndex, consumer)
    }

    /**
     * control and cameraIndex are narrowed with toByte(), so only their low 8 bits reach the
     * payload: 0x17 stays 0x17, but a camera index of 256 becomes 0. The four middle fields are
     * always sent as 0.
     */
    fun sendPtzCommand(control: Int, cameraIndex: Int = 0, consumer: Consumer<Ret>) {
        deviceFacade.instruct.create(4097)
            .apply {
                ignoreResponse()
                data(
                    AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent(
                        control.toByte(),
                        0,
                        0,
                        0,
                        0,
                        cameraIndex.toByte()
                    )
                )
            }.send { resp -> onSimpleResponse(consumer, resp) }
    }
}
