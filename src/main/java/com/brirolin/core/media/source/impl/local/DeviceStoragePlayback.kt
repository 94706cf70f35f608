/*
 * Asks a connected device for the dates that have recordings, or for one date's recording
 * segments, and turns the device's asynchronous replies into results for the caller. Each query
 * method saves the caller's consumer (and, for segments, the date) in fields, sends a command
 * through the facade's camera and returns at once. Replies come back through the observer
 * registered in init and are routed by instruction id in onInstruction. Segment replies can arrive
 * in several chunks that build up in records until the parser reports the end. Only one consumer
 * of each kind is held, so a new query replaces the earlier one.
 */
package com.brirolin.core.media.source.impl.local

import android.text.TextUtils
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.DateUtil
import com.brirolin.base.toolkit.address
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Instruction
import com.brirolin.iot.core.data.statistics.Statistics
import com.tg.app.camera.Camera
import com.tg.appcommon.android.TGLog

/**
 * 设备存储回放
 */
class DeviceStoragePlayback(
    private val deviceFacade: DeviceFacade,
) {

    companion object {
        const val TAG = "DeviceStoragePlayback_"

        /**
         * 没有录像
         */
        const val ERROR_NO_RECORD = -100
    }

    /**
     * 回放索引信息
     *
     * @param start         开始时间
     * @param end           结束时间
     * @param event         事件类型
     * @param flags         特殊位
     * @param timestamp     事件时间戳
     */
    data class Index(
        val start: Long,
        val end: Long,
        val event: Int,
        val flags: Int = 0,
        val timestamp: Long = 0,
    ) {

        /**
         * Codes that Index.event takes over unchanged from each segment's type; nothing in this
         * class compares against them.
         */
        companion object {
            const val EVENT_NONE: Int = 0
            const val EVENT_MOTION_DETECTED: Int = 1
            const val EVENT_HUMAN_BODY: Int = 2
            const val EVENT_SOUND: Int = 3
            const val EVENT_PIR: Int = 4
            const val EVENT_SMOKE: Int = 5
            const val EVENT_TEMPERATURE_L: Int = 6
            const val EVENT_TEMPERATURE_H: Int = 7
            const val EVENT_HUMIDITY_L: Int = 8
            const val EVENT_HUMIDITY_H: Int = 9
            const val EVENT_GENERIC_SENSOR: Int = 10
            const val EVENT_DR_BEGIN: Int = 11
            const val EVENT_SET_OFF: Int = 12
            const val EVENT_PARK: Int = 13
            const val EVENT_SPEED_UP: Int = 14
            const val EVENT_SPEED_DOWN: Int = 15
            const val EVENT_DR_END: Int = 15
            const val EVENT_DOORBELL: Int = 16
            const val EVENT_PASSBY: Int = 17
            const val EVENT_STAY: Int = 18
            const val EVENT_LOCK: Int = 19
            const val EVENT_CRY: Int = 20
            const val EVENT_ENTER: Int = 21
            const val EVENT_SIT_POSE: Int = 22
            const val EVENT_LEAVE: Int = 23
            const val EVENT_TUMBLE: Int = 24
            const val EVENT_USER_DEFINED: Int = 255
        }
    }

    /**
     * 录像段
     */
    private val records = ArrayList<RecordSegmentParser.RecordSegment>()

    /**
     * 上次查询的时间
     *
     * 用于计算查询耗时的
     */
    private var lastQueryTime = 0L

    /**
     * 录像查询结果回调
     */
    private var recordsConsumer: Consumer<Resp<List<Index>>>? = null

    /**
     * 录像天查询结果
     */
    private var recordDaysConsumer: Consumer<Resp<List<String>>>? = null

    /**
     * Set once in init from address(this) and written into every log line next to the device id.
     */
    private var logPrefix = ""

    /**
     * 正在查询的日期
     */
    private var queryDate = ""

    /**
     * The observer stays registered for the object's whole life, so every device instruction
     * passes through onInstruction, whether or not a query is pending.
     */
    init {
        logPrefix = address(this)
        TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][init]")
        deviceFacade.instruct.observeOnReceive { instruction -> onInstruction(instruction) }
    }

    /**
     * 设备数据到来
     */
    private fun onInstruction(instruction: Instruction) {
        // 录像列表响应
        if (instruction.id == 32769) {
            // queryDate stays empty until query has passed its connection check, so segment
            // replies that come before that are dropped.
            if (TextUtils.isEmpty(queryDate)) {
                return
            }
            if (recordsConsumer == null) {
                return
            }
            // The error goes to the consumer, but records, queryDate and the consumer itself are
            // all kept as they were.
            if (instruction.data == null) {
                recordsConsumer?.accept(Resp.error(-1, "device response data null"))
                return
            }
            TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][onReceiveInstruction] ${instruction.data?.size} bytes")

            // 解析录像段
            if (!RecordSegmentParser.parseRecordSegments(queryDate, instruction.data, records)) {
                TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][onReceiveInstruction] not ends ")
                // 收不完指令数据，等待分段
                return
            }
            // 解析成功，构造索引表数据
            if (records.size > 0) {
                // 将每一条数据段变换成时间戳段
                // 录像数据是相对当天 00:00:00 的秒数偏移量
                val dateString = String.format("%s 00:00:00", queryDate)
                // Gives the epoch millis of the start of queryDate, which serves as the base that
                // each segment's second offsets are added to.
                val dateMillis = DateUtil.string2Millis(dateString, "yyyy-MM-dd HH:mm:ss")
                val result = ArrayList<Index>()
                for (item in records) {
                    // A segment with startTime 3600 and endTime 3660 becomes start = dateMillis +
                    // 3,600,000 and end = dateMillis + 3,660,000, one minute starting at 01:00 on
                    // that date.
                    result.add(
                        Index(
                            start = dateMillis + 1000L * item.startTime,
                            end = dateMillis + 1000L * item.endTime,
                            event = item.type,
                            flags = item.flag,
                            timestamp = item.value
                        )
                    )
                }
                TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][onReceiveInstruction] response with ${result.size} ")
                for (item in result) {
                    TGLog.i(TAG, "[onReceiveInstruction]    |___  start: ${item.start.asTime()} ___ end: ${item.end.asTime()}")
                }
                recordsConsumer?.accept(Resp.success(result))
            } else {
                // 解析成功，但是没有一条是当天的录像
                recordsConsumer?.accept(Resp.error(ERROR_NO_RECORD, "no record: $queryDate"))
            }
        } else if (instruction.id == 32779) {
            // 有录像的日期响应
            if (recordDaysConsumer == null) {
                return
            }
            if (instruction.data == null) {
                recordDaysConsumer?.accept(Resp.error(-1, "device response data null"))
                return
            }
            TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][onReceiveInstruction] ${instruction.data?.size} bytes")
            // The null check just above means data is not null when it reaches this line.
            val dates = RecordSegmentParser.parseDays(instruction.data!!)
            if (dates.size == 0) {
                recordDaysConsumer?.accept(Resp.error(ERROR_NO_RECORD, "no record"))
                return
            }
            // The elapsed time is measured from lastQueryTime, which both query and
            // queryRecordDays reset, so it reflects whichever of the two ran last.
            Statistics.create("client_media_control", "本地回放列表")
                .deviceId(deviceFacade.deviceId)
                .ext("查到 ${dates.size} 条记录，耗时 ${System.currentTimeMillis() - lastQueryTime} 毫秒")
                .enqueue()
            TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][onReceiveInstruction] response with ${dates.size} ")
            for (date in dates) {
                TGLog.i(TAG, "[onReceiveInstruction]    |___recordDays:  $date ")
            }
            recordDaysConsumer?.accept(Resp.success(dates))
        }
    }

    /**
     * 查询本地录像索引表
     */
    fun query(date: String, consumer: Consumer<Resp<List<Index>>>) {
        // The time is stamped before the connection check, so it is updated even when the query
        // fails at once.
        lastQueryTime = System.currentTimeMillis()
        TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][query] $date")
        if (!deviceFacade.connected()) {
            TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][query] not connected")
            consumer.accept(Resp.error(-1, "device no connected!"))
            return
        }
        // The old segments are cleared and the consumer and date are stored before the request
        // goes out, so the reply handler finds them ready when the first chunk arrives.
        records.clear()
        recordsConsumer = consumer
        queryDate = date
        deviceFacade.cameraDoNotUseMe?.playback_GetRecordList(date)
        TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][query] $date ---- sent")
    }

    /**
     * 查询有回放的日期
     */
    fun queryRecordDays(consumer: Consumer<Resp<List<String>>>) {
        lastQueryTime = System.currentTimeMillis()
        TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][queryRecordDays]")
        if (!deviceFacade.connected()) {
            TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][queryRecordDays] not connected")
            consumer.accept(Resp.error(-1, "device no connected!"))
            return
        }
        // This replaces any earlier consumer, which then gets no reply; the field is never
        // cleared, so later date replies keep going to the latest consumer.
        recordDaysConsumer = consumer
        // 请求有录像的日期
        deviceFacade.cameraDoNotUseMe?.sendIOCtrl(32778, ByteArray(0))
        TGLog.i(TAG, "[$logPrefix][${deviceFacade.deviceId}][queryRecordDays] ---- sent")
    }
}
