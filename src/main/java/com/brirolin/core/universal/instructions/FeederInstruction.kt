/*
 * Sends feeder commands to a connected device through DeviceFacade's instruct builder and decodes
 * the little-endian byte replies into Resp or Ret results for a Consumer. Each public method first
 * checks connected(). It then builds a command from a numeric code and a payload. In the send
 * callback it maps a failed send, null data or a too-short reply to an error result. Plan reading
 * and plan writing share one layout, a 4-byte count followed by 8 bytes per plan, which
 * encodePlans writes and currentPlans parses.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet
import java.nio.ByteBuffer

class FeederInstruction(private val deviceFacade: DeviceFacade) {

    companion object {
        const val TAG = "FeederInstruction_"
    }

    /**
     * Holds the two limits read from the device; maxServings is 0 when the reply carries only the
     * first int.
     */
    data class FeederConfig(var maxTimers: Int, var maxServings: Int)
    /**
     * Mirrors one 8-byte plan record: four time bytes, an on/off byte, a repeat byte and a 16-bit
     * serving count.
     */
    data class FeederPlan(var time: Time, var state: Boolean = false, var repeat: Int, var serving: Int)

    /**
     * 获取喂食器配置
     */
    fun current(consumer: Consumer<Resp<FeederConfig>>) {
        if (deviceFacade.connected()) {

            // The request payload is eight zero bytes, and the reply is read from offset 0.
            deviceFacade.instruct
                .create(1280)
                .data(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0))
                .send {
                    if (it.success) {
                        val bytes = it.data
                        bytes?.let {
                            val size = it.size;
                            // Four bytes are needed for maxTimers, while the int at offset 4 is
                            // optional, so a 4-byte reply gives FeederConfig(maxTimers, 0).
                            if (size >= 4) {
                                val maxTimers = Packet.byteArrayToInt_Little(bytes, 0)
                                val maxServings = if (size >= 8) Packet.byteArrayToInt_Little(bytes, 4) else 0
                                consumer.accept(Resp.success(FeederConfig(maxTimers, maxServings)))
                            } else {
                                consumer.accept(Resp.error(-1, "device response with illegal size: ${readable(bytes)}"))
                            }
                        } ?: consumer.accept(Resp.error(-1, "data null"))
                    } else {
                        // A failed send with no code or message becomes code -1 with an empty
                        // message, the same fallback the other methods use.
                        consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
                    }
                }

        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * 获取喂食器定时
     */
    fun currentPlans(consumer: Consumer<Resp<List<FeederPlan>>>) {
        if (deviceFacade.connected()) {

            deviceFacade.instruct
                .create(1284)
                .data(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0))
                .send {
                    if (it.success) {
                        val bytes = it.data
                        bytes?.let {
                            val size = it.size;
                            if (size >= 4) {
                                // The count sent by the device is clamped to the number of whole
                                // 8-byte records actually present, so indexing stays in bounds.
                                // For example, a 20-byte reply allows at most (20 - 4) / 8 = 2
                                // plans even if it claims 5, and a negative count becomes 0.
                                val plansSize = Packet.byteArrayToInt_Little(bytes, 0)
                                    .coerceIn(0, (size - 4) / 8)
                                val plans = arrayListOf<FeederPlan>()
                                repeat(plansSize) { index ->
                                    val i = 4 + index * 8
                                    val hour = bytes[i + 0]
                                    val minute = bytes[i + 1]
                                    val second = bytes[i + 2]
                                    val reserved = bytes[i + 3]
                                    val time = Time(hour, minute, second, reserved)
                                    // The state is true only when this byte is exactly 1. The
                                    // repeat byte is converted as a signed value, so bytes above
                                    // 127 become negative ints.
                                    val onOff = bytes[i + 4]
                                    val weekM = bytes[i + 5]
                                    // The serving count is read from bytes 6 and 7 of the record
                                    // as a little-endian short.
                                    val serving = Packet.byteArrayToShort_Little2(bytes, i + 6)
                                    val plan = FeederPlan(time, onOff == 1.toByte(),weekM.toInt(), serving.toInt())
                                    plans.add(plan)
                                }
                                consumer.accept(Resp.success(plans))
                            } else {
                                consumer.accept(Resp.error(-1, "device response with illegal size: ${readable(bytes)}"))
                            }
                        } ?: consumer.accept(Resp.error(-1, "data null"))
                    } else {
                        consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
                    }
                }

        } else {
            consumer.accept(Resp.error(-1, "device not connected"))
        }
    }

    /**
     * 立即喂食
     */
    fun feed(servings: Int, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // The payload is 8 bytes: servings as a little-endian int in the first four bytes,
            // with the remaining four left zero.
            val len = 8
            val buffer = ByteBuffer.allocate(len)
            buffer.put(Packet.intToByteArray_Little(servings))

            deviceFacade.instruct.create(1286)
                .data(buffer.array())
                .send {
                    if (it.success) {
                        val bytes = it.data
                        bytes?.let {
                            // The status byte is at index 4, so the reply needs at least five
                            // bytes; 0 reports success and any other value gives error -2.
                            if (bytes.size > 4) {
                                if (bytes[4] == 0.toByte()) {
                                    consumer.accept(Ret.success())
                                } else {
                                    consumer.accept(Ret.error(-2, "device told error"))
                                }
                            } else {
                                consumer.accept(Ret.error(-1, "device response with illegal size"))
                            }
                        } ?: consumer.accept(Ret.error(-1, "data null"))
                    } else {
                        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
                    }
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    /**
     * 更新喂食器定时
     */
    fun updatePlans(plans: List<FeederPlan>, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            val bytes: ByteArray = encodePlans(plans)

            deviceFacade.instruct
                .create(1282)
                .data(bytes)
                .send {
                    if (it.success) {
                        val bytes = it.data
                        bytes?.let {
                            // Only the reply length is checked here; none of its bytes are
                            // inspected.
                            if (bytes.size >= 4) {
                                consumer.accept(Ret.success())
                            } else {
                                consumer.accept(Ret.error(-1, "device response with illegal size"))
                            }
                        } ?: consumer.accept(Ret.error(-1, "data null"))
                    } else {
                        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
                    }
                }
        } else {
            consumer.accept(Ret.error(-1, "device not connected"))
        }
    }

    /**
     * The buffer is sized exactly 4 + 8 * plans.size, so three plans give 28 bytes, and an empty
     * list gives only a 4-byte zero count.
     */
    private fun encodePlans(plans: List<FeederPlan>): ByteArray {
        val plansSize = plans.size
        val unit = 8
        val len = 4 + plansSize * unit
        val buffer = ByteBuffer.allocate(len)
//        数量
        buffer.put(Packet.intToByteArray_Little(plansSize))
//        内容
        plans.forEach {
            buffer.put(it.time.hour)
            buffer.put(it.time.minute)
            buffer.put(it.time.second)
            buffer.put(it.time.reserved)
            buffer.put(if (it.state) 1.toByte() else 0)
            // repeat is truncated to a byte and serving to a short, so values outside those ranges
            // wrap. The serving is written little-endian into the last two bytes of the record.
            buffer.put(it.repeat.toByte())
            buffer.put(Packet.shortToByteArray_Little(it.serving.toShort()))
        }
        return buffer.array()
    }
}
