/*
 * Encodes timed PTZ track schedules into byte payloads, sends them through the device facade's
 * instruct builder, and turns the replies into Resp or Ret callbacks. The nested data classes nest
 * the same way as their byte layouts: TrackTimer (4 bytes) sits inside TrackTimerRange (8 bytes),
 * which sits inside TimerPtzTrack (16 bytes). Each has a toBytes and a fromBytes that reads from
 * an offset. Each public method checks the connection first, then builds a request whose first two
 * bytes are the channel, sends it under a numeric instruction id, and passes the reply to one of
 * the private companion handlers. Every branch of those handlers calls the consumer once.
 */
package com.brirolin.core.universal.instructions

import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.appcommon.android.Packet
import com.tg.appcommon.android.TGLog

/**
 * PTZ Timed Track
 */
class PTZTimedTrackerInstruction(private val deviceFacade: DeviceFacade) {
    companion object {
        /**
         * Prefix for log lines; each call appends its own bracketed method label after it.
         */
        const val TAG = "PTZTimedTrackerInstruction_"
        /**
         * Encoded size of one TimerPtzTrack. The send path places items back to back at this
         * stride after a 4-byte header, and the query parser reads them at the same stride.
         */
        const val ITEM_SIZE = 16

        /**
         * Handles replies to the add, modify and delete instruction. Success carries no payload;
         * on failure a missing code becomes -1 and a missing message becomes "Unknown Error".
         */
        private fun handleUpdateResponse(
            consumer: Consumer<Ret>,
            resp: Resp<*>,
        ) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(
                    Ret.error(
                        resp.code ?: -1,
                        resp.message ?: "Unknown Error",
                    ),
                )
            }
        }

        private fun handleTrackerQueryResponse(
            consumer: Consumer<Resp<TimedTracker>>,
            resp: Resp<*>,
        ) {
            if (resp.success) {
                // The payload is expected as raw bytes. A null payload falls into the size check
                // below, while a non-null value of another type makes this cast throw before the
                // consumer is called.
                val bytes = resp.data as ByteArray?
                if (bytes == null || bytes.size < 4) {
                    consumer.accept(Resp.error(-1, "device response with illegal size"))
                } else {
                    // Reply layout: channel as a short at bytes 0-1, action at byte 2, item count
                    // at byte 3, then 16-byte items from offset 4. The action and count bytes are
                    // masked with 0xFF so they read as 0..255, not as negative values.
                    val channel = Packet.byteArrayToShort_Little(bytes, 0)
                    val action = (bytes[2].toInt() and 0xFF)
                    val count = (bytes[3].toInt() and 0xFF)

                    val items = buildList(count) {
                        var offset = 4
                        repeat(count) {
                            // If the device claims more items than the payload holds, any item
                            // that would overrun is skipped, and because offset stops advancing,
                            // every later item is skipped too. Example: count 3 with 40 bytes
                            // gives items at 4 and 20 (ending at 36); the one at 36 would end at
                            // 52, so two items are returned and no error is reported.
                            if (offset + ITEM_SIZE > bytes.size) {
                                return@repeat
                            }
                            add(TimerPtzTrack.fromBytes(bytes, offset))
                            offset += ITEM_SIZE
                        }
                    }
                    // The action byte is passed through as a raw Int and is not mapped to
                    // TimerTrackAction, so unknown codes are kept.
                    consumer.accept(Resp.success(TimedTracker(channel.toInt(), action, items)))
                }
            } else {
                consumer.accept(
                    Resp.error(
                        resp.code ?: -1,
                        resp.message ?: "Unknown Error",
                    ),
                )
            }
        }

        private fun handleSwitchQueryResponse(
            consumer: Consumer<Resp<Boolean>>,
            resp: Resp<*>,
        ) {
            if (resp.success) {
                val bytes = resp.data as ByteArray?
                if (bytes == null || bytes.size < 4) {
                    consumer.accept(
                        Resp.error(
                            -1,
                            "device response with illegal size",
                        ),
                    )
                } else {
                    // Only bytes 2-3 carry the state, and bytes 0-1 are not compared with the
                    // requested channel. A value of exactly 1 maps to true; any other value, such
                    // as 2 or -1, maps to false.
                    val switchValue = Packet.byteArrayToShort_Little(bytes, 2)
                    consumer.accept(Resp.success(switchValue.toInt() == 1))
                }
            } else {
                consumer.accept(
                    Resp.error(
                        resp.code ?: -1,
                        resp.message ?: "Unknown Error",
                    ),
                )
            }
        }

        /**
         * Handles replies to the switch-setting instruction and maps them the same way
         * handleUpdateResponse does.
         */
        private fun handleSetSwitchResponse(
            consumer: Consumer<Ret>,
            resp: Resp<*>,
        ) {
            if (resp.success) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(
                    Ret.error(
                        resp.code ?: -1,
                        resp.message ?: "Unknown Error",
                    ),
                )
            }
        }
    }

    /**
     * Codes written into byte 2 of the edit request header; create, update and delete each pass
     * one fixed value.
     */
    enum class TimerTrackAction(
        val code: Int,
    ) {
        ADD(1),
        MODIFY(2),
        DEL(3),
    }

    // 定时巡航起止时间结构体 (4字节)
    // struct TrackTimer {
    //     hour: Byte,     // 时
    //     minute: Byte,   // 分
    //     second: Byte,   // 秒
    //     reserved: Byte  // 保留字段
    // }
    data class TrackTimer(
        val hour: Int,
        val minute: Int,
        val second: Int,
        val reserved: Int = 0,
    ) {
        /**
         * toByte keeps only the low 8 bits, so a field must stay in 0..255 to round-trip; 256
         * would be sent as 0.
         */
        fun toBytes(): ByteArray =
            byteArrayOf(
                hour.toByte(),
                minute.toByte(),
                second.toByte(),
                reserved.toByte(),
            )

        companion object {
            // Reads four bytes from offset and masks each with 0xFF, so a stored byte 0xC8 comes
            // back as 200 rather than -56. The caller must make sure offset + 4 is within bounds.
            fun fromBytes(
                bytes: ByteArray,
                offset: Int = 0,
            ): TrackTimer {
                return TrackTimer(
                    hour = bytes[offset].toInt() and 0xFF,
                    minute = bytes[offset + 1].toInt() and 0xFF,
                    second = bytes[offset + 2].toInt() and 0xFF,
                    reserved = bytes[offset + 3].toInt() and 0xFF,
                )
            }
        }
    }

    // 定时巡航时间段结构体 (8字节)
    // struct TrackTimerRange {
    //     start: TrackTimer,  // 开始时间 (4字节)
    //     end: TrackTimer     // 结束时间 (4字节)
    // }
    data class TrackTimerRange(
        val start: TrackTimer,
        val end: TrackTimer,
    ) {
        /**
         * Start fills bytes 0-3 and end fills bytes 4-7; fromBytes reads the same positions, so
         * the two round-trip.
         */
        fun toBytes(): ByteArray {
            val result = ByteArray(8)
            val startBytes = start.toBytes()
            val endBytes = end.toBytes()
            System.arraycopy(startBytes, 0, result, 0, 4)
            System.arraycopy(endBytes, 0, result, 4, 4)
            return result
        }

        companion object {
            fun fromBytes(
                bytes: ByteArray,
                offset: Int = 0,
            ): TrackTimerRange {
                val start = TrackTimer.fromBytes(bytes, offset)
                val end = TrackTimer.fromBytes(bytes, offset + 4)
                return TrackTimerRange(start, end)
            }
        }
    }

    // 定时巡航结构体
    // 总大小: 2 + 1 + 1 + 8 + 2 + 2 = 16 (字节)
    // struct TimerPtzTrack {
    //     timerTrackNo: ushort,      // 巡航编号 (2字节)
    //     repeatWeek: byte,          // 重复周 (1字节)
    //     reserved1: byte,           // 保留字段 (1字节)
    //     trackRange: TrackTimerRange, // 定时巡航时间段 (8字节)
    //     trackNo: ushort,           // 轨迹编号 (2字节)
    //     trackInterval: ushort      // 巡航间隔 (2字节)
    // }
    data class TimerPtzTrack(
        val timerTrackNo: Int,
        val repeatWeek: Int,
        val trackRange: TrackTimerRange,
        val trackNo: Int,
        val trackInterval: Int,
    ) {
        /**
         * Writes the fields at fixed offsets 0, 2, 4, 12 and 14 to fill the 16-byte layout. Byte 3
         * is always zero because the class keeps no reserved1. Each ushort field goes through
         * toShort, so only its low 16 bits are sent.
         */
        fun toBytes(): ByteArray {
            val result = ByteArray(16)
            System.arraycopy(Packet.shortToByteArray_Little(timerTrackNo.toShort()), 0, result, 0, 2)
            result[2] = repeatWeek.toByte()
            result[3] = 0 // reserved1
            System.arraycopy(trackRange.toBytes(), 0, result, 4, 8)
            System.arraycopy(Packet.shortToByteArray_Little(trackNo.toShort()), 0, result, 12, 2)
            System.arraycopy(Packet.shortToByteArray_Little(trackInterval.toShort()), 0, result, 14, 2)
            return result
        }

        companion object {
            fun fromBytes(
                bytes: ByteArray,
                offset: Int = 0,
            ): TimerPtzTrack {
                // Masking with 0xFFFF restores unsigned values, so a stored short of -1 becomes
                // 65535. Byte offset + 3 is never read, so a reserved value from the device is
                // dropped. This needs offset + 16 <= bytes.size, which handleTrackerQueryResponse
                // checks before calling.
                val timerTrackNo = Packet.byteArrayToShort_Little(bytes, offset).toInt() and 0xFFFF
                val repeatWeek = bytes[offset + 2].toInt() and 0xFF
                val trackRangeStartIndex = offset + 4 // 跳过 reserved1
                val trackRange = TrackTimerRange.fromBytes(bytes, trackRangeStartIndex)
                val trackNoOffset = offset + 12 // 跳过 8 字节 trackRange
                val trackNo = Packet.byteArrayToShort_Little(bytes, trackNoOffset).toInt() and 0xFFFF
                val trackIntervalOffset = offset + 14 // 再跳过 2 字节 trackNo
                val trackInterval = Packet.byteArrayToShort_Little(bytes, trackIntervalOffset).toInt() and 0xFFFF

                return TimerPtzTrack(
                    timerTrackNo = timerTrackNo,
                    repeatWeek = repeatWeek,
                    trackRange = trackRange,
                    trackNo = trackNo,
                    trackInterval = trackInterval,
                )
            }
        }
    }

    /**
     * Decoded query reply: channel and action come from the reply header, and items come from its
     * 16-byte records.
     */
    data class TimedTracker(
        val channel: Int,
        val action: Int,
        val items: List<TimerPtzTrack>,
    )

    /**
     * 创建定时巡航
     *
     * @param channel 通道号
     * @param items 定时巡航列表
     */
    fun createTimedTracker(
        channel: Int,
        items: List<TimerPtzTrack>,
        consumer: Consumer<Ret>,
    ) {
        /**
         * Takes the same path as update and delete; only the action code differs.
         */
        sendTimedTrackerAction(channel, TimerTrackAction.ADD, items, consumer)
    }

    /**
     * 更新定时巡航信息
     *
     * @param channel 通道号
     * @param items 定时巡航列表
     */
    fun updateTimedTracker(
        channel: Int,
        items: List<TimerPtzTrack>,
        consumer: Consumer<Ret>,
    ) {
        sendTimedTrackerAction(channel, TimerTrackAction.MODIFY, items, consumer)
    }

    /**
     * 获取定时巡航信息
     *
     * @param channel 通道号
     * @param timerTrackNo 定时巡航编号
     */
    fun queryTimedTracker(
        channel: Int,
        timerTrackNo: Int,
        consumer: Consumer<Resp<TimedTracker>>,
    ) {
        TGLog.i(TAG, "[getTimedCruise] channel=$channel timerTrackNo=$timerTrackNo")
        // When disconnected, reports -1 "device not connected" without building or sending a
        // request.
        if (!deviceFacade.connected()) {
            consumer.accept(Resp.error(-1, "device not connected"))
            return
        }

        // The request is the channel followed by the timer number, each as the two bytes from
        // shortToByteArray_Little. Values outside the Short range keep only their low 16 bits.
        val channelNumBytes = Packet.shortToByteArray_Little(channel.toShort())
        val timerNoBytes = Packet.shortToByteArray_Little(timerTrackNo.toShort())

        val requestData =
            byteArrayOf(
                channelNumBytes[0], channelNumBytes[1],
                timerNoBytes[0], timerNoBytes[1],
            )

        deviceFacade.instruct
            .create(1170)
            .data(requestData)
            .send { resp ->
                handleTrackerQueryResponse(consumer, resp)
            }
    }

    /**
     * 编辑定时巡航
     *
     * @param channel 通道号
     * @param action 定时巡航类型：添加，修改，删除
     * @param items 定时巡航列表
     */
    fun sendTimedTrackerAction(
        channel: Int,
        action: TimerTrackAction,
        items: List<TimerPtzTrack>,
        consumer: Consumer<Ret>,
    ) {
        TGLog.i(TAG, "[setTimedCruise] channel=$channel action=${action.code} items=${items.size}")
        if (!deviceFacade.connected()) {
            consumer.accept(Ret.error(-1, "device not connected"))
            return
        }

        val channelNumBytes = Packet.shortToByteArray_Little(channel.toShort())

        // Header: two channel bytes, the action code, then the item count as one byte, so a list
        // must stay within 255 items for the count to match.
        val header =
            byteArrayOf(
                channelNumBytes[0], channelNumBytes[1],
                action.code.toByte(),
                items.size.toByte(),
            )

        // Items are packed back to back. For example, two items give 32 bytes, and with the header
        // the payload is 36 bytes. An empty list still sends the 4-byte header with count 0.
        val trackData = ByteArray(items.size * ITEM_SIZE)
        var offset = 0
        for (track in items) {
            System.arraycopy(track.toBytes(), 0, trackData, offset, ITEM_SIZE)
            offset += ITEM_SIZE
        }

        val fullData = ByteArray(header.size + trackData.size)
        System.arraycopy(header, 0, fullData, 0, header.size)
        System.arraycopy(trackData, 0, fullData, header.size, trackData.size)

        deviceFacade.instruct
            .create(1168)
            .data(fullData)
            .send { resp ->
                handleUpdateResponse(consumer, resp)
            }
    }

    /**
     * 获取定时巡航的开关状态
     *
     * @param channel 通道号
     * @param consumer 状态回调 (开关状态)
     */
    fun queryTimedTrackerSwitch(
        channel: Int,
        consumer: Consumer<Resp<Boolean>>,
    ) {
        TGLog.i(TAG, "[getTimedCruiseSwitch] channel=$channel")
        if (!deviceFacade.connected()) {
            consumer.accept(Resp.error(-1, "device not connected"))
            return
        }

        // Bytes 2-3 are sent as zero in the query, and the reply carries the switch state in that
        // same position.
        val channelNumBytes = Packet.shortToByteArray_Little(channel.toShort())
        val requestData =
            byteArrayOf(
                channelNumBytes[0], channelNumBytes[1],
                0x00, 0x00,
            )

        deviceFacade.instruct
            .create(1174)
            .data(requestData)
            .send { resp ->
                handleSwitchQueryResponse(consumer, resp)
            }
    }

    /**
     * 设置定时巡航的开关状态
     *
     * @param channel 通道号
     * @param enabled true: 开, false: 关
     * @param consumer 状态回调
     */
    fun setTimedTrackerSwitch(
        channel: Int,
        enabled: Boolean,
        consumer: Consumer<Ret>,
    ) {
        TGLog.i(TAG, "[setTimedCruiseSwitch] channel=$channel enabled=$enabled")
        if (!deviceFacade.connected()) {
            consumer.accept(Ret.error(-1, "device not connected"))
            return
        }

        val channelNumBytes = Packet.shortToByteArray_Little(channel.toShort())
        // The switch is sent as a 2-byte value, 1 or 0, after the channel; this is the position
        // handleSwitchQueryResponse reads back at offset 2.
        val valueToSend: Short = if (enabled) 1 else 0
        val setValueBytes = Packet.shortToByteArray_Little(valueToSend)

        val requestData =
            byteArrayOf(
                channelNumBytes[0], channelNumBytes[1],
                setValueBytes[0], setValueBytes[1],
            )

        deviceFacade.instruct
            .create(1172)
            .data(requestData)
            .send { resp ->
                handleSetSwitchResponse(consumer, resp)
            }
    }

    /**
     * 删除定时巡航
     *
     * @param channel 通道号
     * @param items 定时巡航列表
     */
    fun deleteTimedTracker(
        channel: Int,
        items: List<TimerPtzTrack>,
        consumer: Consumer<Ret>,
    ) {
        // Delete sends full 16-byte records for each item, not just their timer numbers.
        sendTimedTrackerAction(channel, TimerTrackAction.DEL, items, consumer)
    }
}
