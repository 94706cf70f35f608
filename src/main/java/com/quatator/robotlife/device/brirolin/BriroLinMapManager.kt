/*
 * Finds the most recent map-manager message for a device and splits its downloaded binary map into
 * per-segment messages. getLatestMapData starts from today and hands off to
 * findLatestMapMessagesRecursive, which queries the cloud in fixed-size day windows, moving
 * backwards until it finds a usable message or runs out of attempts. A usable message carries an
 * image URL and a JSON record with comma-separated sizes, statuses, names and forbid sizes, which
 * become SegmentInfo entries. downLoadMap fetches the image bytes through a callback bridged into
 * a coroutine, and sliceByteArrayFromSegmentInfos cuts those bytes into BriroLinMapManagerMessage
 * items. The only state shared between calls is the single cache file the download writes to.
 */
package com.quatator.robotlife.device.brirolin

import android.util.Log
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.brirolin.core.cloud.message.Message
import com.brirolin.core.cloud.message.MessageByPagination
import com.brirolin.core.data.structure.Resp
import com.quatator.library.utils.GsonUtil
import com.quatator.library.utils.LogUploadUtils
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.MyApplication
import com.quatator.robotlife.device.base.data.CleanRecordDataHelper
import com.quatator.robotlife.device.base.data.BriroLinMapRecord
import com.quatator.robotlife.uitils.DownloadUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

class BriroLinMapManager {

    /**
     * Every member sits in the companion object, so callers use the class name and no instance
     * holds state.
     */
    companion object {

        /**
         * Layout entry for one segment of the downloaded buffer: size bytes of map data, directly
         * followed by forbidSize bytes. Only status 0 or 1 is turned into output, and id is the
         * number parsed from name.
         */
        @Keep
        private data class SegmentInfo(
            val id: Long,
            val size: Int,
            val status: Int,
            val name: String,
            val forbidSize: Int
        )

        /**
         * Walks the buffer in list order, so the record's lists must be in the same order as the
         * bytes in the file. The result puts status 1 entries first, then sorts by id ascending.
         * Entries already collected are kept when a later segment stops the walk.
         */
        private fun sliceByteArrayFromSegmentInfos(
            data: ByteArray,
            segmentInfoList: List<SegmentInfo>
        ): List<BriroLinMapManagerMessage> {
            val resultList = mutableListOf<BriroLinMapManagerMessage>()
            /**
             * The first 100 bytes are never sliced; segment data starts at this offset.
             */
            var currentOffset = 100

            for ((index, segmentInfo) in segmentInfoList.withIndex()) {
                // A segment with size 0 or less is skipped before the offset update at the bottom
                // of the loop, so its forbidSize bytes are not stepped over.
                if (segmentInfo.size <= 0) {
                    LogUploadUtils.d(
                        "BriroLin map manager Info: Segment ${index + 1}${segmentInfo.id}) has non-positive size (${segmentInfo.size}). Skipping."
                    )
                    continue
                }

                // Example: with a buffer of 1000 bytes, offset 100 and size 950, the segment needs
                // bytes up to 1049, so the walk stops here.
                if (currentOffset + segmentInfo.size > data.size) {
                    LogUploadUtils.d(
                        "BriroLin map manager Warning: Not enough data for segment ${index + 1}${segmentInfo.id}). Expected up to ${currentOffset + segmentInfo.size - 1}. Stopping."
                    )
                    break
                }

                // Segments with other statuses are not emitted, but the offset still moves past
                // their bytes below.
                if (segmentInfo.status == 1 || segmentInfo.status == 0) {
                    if (currentOffset + segmentInfo.size + segmentInfo.forbidSize > data.size) {
                        LogUploadUtils.d(
                            "BriroLin map manager Warning: Not enough data for forbid array of segment ${index + 1}${segmentInfo.id}). Expected up to ${currentOffset + segmentInfo.size + segmentInfo.forbidSize}. Stopping."
                        )
                        break
                    }
                    val sliceRange =
                        currentOffset until (currentOffset + segmentInfo.size)
                    val slicedByteArray = data.sliceArray(sliceRange)

                    val forbidRange =
                        currentOffset + segmentInfo.size until (currentOffset + segmentInfo.size + segmentInfo.forbidSize)
                    val forbidByteArray = data.sliceArray(forbidRange)

                    resultList.add(
                        BriroLinMapManagerMessage(
                            segmentInfo.id,
                            segmentInfo.name,
                            slicedByteArray,
                            segmentInfo.status,
                            forbidByteArray
                        )
                    )
                }
                // Example: segments (size 300, forbid 50, status 1), (200, 20, status 2) and (100,
                // 10, status 0) give data 100..399 with forbid 400..449, then a skipped block up
                // to 669, then data 670..769 with forbid 770..779.
                currentOffset += segmentInfo.size + segmentInfo.forbidSize
            }

            /**
             * A status 1 entry with id 9 sorts before a status 0 entry with id 2.
             */
            return resultList.sortedWith(compareBy<BriroLinMapManagerMessage> { if (it.state == 1) 0 else 1 }
                .thenBy { it.id })
        }

        /**
         * Bridges the callback-based downloader into a suspend call that yields the file bytes, or
         * null when image is null or the download fails.
         */
        private suspend fun downLoadMap(image: String?): ByteArray? =
            suspendCancellableCoroutine { continuation ->
                if (image == null) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }
                // Every call writes to the same manager_map.bin file in the cache directory, so
                // concurrent downloads share that path.
                DownloadUtil.get().download(
                    image,
                    File(MyApplication.getInstances().cacheDir.toString() + "/manager_map.bin"),
                    object : DownloadUtil.OnDownloadListener {
                        override fun onDownloadSuccess(file: File?) {
                            // Ignore callbacks once the coroutine is no longer active
                            if (!continuation.isActive) return
                            file?.let {
                                UIUtils.convertFileToByteArray(it).let {
                                    continuation.resume(it)
                                }
                            } ?: run {
                                continuation.resume(null)
                            }
                        }

                        // Progress updates are ignored; the continuation resumes only on success
                        // or failure.
                        override fun onDownloading(progress: Int) {
                        }

                        override fun onDownloadFailed(e: Exception?) {
                            // Ignore callbacks once the coroutine is no longer active
                            if (!continuation.isActive) return
                            LogUploadUtils.d("downLoadMap failed ${e?.message}")
                            // Failure is reported as null rather than as an exception, and the
                            // caller treats null as the end of the search.
                            continuation.resume(null)
                        }
                    }
                )
            }

        /**
         * Recursively searches for the latest map messages, starting from endDateCalendar and looking back.
         *
         * @param deviceId The device ID.
         * @param categoryLabels List of category labels.
         * @param endDateCalendar The end date for the current query window.
         *                      The query window will be from this date back by daysPerChunk-1.
         * @param daysPerChunk The number of days to fetch in each attempt.
         * @param attemptsLeft How many more recursive attempts are allowed.
         *                   This also determines how far back the search can go.
         * @param onQueryResult Optional callback for each query.
         * @return List of [BriroLinMapManagerMessage] or empty list if no data is found after all attempts.
         */
        private suspend fun findLatestMapMessagesRecursive(
            deviceId: String,
            categoryLabels: List<String> = listOf("x:map_manager"),
            endDateCalendar: Calendar,
            daysPerChunk: Int = 7,
            attemptsLeft: Int,
            onQueryResult: ((success: Boolean) -> Unit)? = null
        ): List<BriroLinMapManagerMessage> {
            // Base case ending the recursion; each level consumes one attempt.
            if (attemptsLeft <= 0) {
                Log.d("RecursiveSearch", "No attempts left. Returning empty list.")
                return emptyList()
            }

            // Exceptions from the query are caught below, so this check is what stops the chain of
            // attempts once the coroutine is cancelled.
            currentCoroutineContext().ensureActive()

            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            val currentQueryEndDateString = dateFormat.format(endDateCalendar.time)

            // The caller's calendar is cloned so that moving the window start does not change it.
            // Example: end day D with daysPerChunk 7 gives the window D-6 through D, and both ends
            // are included in the query strings.
            val startDateCalendar = (endDateCalendar.clone() as Calendar).apply {
                add(Calendar.DAY_OF_MONTH, -(daysPerChunk - 1))
            }
            val currentQueryStartDateString = dateFormat.format(startDateCalendar.time)

            // Used only for the log label: attemptsLeft 5 logs attempt 1/5, and attemptsLeft 1
            // logs 5/5.
            val currentAttempt = 5 - attemptsLeft + 1
            Log.d(
                "RecursiveSearch",
                "Attempt $currentAttempt/5: Querying chunk [$currentQueryStartDateString$currentQueryEndDateString]"
            )

            // Set once the query returns, so an exception thrown later while parsing or
            // downloading does not report a second, failed result to onQueryResult.
            var queryApiCallSuccessful = false
            try {
                val response: Resp<MessageByPagination> = CleanRecordDataHelper.queryMessageByRangeSuspending(
                    deviceId,
                    currentQueryStartDateString,
                    currentQueryEndDateString,
                    categoryLabels,
                    10,
                    0
                )
                queryApiCallSuccessful = true

                LogUploadUtils.d("BriroLinMapManager getLatestMapData deviceId = $deviceId startDate = $currentQueryStartDateString endDate = $currentQueryEndDateString categoryLabels = $categoryLabels response = $response")

                if (response.success) {
                    onQueryResult?.invoke(true)

                    val messagePagination = response.data
                    if (!messagePagination?.messages.isNullOrEmpty()) {
                        val messagesInPage = messagePagination!!.messages!!
                        Log.d(
                            "RecursiveSearch",
                            "Found ${messagesInPage.size} primary message(s) in chunk [${currentQueryStartDateString}${currentQueryEndDateString}]. Processing..."
                        )

                        // Only the first message with a non-blank image is examined; other
                        // messages in the same window are not tried if it turns out unusable.
                        val targetMessage: Message? = messagesInPage.firstOrNull {
                            it.image.isNullOrBlank().not()
                        }

                        // Each return@let leaves only this block, so a message without an event,
                        // string data or a parsable record falls through to the next older window.
                        targetMessage?.let { validMessage ->
                            val event = validMessage.event
                                ?: return@let

                            val dataFromExtra = event.extra?.get("data")
                            if (dataFromExtra == null) {
                                return@let
                            }
                            if (!(dataFromExtra.isJsonPrimitive &&
                                        dataFromExtra.asJsonPrimitive.isString)
                            ) {
                                return@let
                            }

                            val recordData = GsonUtil.GsonToBean(
                                dataFromExtra.asString,
                                BriroLinMapRecord::class.java
                            )

                            LogUtil.d("uploadData", "BriroLinMapRecord   record = ${JSON.toJSONString(recordData)}")

                            if (recordData == null) {
                                return@let
                            }

                            // Entries that are not integers are dropped, which shortens the list
                            // and makes the length check below fail.
                            val sizeInts =
                                recordData.size?.trim()?.split(",")?.mapNotNull {
                                    it.trim().toIntOrNull()
                                }

                            val statusInts =
                                recordData.status?.trim()?.split(",")?.mapNotNull {
                                    it.trim().toIntOrNull()
                                }

                            // mapName: 逗号分割 -> 去空格并转小写
                            val mapNames =
                                recordData.mapName?.trim()?.split(",")?.map {
                                    it.trim().lowercase()
                                }

                            // sizePA: 逗号分割 -> 转换整型
                            val sizePAInts =
                                recordData.sizePA?.trim()?.split(",")?.mapNotNull {
                                    it.trim().toIntOrNull()
                                }

                            // 校验数据有效性
                            if (statusInts != null && statusInts.isNotEmpty() &&
                                sizeInts != null && sizeInts.isNotEmpty() &&
                                mapNames != null && mapNames.isNotEmpty() &&
                                sizePAInts != null && sizePAInts.isNotEmpty() &&
                                sizeInts.size == statusInts.size &&
                                sizeInts.size == mapNames.size &&
                                sizeInts.size == sizePAInts.size
                            ) {
                                // When no segment has status 0 or 1, nothing would be emitted, so
                                // the download is skipped and the search goes on to older windows.
                                val hasRequiredStatus =
                                    statusInts.any { it == 1 || it == 0 }

                                if (hasRequiredStatus) {
                                    // Once a valid record is found, the result for this message is
                                    // final. A successful download returns its slices, even an
                                    // empty list, and a failed one returns empty without searching
                                    // further back.
                                    downLoadMap(validMessage.image)?.let { map ->
                                        val segmentInfoList = mutableListOf<SegmentInfo>()

                                        // Names were lowercased above, so "Map12" becomes map12
                                        // and parses to id 12; a name whose remainder is not a
                                        // number gets id 0.
                                        for (i in sizeInts.indices) {
                                            // 提取数字 ID
                                            val idValue =
                                                mapNames[i].replace("map", "").toLongOrNull()
                                                    ?: 0L

                                            // 构造分段信息
                                            val segment = SegmentInfo(
                                                id = idValue,
                                                size = sizeInts[i],
                                                status = statusInts[i],
                                                name = mapNames[i],
                                                forbidSize = sizePAInts[i]
                                            )

                                            segmentInfoList.add(segment)
                                        }

                                        // 根据解析得到的 segmentInfoList 进行切片
                                        val splitList =
                                            sliceByteArrayFromSegmentInfos(map, segmentInfoList)

                                        return splitList
                                    }
                                    // Download failed: stop searching
                                    return emptyList()
                                }
                            }

                        }
                    }
                } else {
                    LogUploadUtils.d("BriroLin map manager Error queryMessage error : ${response.message}  code: ${response.code}")
                    // A non-success response reports false, and the search continues with the
                    // older window.
                    onQueryResult?.invoke(false)
                }
            } catch (e: Exception) {
                LogUploadUtils.d("BriroLin map manager Error catch error : ${e.message}")
                // Only errors from the query itself are reported as a failed query.
                if (!queryApiCallSuccessful) {
                    onQueryResult?.invoke(false)
                }
            }

            // The next chunk ends the day before the current chunk starts
            startDateCalendar.add(Calendar.DAY_OF_MONTH, -1)

            // Example: window D-6..D moves to end at D-7, so the next window is D-13..D-7, and no
            // day is queried twice or skipped.
            return findLatestMapMessagesRecursive(
                deviceId = deviceId,
                categoryLabels = categoryLabels,
                endDateCalendar = startDateCalendar,
                daysPerChunk = daysPerChunk,
                attemptsLeft = attemptsLeft - 1,
                onQueryResult = onQueryResult
            )
        }

        suspend fun getLatestMapData(
            deviceId: String,
            categoryLabels: List<String> = listOf("x:map_manager"),
            maxAttempts: Int = 5,
            daysPerChunk: Int = 7,
            onQueryResult: ((success: Boolean) -> Unit)? = null
        ): List<BriroLinMapManagerMessage> {
            // With the defaults, 5 attempts of 7 days cover today back to 34 days ago in at most
            // five queries.
            if (maxAttempts <= 0) {
                return emptyList()
            }

            // 从今天（endDateCalendar）开始往回查找
            // 最大回溯天数 = maxAttempts * daysPerChunk - 1
            val endDateCalendar = Calendar.getInstance()

            // Returns the segments of the first usable message found from the newest window
            // backwards, or an empty list.
            return findLatestMapMessagesRecursive(
                deviceId = deviceId,
                categoryLabels = categoryLabels,
                endDateCalendar = endDateCalendar,
                daysPerChunk = daysPerChunk,
                attemptsLeft = maxAttempts,
                onQueryResult = onQueryResult
            )
        }
    }
}
