/*
 * Reads, parses and deletes a cleaning robot's cleaning records and record maps, using two
 * backends that report results through callbacks. Each callback API is wrapped in
 * suspendCancellableCoroutine, so callers run these helpers from coroutines and get a value or
 * null back instead of a callback. Record lists come from walking backwards from today through
 * fixed-size date windows of cloud messages. Each message id is kept in the record's bucket, and
 * later calls use it to fetch that record's map image or delete the message. Every call builds its
 * own formatters and lists, so calls share no state.
 */
package com.quatator.robotlife.device.base.data

import android.util.Log
import com.google.gson.JsonParser
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.cloud.message.MessageByPagination
import com.brirolin.core.data.structure.Resp
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean
import com.calverex.smart.optimus.sdk.ThingOptimusSdk
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk
import com.quatator.library.utils.LogUploadUtils
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.MyApplication
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.CleanRecordBean
import com.quatator.robotlife.bean.CleanRecordMapData
import com.quatator.robotlife.bean.BriroLinOfflineMapData
import com.quatator.robotlife.device.SweeperDevice
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration
import com.quatator.robotlife.device.tuya.data.Mode
import com.quatator.robotlife.uitils.ByteDataUtils
import com.quatator.robotlife.uitils.DownloadUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no instance state; every helper lives in the companion object and is called without an
 * instance.
 */
class CleanRecordDataHelper {

    companion object {
        /**
         * Category label passed to the range query so that only offline map messages come back.
         */
        const val offlineMapCategory = "x:offline_map"

        /**
         * Turns a numeric cleaning mode into a localized label, choosing one of two numbering
         * schemes for the device. Under the M280-series scheme, mode 4 gives the divide-area label
         * and an unknown mode gives an empty string. Under the other scheme, an unmatched mode
         * falls back to the planned whole-house label instead. Pose, Zone and Smart are recognised
         * only for M21502 devices.
         */
        @JvmStatic
        fun getBriroLinCleanRecordModeDesc(
            device: SweeperDevice?, deviceName: String?, mode: Int
        ): String {
            // The M280-series check comes first, so a device that passes it never reaches the Mode
            // comparisons, even if it is also an M21502.
            val supportCleanRecordModeM280Series =
                DeviceFunctionConfiguration.supportCleanRecordModeM280Series(device, deviceName)
            val m21502 = DeviceFunctionConfiguration.isM21502(device)
            return if (supportCleanRecordModeM280Series) {
                when (mode) {
                    1 -> UIUtils.getString(R.string.whole_house)
                    2 -> UIUtils.getString(R.string.text_fast_mapping)
                    3 -> UIUtils.getString(R.string.text_device_clear_mode_wall_follow)
                    4 -> UIUtils.getString(R.string.divide_area)
                    5 -> UIUtils.getString(R.string.text_device_clear_mode_fixed_point)
                    6 -> UIUtils.getString(R.string.selected_area)
                    else -> ""
                }
            } else {
                // The first matching branch wins. Spiral and, on M21502, Pose both map to the
                // fixed-point label.
                if (mode == Mode.Random.inertialValue) {
                    UIUtils.getString(R.string.text_clean_model_whole_house_random)
                } else if (mode == Mode.WallFollow.inertialValue) {
                    UIUtils.getString(R.string.text_device_clear_mode_wall_follow)
                } else if (mode == Mode.Spiral.inertialValue) {
                    UIUtils.getString(R.string.text_device_clear_mode_fixed_point)
                } else if (m21502 && mode == Mode.Pose.inertialValue) {
                    UIUtils.getString(R.string.text_device_clear_mode_fixed_point)
                } else if (m21502 && mode == Mode.Zone.inertialValue) {
                    UIUtils.getString(R.string.divide_area)
                } else if (m21502 && mode == Mode.Smart.inertialValue) {
                    UIUtils.getString(R.string.whole_house)
                } else {
                    UIUtils.getString(R.string.text_clean_model_whole_house_planned)
                }
            }
        }

        /**
         * Downloads the image at the URL into a cache file named with System.nanoTime(), so
         * concurrent downloads do not share a file. It then reads the bytes and parses them with
         * parseRecordMap. A failed download, a null file or an invalid layout resumes with null
         * rather than throwing. The temporary file is deleted on every path.
         */
        suspend fun downLoadMap(image: String): CleanRecordMapData? =
            suspendCancellableCoroutine { cont ->
                val saveFile =
                    File(MyApplication.getInstances().cacheDir, "record_map_${System.nanoTime()}.bin")
                // If the caller is cancelled before the listener fires, this handler is the only
                // place the file is removed.
                cont.invokeOnCancellation { saveFile.delete() }
                DownloadUtil.get().download(image, saveFile, object : DownloadUtil.OnDownloadListener {
                    override fun onDownloading(progress: Int) {}

                    override fun onDownloadSuccess(file: File?) {
                        // Once cancelled, the continuation must not be resumed again, and the
                        // cancellation handler has already deleted the file.
                        if (!cont.isActive) return
                        if (file != null) {
                            val bytes = UIUtils.convertFileToByteArray(file)
                            val record = parseRecordMap(bytes)
                            if (record == null) {
                                LogUploadUtils.d("downLoadMap invalid map data")
                            }
                            // The bytes are already in memory, so the file is removed before
                            // resuming, whether or not parsing succeeded.
                            saveFile.delete()
                            cont.resume(record)
                        } else {
                            saveFile.delete()
                            cont.resume(null)
                        }
                    }

                    override fun onDownloadFailed(e: Exception?) {
                        // Deleting before the isActive check removes the file even when the
                        // coroutine was cancelled.
                        saveFile.delete()
                        if (!cont.isActive) return
                        LogUploadUtils.d("downLoadMap failed ${e?.message}")
                        cont.resume(null)
                    }
                })
            }

        /**
         * Reads a fixed header and slices the payload. Bytes 2–5 hold the map size, 6–9 the path
         * size and 10–11 the forbidden-area size. The payload starts at offset 100, with map, path
         * and forbidden data back to back. For example, sizes 500, 40 and 8 give map [100,600),
         * path [600,640) and forbidden [640,648), and need at least 648 bytes.
         */
        private fun parseRecordMap(bytes: ByteArray): CleanRecordMapData? {
            if (bytes.size < 12) return null
            val mapSize = ByteDataUtils.byte4ToInt(bytes.sliceArray(2 until 6))
            val pathSize = ByteDataUtils.byte4ToInt(bytes.sliceArray(6 until 10))
            val prohibitMapSize = ByteDataUtils.byte2ToInt(bytes.sliceArray(10 until 12))
            // Negative sizes would make the slice ranges run backwards, so they reject the data.
            if (mapSize < 0 || pathSize < 0 || prohibitMapSize < 0) return null
            // The sum is built as a Long, so large sizes cannot wrap to a small Int and pass the
            // length check.
            val end = 100L + mapSize + pathSize + prohibitMapSize
            // When all three sizes are zero, end is 100 and the check is skipped. Each slice is
            // then an empty range, and sliceArray returns an empty array without touching the
            // bounds.
            if (end > 100L && end > bytes.size) return null
            return CleanRecordMapData(
                bytes.sliceArray(100 until 100 + mapSize),
                bytes.sliceArray(100 + mapSize until 100 + mapSize + pathSize),
                bytes.sliceArray(
                    100 + mapSize + pathSize until
                    100 + mapSize + pathSize + prohibitMapSize
                )
            )
        }

        /**
         * Deletes each cloud message in parallel and returns the ids whose delete succeeded, in
         * input order, because awaitAll keeps the order of the deferreds. An empty input returns
         * null, not an empty list. A failed delete is simply left out, so callers pass the
         * returned list to filterCleanRecordList to remove only what was really deleted.
         */
        suspend fun deleteBriroLinCleanRecord(messageIds: List<String>):List<String>? {
            if (messageIds.isEmpty()) return null
            return coroutineScope {
                val deferredResults = messageIds.map { messageId ->
                    async {
                        try {
                            // The callback resumes only while the continuation is active, so a
                            // late callback after cancellation is ignored.
                            suspendCancellableCoroutine<Ret> { continuation ->
                                CloudMessage.deleteMessageById(messageId) { res ->
                                    if (continuation.isActive) {
                                        continuation.resume(Ret(res.success, devId = messageId))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Turning an exception into a failed Ret keeps one bad id from failing
                            // the whole coroutineScope and cancelling the other deletes.
                            Ret(false, "Exception: ${e.message}", devId = messageId)
                        }
                    }
                }

                val results = deferredResults.awaitAll()
                // Ret's devId field carries the message id here, not a device id.
                val successfulDevIds = results.filter { it.success }.map { it.devId }.toMutableList()
                successfulDevIds
            }
        }

        /**
         * Deletes the given records in one SDK call. The result is all or nothing: success returns
         * the same recordIds list, and any error returns null, with the error code and message
         * discarded.
         */
        suspend fun deleteTuYaCleanRecord(devId: String, recordIds: List<String>): List<String>? =
            suspendCancellableCoroutine { cont ->
                ThingOptimusSdk.getManager(IThingSweeperKitSdk::class.java).sweeperInstance
                    .deleteSweeperHistoryData(devId, recordIds, object : IThingDelHistoryCallback {
                        override fun onError(errorCode: String, errorMessage: String) {
                            cont.resume(null)
                        }

                        override fun onSuccess() {
                            cont.resume(recordIds)
                        }
                    })
            }

        /**
         * Returns a new list, in the original order, without the records whose key appears in
         * deleteList. The input list is not changed.
         */
        fun filterCleanRecordList(cleanRecordList: List<CleanRecordBean>, deleteList: List<String>, briroLinDevice: Boolean): List<CleanRecordBean> {
            val list = cleanRecordList.filter {
                // BriroLin records are matched by bucket, which holds the cloud message id set in
                // getBriroLinCleanRecord. Other records are matched by their numeric id as a string.
                if (briroLinDevice) !deleteList.contains(it.bucket) else !deleteList.contains(it.id.toString())
            }
            return list
        }

        /**
         * Finds the offline map on the newest day that has one within the last totalDaysToCover
         * days. It queries one window of daysPerApiQueryLimit days at a time, newest first, and
         * asks for one message per window. The first window that returns a message decides the
         * result. If that message has no image, or its map fails to download or parse, the method
         * returns null and does not try older windows.
         */
        suspend fun getLatestBriroLinOfflineMap(
            deviceId: String,
            daysPerApiQueryLimit: Int = 7,
            totalDaysToCover: Int = 30
        ): BriroLinOfflineMapData? {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            // The lower bound is today minus (totalDaysToCover − 1) days, so today counts as one
            // of the days. With the defaults, it is today−29.
            val thirtyDaysAgoCalendar = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, -(totalDaysToCover - 1))
            }

            val currentDateCalendar = Calendar.getInstance()

            // The loop runs while the window's end day is not earlier than the lower bound. With
            // the defaults, that is at most five queries.
            while (!currentDateCalendar.before(thirtyDaysAgoCalendar)) {
                // Checks for cancellation before each network query, so a cancelled caller stops
                // between windows.
                currentCoroutineContext().ensureActive()
                val endDate = dateFormat.format(currentDateCalendar.time)
                val startDateCalendar = (currentDateCalendar.clone() as Calendar).apply {
                    add(Calendar.DAY_OF_MONTH, -(daysPerApiQueryLimit - 1))
                }
                // Clamping keeps the last, shorter window from reaching past the lower bound.
                if (startDateCalendar.before(thirtyDaysAgoCalendar)) {
                    startDateCalendar.time = thirtyDaysAgoCalendar.time
                }
                val startDate = dateFormat.format(startDateCalendar.time)

                val resp = queryMessageByRangeSuspending(
                    deviceId = deviceId,
                    startDate = startDate,
                    endDate = endDate,
                    categoryLabels = listOf(offlineMapCategory),
                    limit = 1,
                    offset = 0
                )
                if (resp.success) {
                    // An empty window is not an error; control falls through to step back to the
                    // next older window.
                    val message = resp.data?.messages?.firstOrNull()
                    if (message != null) {
                        val event = message.event
                        val extra = event?.extra
                        val dataElement = extra?.get("data")
                        // The data field must be a JSON string that itself holds JSON. runCatching
                        // turns a parse failure or a non-object value into null instead of
                        // throwing.
                        val dataStr = dataElement?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
                            ?.asString
                        val jsonObject = dataStr?.let {
                            runCatching { JsonParser.parseString(it)?.asJsonObject }.getOrNull()
                        }
                        val cleanRecord = jsonObject?.get("CleanRecord")
                            ?.takeIf { it.isJsonPrimitive }
                            ?.asString
                            ?.split("_")
                        // CleanRecord is split on "_": field 1 gives the record id and field 2 the
                        // map id. For example, "T_12_3" gives recordId 12 and mapId 3. A missing
                        // or non-numeric field becomes 0, and the map is still downloaded.
                        val recordId = cleanRecord?.getOrNull(1)?.toIntOrNull() ?: 0
                        val mapId = cleanRecord?.getOrNull(2)?.toIntOrNull() ?: 0
                        val imageUrl = message.image ?: return null
                        val mapData = downLoadMap(imageUrl) ?: return null
                        val map = mapData.mapData ?: return null
                        // Only the map bytes are required; missing path or forbidden data become
                        // empty arrays.
                        return BriroLinOfflineMapData(
                            mapId,
                            recordId,
                            map,
                            mapData.pathData ?: byteArrayOf(),
                            mapData.forbidData ?: byteArrayOf(),
                        )
                    }
                } else {
                    // A failed query ends the whole search with null; older windows are not tried.
                    val code = resp.code
                    val message = resp.message
                    LogUploadUtils.d("BriroLinOfflineMap query failed code: $code, message: $message")
                    return null
                }

                // The next window ends the day before this window's start, so windows never
                // overlap.
                currentDateCalendar.time = startDateCalendar.time
                currentDateCalendar.add(Calendar.DAY_OF_MONTH, -1)
            }
            return null
        }

        /**
         * Collects every cleaner_record message in the covered days, paging 30 at a time within
         * each date window. It turns each message into a SweeperHistoryBean keyed by its
         * timestamp. A failed query only ends paging for that window, and the walk still goes on
         * to older windows. The result is never null, only possibly empty.
         */
        suspend fun getBriroLinCleanRecord(
            deviceId: String,
            daysPerApiQueryLimit: Int = 7,
            totalDaysToCover: Int = 30
        ): List<SweeperHistoryBean>? {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // This formatter uses the default locale and time zone, and it receives the record
            // time in seconds multiplied by 1000.
            val cleanRecordFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

            val resultList = mutableListOf<SweeperHistoryBean>()

            val thirtyDaysAgoCalendar = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, -(totalDaysToCover - 1))
            }
            // Keeping the lower bound as a date string lets it be parsed back to midnight below,
            // so the stop test compares whole days.
            val startDateTarget30DaysAgoStr = dateFormat.format(thirtyDaysAgoCalendar.time)
            Log.e("jusy", "Coroutine: Targeting messages from $startDateTarget30DaysAgoStr up to today.")

            val currentDateCalendar = Calendar.getInstance()
            // Holds the timestamps already added, so a record returned in more than one page or
            // window is kept once.
            val timeSet = mutableListOf<Long>()

            // The loop leaves only through the break below, once a window's end day is earlier
            // than the lower bound.
            while (true) {
                currentCoroutineContext().ensureActive()
                val segmentEndDateStr = dateFormat.format(currentDateCalendar.time)
                // The window start is clamped to the target date. With the defaults 7 and 30,
                // the fifth window is [today−29, today−28], so no record older than 30 days is
                // returned.
                val segmentStartCalendar = (currentDateCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -(daysPerApiQueryLimit - 1)) }
                if (segmentStartCalendar.before(thirtyDaysAgoCalendar)) {
                    segmentStartCalendar.time = thirtyDaysAgoCalendar.time
                }
                val segmentStartDateStr = dateFormat.format(segmentStartCalendar.time)

                // Convert the overall start date to a Calendar for comparison
                val overallObservationStartDateCalendar = Calendar.getInstance().apply {
                    // Both calendars are parsed from date strings, so both fall at midnight. For
                    // example, after the window ending at today−28, the next end is today−30,
                    // which is before today−29 and stops the loop.
                    time = dateFormat.parse(startDateTarget30DaysAgoStr)!!
                }

                val segmentEndCalendar = Calendar.getInstance().apply { time = dateFormat.parse(segmentEndDateStr)!! }

                // If segmentEndDate is before overallObservationStartDate, the whole range has been covered.
                if (segmentEndCalendar.before(overallObservationStartDateCalendar)) {
                    Log.e("jusy", "Coroutine: Chunk end date $segmentEndDateStr is before overall target $startDateTarget30DaysAgoStr. All processed.")
                    break
                }


                Log.e("jusy", "Coroutine: Querying chunk: [$segmentStartDateStr to $segmentEndDateStr]")

                // Counts pages, not messages; the query offset is pageOffset × 30.
                var pageOffset = 0
                var hasMorePages = true

                while (hasMorePages) {
                    currentCoroutineContext().ensureActive()
                    Log.e("jusy", "Coroutine: Querying chunk pageOffset: $pageOffset")
                    val resp = queryMessageByRangeSuspending(
                        deviceId = deviceId,
                        startDate = segmentStartDateStr,
                        endDate = segmentEndDateStr,
                        categoryLabels = listOf("x:cleaner_record"),
                        limit = 30,
                        offset = pageOffset * 30
                    )
                    if (resp.success) {
                        val messages = resp.data?.messages
                        val messageCount = messages?.size ?: 0
                        messages?.forEach { msg ->
                            try {
                                val event = msg.event
                                val extra = event?.extra
                                val dataElement = extra?.get("data")
                                // A message whose data is not a JSON string is skipped silently.
                                if (dataElement?.isJsonPrimitive == true && dataElement.asJsonPrimitive.isString) {
                                    val dataStr = dataElement.asString
                                    val jsonObject = JsonParser.parseString(dataStr)?.asJsonObject
                                    // A missing CleanRecord gives null and skips the message. A
                                    // value Gson cannot read as a string throws, and the catch
                                    // below skips only that message.
                                    val cleanRecordStr = jsonObject?.get("CleanRecord")?.asString
                                    if (cleanRecordStr != null) {
                                        val bean = SweeperHistoryBean()
                                        val split = cleanRecordStr.split("_")
                                        // A non-numeric first field throws NumberFormatException,
                                        // which the catch below handles by skipping the message.
                                        val time = split[0].toLong()
                                        // The first occurrence wins, and windows and pages are
                                        // read newest window first.
                                        if (!timeSet.contains(time)) {
                                            timeSet.add(time)
                                            val format = cleanRecordFormat.format(time * 1000)
                                            bean.time = time
                                            // These defaults stand in for fields missing from a
                                            // short CleanRecord string.
                                            var area = "000"
                                            var cost = "000"
                                            var cleanType = "001"
                                            var cleanMode = "001"
                                            var cleanSize = "001"
                                            var cleanDate = "001"
                                            split.forEachIndexed { index, s ->
                                                when (index) {
                                                    1 -> cost = s
                                                    2 -> area = s
                                                    3 -> cleanType = s
                                                    4 -> cleanMode = s
                                                    5 -> cleanSize = s
                                                    6 -> cleanDate = s
                                                }
                                            }
                                            // Cost (minutes) comes before area (square metres), as
                                            // the record list and detail read them, and cleanType
                                            // moves to the end. For example, "T_25_40_1_2_3_4"
                                            // becomes "000_<T as yyyyMMdd_HHmmss>_25_40_2_3_4_1".
                                            // The formatted time contributes its own underscore,
                                            // so extend has one more "_" field than the input.
                                            val extend = "000_%s_%s_%s_%s_%s_%s_%s".format(
                                                format,
                                                cost,
                                                area,
                                                cleanMode,
                                                cleanSize,
                                                cleanDate,
                                                cleanType
                                            )
                                            // Stores the message id, which
                                            // getBriroLinCleanRecordMap later uses for lookup and
                                            // deleteBriroLinCleanRecord and filterCleanRecordList
                                            // use to delete and match.
                                            bean.bucket = msg.id
                                            bean.extend = extend
                                            // A non-positive timestamp is dropped from the result,
                                            // but it stays in timeSet, so later duplicates of it
                                            // are also dropped.
                                            val isValid = bean.time > 0L
                                            if (isValid) {
                                                resultList.add(bean)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("jusy", "Coroutine: Error parsing 'CleanRecord' JSON: ${e.message}")
                            }
                        }
                        // A full page of 30 may mean there are more. If the last page holds
                        // exactly 30 messages, one extra query returns an empty page.
                        if (messageCount >= 30) {
                            pageOffset++
                        } else {
                            hasMorePages = false
                            Log.e("jusy", "Coroutine: Finished all pages for chunk: [$segmentStartDateStr to $segmentEndDateStr].")
                        }
                    } else {
                        // There is no retry; this window's remaining pages are skipped, and the
                        // loop moves to the next older window.
                        hasMorePages = false
                    }
                }

                // Moves the next window's end to the day before this window's start, as the
                // offline map search does.
                currentDateCalendar.time = segmentStartCalendar.time
                currentDateCalendar.add(Calendar.DAY_OF_MONTH, -1)
            }
            Log.e("jusy", "Coroutine: Fetching completed. Total messages: ${resultList.size}")
            return resultList
        }

        /**
         * Looks up the record's cloud message by the id stored in bucket, then downloads and
         * parses its image. It returns null if the lookup fails, the message has no image, or the
         * download or parse fails.
         */
        suspend fun getBriroLinCleanRecordMap(data: SweeperHistoryBean): CleanRecordMapData? {
            val bucket = data.bucket
            val resp = suspendCancellableCoroutine<Resp<Message>> { continuation ->
                CloudMessage.queryMessageById(bucket) { resp ->
                    if (continuation.isActive) {
                        val message = resp
                        continuation.resume(message)
                    }
                }
            }
            if (resp.success) {
                val imageUrl = resp.data?.image
                if (imageUrl == null) {
                    LogUploadUtils.d("BriroLinCleanRecordMap image url is null")
                    return null
                }
                // downLoadMap reports failures as null already; the catch also covers exceptions
                // thrown while it runs.
                try {
                    val mapData = downLoadMap(imageUrl)
                    return mapData
                } catch (e: Exception) {
                    LogUploadUtils.d("BriroLinCleanRecordMap Error during downloadMap call: ${e.message}")
                    return null
                }
            } else {
                val code = resp.code
                val message = resp.message
                LogUploadUtils.d("BriroLinCleanRecordMap queryMessageById failed code: $code ,message: $message")
                return null
            }
        }

        /**
         * Turns the range query's callback into a suspending call. It waits until the callback
         * fires or the caller is cancelled, and a callback that arrives after cancellation is
         * ignored.
         */
        suspend fun queryMessageByRangeSuspending(
            deviceId: String,
            startDate: String,
            endDate: String,
            categoryLabels: List<String>,
            limit: Int,
            offset: Int
        ): Resp<MessageByPagination> {
            // The underlying call takes offset before limit, the reverse of this function's
            // parameter order.
            return suspendCancellableCoroutine { continuation ->
                CloudMessage.queryMessageByRange(
                    deviceId,
                    startDate,
                    endDate,
                    categoryLabels,
                    offset,
                    limit
                ) { resp ->
                    if (continuation.isActive) {
                        continuation.resume(resp)
                    }
                }
            }
        }

    }

}
