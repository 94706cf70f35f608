/*
 * Reads and writes a device's battery strategy through the DeviceFacade instruction channel.
 * current sends command 1166 and hands the reply to onCurrentResponse, which decodes it into a
 * BatteryStrategy. The reply is a 12-byte header holding the mode, the record duration and the
 * plan count, followed by 16 bytes per plan. update packs a BatteryStrategy into the same layout
 * with encodeStrategy and sends it as command 1164, while onUpdateResponse only checks the reply's
 * length. Both public calls report through the given consumer, either from the response callback
 * or at once with an error when the device is not connected.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet
import java.nio.ByteBuffer

/**
 * It keeps no state besides the facade, so each call stands on its own.
 */
class BatteryStrategyInstruction(private val deviceFacade: DeviceFacade) {
    companion object {
        const val TAG = "BatteryPowerStrategyInstruction_"

        /**
         * Turns a query reply into a Resp. A failed reply keeps its code and message. A missing or
         * non-ByteArray payload gives "data null". A payload shorter than 12 bytes, or shorter
         * than its plan count requires, gives a size error.
         */
        @JvmStatic
        private fun onCurrentResponse(consumer: Consumer<Resp<BatteryStrategy>>, resp: Resp<*>) {

            if (resp.success) {
                (resp.data as? ByteArray)?.apply {
                    if (size >= 12) {
                        // The header ints sit at offsets 0, 4 and 8. The mode int goes through
                        // getMode, so an unknown value becomes USER_DEFINED instead of failing.
                        val mode = getMode(
                            Packet.byteArrayToInt_Little(
                                this,
                                0
                            )
                        )
                        val recordDuration =
                            Packet.byteArrayToInt_Little(
                                this,
                                4
                            )
                        val planCount =
                            Packet.byteArrayToInt_Little(
                                this,
                                8
                            )
                        // The length is compared as a Long so that a huge planCount cannot
                        // overflow 16 * planCount as an Int. For example, planCount 2 needs 12 +
                        // 32 = 44 bytes, so a 40-byte reply is rejected. A negative count is
                        // rejected as well.
                        if (planCount < 0 || size.toLong() < 12L + 16L * planCount) {
                            consumer.accept(Resp.error(-1,
                                "device response with illegal size: ${readable(this)}"))
                            // This leaves only the apply block. Because apply still yields the
                            // non-null array, the "data null" branch after ?: does not also run.
                            return@apply
                        }
                        val plans = mutableListOf<BatteryStrategyPlan>()
                        for (index in 0 until planCount) {
                            val offset = 12 //escaped 3 integers
                            val interval = 16 //2 timepoints 4 bytes integer
                            // Plan i starts at byte 12 + 16 * i, so plan 1 starts at byte 28. Each
                            // plan holds four bytes for the start Time and four for the end Time,
                            // then the repeat int at +8 and the enable int at +12.
                            val start = Time(this[index * interval + offset],
                                this[index * interval + 1 + offset],
                                this[index * interval + 2 + offset],
                                this[index * interval + 3 + offset])
                            val end = Time(this[index * interval + 4 + offset],
                                this[index * interval + 5 + offset],
                                this[index * interval + 6 + offset],
                                this[index * interval + 7 + offset])
                            val repeat = Packet.byteArrayToInt_Little(this, index * interval + 8 + offset)
                            val enable = Packet.byteArrayToInt_Little(this, index * interval + 12 + offset)
                            // Only an enable value of exactly 1 counts as enabled; values such as
                            // 2 or -1 decode as false.
                            plans.add((BatteryStrategyPlan(start, end, repeat, enable == 1)))
                        }
                        consumer.accept(Resp.success(BatteryStrategy(mode,
                            recordDuration,
                            plans)))
                    } else {
                        consumer.accept(Resp.error(-1,
                            "device response with illegal size: ${readable(this)}"))
                    }
                } ?: consumer.accept(Resp.error(-1,
                    "data null"))
            } else {
                // A null code falls back to -1, and a null message falls back to an empty string.
                consumer.accept(Resp.error(resp.code ?: -1,
                    resp.message ?: ""))
            }
        }

        @JvmStatic
        private fun onUpdateResponse(consumer: Consumer<Ret>, resp: Resp<*>) {
            if (resp.success) {
                (resp.data as? ByteArray)?.apply {
                    // The reply's content is not inspected; any payload of at least 12 bytes
                    // counts as success.
                    if (size >= 12) {
                        consumer.accept(Ret.success())
                    } else {
                        consumer.accept(Ret.error(-1,
                            "device response with illegal size"))
                    }
                } ?: consumer.accept(Ret.error(-1,
                    "data null"))
            } else {
                consumer.accept(Ret.error(resp.code ?: -1,
                    resp.message ?: ""))
            }
        }

        private fun getMode(value: Int): StrategyMode {

            // Compares the value with each mode's wire value in turn. Both 3 and any value with no
            // match, such as 7, yield USER_DEFINED.
            return StrategyMode.PERFORMANCE_FIRST.takeIf { value == it.value } ?: run {
                return StrategyMode.POWERSAVING.takeIf { value == it.value } ?: run {
                    return StrategyMode.SUPER_POWERSAVING.takeIf { value == it.value } ?: run {
                        return StrategyMode.PS_POWER_CONSUMPTION.takeIf { value == it.value } ?: run {
                            return StrategyMode.PS_ALWAYS_RECORDING.takeIf { value == it.value } ?: run {
                                return StrategyMode.USER_DEFINED
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * value is the int written to and read from the first header field.
     */
    enum class StrategyMode(val value: Int) {
        PERFORMANCE_FIRST(0), POWERSAVING(1), SUPER_POWERSAVING(2), USER_DEFINED(3), PS_POWER_CONSUMPTION(
            4), PS_ALWAYS_RECORDING(5)
    }
    data class BatteryStrategy(var mode: StrategyMode = StrategyMode.PERFORMANCE_FIRST,
        var recordDuration: Int = 0,
        var plans: MutableList<BatteryStrategyPlan> = mutableListOf())

    /**
     * from and to travel as the hour, minute, second and reserved bytes of Time, in that order.
     * enabled travels as the int 1 or 0.
     */
    data class BatteryStrategyPlan(var from: Time,
        var to: Time,
        var repeat: Int,
        var enabled: Boolean = false)

    /**
     * Sends command 1166 with eight zero bytes as its payload, and the reply goes to
     * onCurrentResponse.
     */
    fun current(consumer: Consumer<Resp<BatteryStrategy>>) {
        if (deviceFacade.connected()) {
            // 1166: query battery strategy
            deviceFacade.instruct.create(1166)
                .data(ByteArray(8))
                .send {
                    onCurrentResponse(consumer, it)
                }
            // Returning here keeps a connected call from also reporting "device not connected".
            return
        }
        consumer.accept(Resp.error(-1,
            "device not connected"))
    }

    fun update(strategy: BatteryStrategy, consumer: Consumer<Ret>) {
        if (deviceFacade.connected()) {
            // The bytes are built once, before sending, so later changes to the mutable strategy
            // do not affect what is sent.
            val bs = encodeStrategy(strategy)
            // 1164: set battery strategy
            deviceFacade.instruct.create(1164)
                .data(bs)
                .send {
                    onUpdateResponse(consumer, it)
                }
        } else {
            consumer.accept(Ret.error(-1,
                "device not connected"))
        }

    }

    private fun encodeStrategy(strategy: BatteryStrategy): ByteArray {
        val modeBytes = Packet.intToByteArray_Little(strategy.mode.value)
        val recordDurationBytes = Packet.intToByteArray_Little(strategy.recordDuration)
        val size = strategy.plans.size
        val planCountBytes = Packet.intToByteArray_Little(size)
        // The capacity is exact: 12 header bytes plus 16 per plan, counting four bytes for each
        // int field. Two plans therefore give 44 bytes with no room left over.
        val buffer = ByteBuffer.allocate(12 + 16 * size)
        buffer.put(modeBytes)
        buffer.put(recordDurationBytes)
        buffer.put(planCountBytes)
        // Each plan writes eight Time bytes, then repeat and the enabled flag, matching the layout
        // that onCurrentResponse reads.
        strategy.plans.forEach {
            buffer.put(it.from.hour)
            buffer.put(it.from.minute)
            buffer.put(it.from.second)
            buffer.put(it.from.reserved)
            buffer.put(it.to.hour)
            buffer.put(it.to.minute)
            buffer.put(it.to.second)
            buffer.put(it.to.reserved)
            val repeatBytes = Packet.intToByteArray_Little(it.repeat)
            val enabledBytes = Packet.intToByteArray_Little(if (it.enabled) 1 else 0)
            buffer.put(repeatBytes)
            buffer.put(enabledBytes)
        }

        // Returns the buffer's backing array, which the puts fill completely.
        return buffer.array()
    }
}
