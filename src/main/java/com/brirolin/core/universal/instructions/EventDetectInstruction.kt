/*
 * Reads and sets a device on/off switch for a numbered event using commands 798 (query) and 796
 * (update), encoding integers with Packet's 4-byte helpers. A query sends the event id and expects
 * a reply holding the event id at offset 0 and the switch value at offset 4. An update sends those
 * same two integers in an 8-byte payload. Results go to the consumer, and when the device is
 * disconnected an error with code -1 is returned without sending anything.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet

/**
 * 移动侦测
 */
class EventDetectInstruction(private val facade: DeviceFacade) {

    /**
     * 查询是否开启移动侦测
     * CID=798
     */
    fun current(event: Int, consumer: Consumer<Resp<Boolean>>) {
        if (facade.connected()) {
            facade.instruct.create(798)
                .data(Packet.intToByteArray_Little(event))
                .send { ret ->
                    if (ret.success) {
                        ret.data?.let {
                            // A reply shorter than 8 bytes cannot hold both integers, so it is
                            // rejected.
                            if (it.size >= 8) {
                                val e = Packet.byteArrayToInt_Little(it, 0)
                                // Only a switch value of exactly 1 maps to true; 0 or any other
                                // value gives false.
                                val switch = Packet.byteArrayToInt_Little(it, 4)
                                // The echoed event id pairs the reply with this request, so a
                                // reply for a different event is reported as an error.
                                if (e == event) {
                                    consumer.accept(Resp.success(switch == 1))
                                } else {
                                    consumer.accept(Resp.error(-1, "not target event (make sure you request new event AFTER PREVIOUS REQUEST DONE.)"))
                                }
                            } else {
                                consumer.accept(Resp.error(-1, "device response with illegal size"))
                            }
                        } ?: run {
                            consumer.accept(Resp.error(-1, "data null"))
                        }
                    } else {
                        consumer.accept(Resp.error(ret.code ?: -1, ret.message ?: ""))
                    }
                }
        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * 更新开启关闭移动侦测
     * CID=796
     */
    fun update(event: Int, enable: Boolean, consumer: Consumer<Ret>) {
        if (facade.connected()) {
            // The payload layout is bytes 0–3 for the event id and bytes 4–7 for 1 (enable) or 0
            // (disable), taken from the first four bytes of each Packet encoding.
            val data = ByteArray(8).let {
                val e = Packet.intToByteArray_Little(event)
                val s = Packet.intToByteArray_Little(if (enable) 1 else 0)
                System.arraycopy(e, 0, it, 0, 4)
                System.arraycopy(s, 0, it, 4, 4)
                it
            }
            facade.instruct.create(796)
                .data(data)
                .send { ret ->
                    if (ret.success) {
                        // Success requires only that reply data is present; its contents are not
                        // examined.
                        ret.data?.let {
                            consumer.accept(Ret.success())
                        } ?: run {
                            consumer.accept(Ret.error(-1, "data null"))
                        }
                    } else {
                        consumer.accept(Ret.error(ret.code ?: -1, ret.message ?: ""))
                    }
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }


}
