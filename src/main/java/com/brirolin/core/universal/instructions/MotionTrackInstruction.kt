/*
 * Reads and sets a device's motion tracking on/off state through DeviceFacade instructions.
 * current sends a one-byte query and maps byte 8 of the reply to Status. update maps Status to 0
 * or 1, lets AVIOCTRLDEFs.SMsgAVIoctrlSetMotionTrackerReq build the payload, and reports success
 * once the reply is long enough. Both methods fail at once with -1 when the facade is not
 * connected.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs

class MotionTrackInstruction(private val deviceFacade: DeviceFacade) {

    /**
     * UNKNOWN comes from replies whose status byte is neither 0 nor 1; sending it writes 0.
     */
    enum class Status {
        ON, OFF, UNKNOWN
    }

    companion object {

        /**
         * Requires at least nine bytes and reads only index 8. 0 gives OFF, 1 gives ON, and any
         * other value, such as 3, gives a successful UNKNOWN. Short or null data yield error -1.
         */
        private fun onCurrentResponse(consumer: Consumer<Resp<Status>>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.let {
                    if (it.size >= 9) {
                        val status = it[8]
                        when (status.toInt()) {
                            0 -> {
                                consumer.accept(Resp.success(Status.OFF))
                            }
                            1 -> {
                                consumer.accept(Resp.success(Status.ON))
                            }
                            else -> {
                                consumer.accept(Resp.success(Status.UNKNOWN))
                            }
                        }
                    } else {
                        consumer.accept(Resp.error(-1, "device response with illegal size"))
                    }
                } ?: run {
                    consumer.accept(Resp.error(-1, "data null"))
                }
            } else {
                consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
            }
        }

        /**
         * Treats any reply of four or more bytes as success without reading its contents; fewer
         * bytes or null data fail with -1.
         */
        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                val data = resp.data as ByteArray?
                data?.let {
                    if (it.size >= 4) {
                        consumer.accept(Ret.success())
                    } else {
                        consumer.accept(Ret.error(-1, "device response with illegal size"))
                    }
                } ?: run {
                    consumer.accept(Ret.error(-1, "data null"))
                }
            } else {
                consumer.accept(Ret.error(resp.code ?: -1, resp.message ?: ""))
            }
        }
    }

    fun current(consumer: Consumer<Resp<Status>>) {
        if (deviceFacade.connected()) {
            deviceFacade.instruct
                .create(32800)
                .data(ByteArray(1))
                .send { resp ->
                    onCurrentResponse(consumer, resp)
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    fun update(status: Status, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // UNKNOWN is sent as 0, so it switches tracking off just as OFF does.
            val value = when (status) {
                Status.ON -> 1
                Status.OFF -> 0
                Status.UNKNOWN -> 0
            }
            deviceFacade.instruct
                .create(32802)
                .data(AVIOCTRLDEFs.SMsgAVIoctrlSetMotionTrackerReq.parseContent(value))
                .send { resp ->
                    onUpdateResponse(consumer, resp)
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

}
