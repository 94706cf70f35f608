/*
 * Fetches one day's cloud recording index for a device and delivers it as CloudRecord items
 * through a Consumer. query sends a GET request, and handleQueryResponse maps the reply to one
 * Resp. That Resp is an error for a failed call, an empty array or an unparsable body; otherwise
 * it holds the items with their times scaled to milliseconds.
 */
package com.brirolin.core.media.source.impl.cloud

import androidx.core.util.Consumer
import com.google.gson.JsonArray
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.backend.service.request.DeviceRequestBuilder

/**
 * 云录像查询相关接口
 */
@Deprecated(message = "Use CloudVideoIndex instead", level = DeprecationLevel.WARNING)
class CloudStoragePlayback(val deviceId: String) {
    /**
     * 查询指定日期的云录像索引
     * @param date 例如：2022-12-11
     */
    @Deprecated(message = "Use CloudVideoIndex instead", level = DeprecationLevel.WARNING)
    fun query(
        date: String,
        consumer: Consumer<Resp<List<CloudRecord>>>
    ) {
        // The date goes into the path as given, e.g. 2022-12-11, and the callback passes the
        // response to handleQueryResponse.
        DeviceRequestBuilder.validateParams(date, "date", consumer, "consumer")
            .path("v2/cloud/video/${deviceId}/${date}")
            .header("X-Tg-Api-Version", "2.1")
            .get { response ->
                handleQueryResponse(consumer, response)
            }
    }

    companion object {
        const val TAG = "CloudStoragePlayback_"
        const val ERROR_NO_RECORD = -100
        private fun handleQueryResponse(consumer: Consumer<Resp<List<CloudRecord>>>, response: HttpResponse) {
            if (response.isSuccess) {
                val data = response.data
                if (data is JsonArray) {
                    // An empty top-level array is reported as ERROR_NO_RECORD (-100), not as an
                    // empty success list.
                    if (data.size() <= 0) {
                        consumer.accept(Resp.error(ERROR_NO_RECORD, "no data today"))
                        return
                    }
                }

                val resp = response.parse(CloudRecordCollection::class.java)
                if (resp != null) {
                    // 将秒时间戳转换为毫秒
                    resp.events?.let { events ->
                        for (ev in events) {
                            // Items are scaled in place, e.g. 1700 s becomes 1700000 ms; null
                            // stays null.
                            ev.startTime = ev.startTime?.let { it * 1000 }
                            ev.endTime = ev.endTime?.let { it * 1000 }
                        }
                    }

                    consumer.accept(Resp.success(resp.events))
                } else {
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
            }
        }
    }
}
