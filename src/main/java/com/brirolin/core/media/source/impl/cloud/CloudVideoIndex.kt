/*
 * Fetches one day's cloud recording index for a device and delivers it as Record items through a
 * Consumer. It works the same way as CloudStoragePlayback, but uses the "videos" path, and its
 * Records carry a string tag and a file list. handleQueryResponse turns each reply into one Resp
 * and converts start and end times from seconds to milliseconds, so Record.toDataSource works in
 * milliseconds.
 */
package com.brirolin.core.media.source.impl.cloud

import androidx.core.util.Consumer
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.backend.service.request.DeviceRequestBuilder

/**
 * 云录像索引查询相关接口
 */
class CloudVideoIndex(val deviceId: String) {
    /**
     * 查询指定日期的云录像索引
     * @param date 例如：2022-12-11
     */
    fun query(
        date: String,
        consumer: Consumer<Resp<List<Record>>>
    ) {
        DeviceRequestBuilder.validateParams(date, "date", consumer, "consumer")
            .path("v2/cloud/videos/${deviceId}/${date}")
            .header("X-Tg-Api-Version", "2.1")
            .get { response ->
                handleQueryResponse(consumer, response)
            }
    }

    /**
     * Gson shape of the index response; either field may be null, and only records is passed on.
     */
    @NotProguard
    data class IndexResp (
        @SerializedName("des_key") var decryptKey: String? = "",
        @SerializedName("items") var records: List<Record>? = null
    )

    @NotProguard
    data class Record(
        @SerializedName("start_time") var startTime: Long? = 0L,
        @SerializedName("end_time") var endTime: Long? = 0L,
        @SerializedName("ossid") var storageId: String? = "",
        @SerializedName("tag") var tag: String? = null,
        @SerializedName("files") var files: List<String>? = null
    ) {
        /**
         * Missing, equal or earlier end times fall back to start plus 30 s, e.g. start 2000 and
         * end null give 2000 to 32000; tag and files pass through unchanged.
         */
        fun toDataSource(): CloudStorageMediaSource.DataSource {
            val startTime = startTime ?: 0L
            var endTime = endTime ?: 0L
            if (endTime <= startTime) endTime = startTime + DEFAULT_EVENT_DURATION
            return CloudStorageMediaSource.DataSource(startTime, endTime, storageId, tag, files)
        }

        companion object {
            private const val DEFAULT_EVENT_DURATION = 1000L * 30 // 默认事件持续30s
        }
    }

    companion object {
        const val TAG = "CloudVideoIndex_"
        const val ERROR_NO_RECORD = -100
        private fun handleQueryResponse(consumer: Consumer<Resp<List<Record>>>, response: HttpResponse) {
            if (response.isSuccess) {
                val data = response.data
                if (data is JsonArray) {
                    // An empty top-level array is reported as ERROR_NO_RECORD (-100); a body that
                    // is not an array goes on to parsing.
                    if (data.size() <= 0) {
                        consumer.accept(Resp.error(ERROR_NO_RECORD, "no data today"))
                        return
                    }
                }

                val resp = response.parse(IndexResp::class.java)
                if (resp != null) {
                    // 将秒时间戳转换为毫秒
                    resp.records?.let { events ->
                        for (ev in events) {
                            ev.startTime = ev.startTime?.let { it * 1000 }
                            ev.endTime = ev.endTime?.let { it * 1000 }
                        }
                    }

                    // If records is null, the success carries null rather than an empty list.
                    consumer.accept(Resp.success(resp.records))
                } else {
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                // Falls back to -1 and an empty message when the response has no code or message.
                consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
            }
        }
    }
}
