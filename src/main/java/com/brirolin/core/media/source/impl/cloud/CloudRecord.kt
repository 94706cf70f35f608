/*
 * Describes one cloud recording entry as parsed by Gson from the index response, and turns it into
 * a playback DataSource. CloudStoragePlayback converts its times to milliseconds before handing it
 * out.
 */
package com.brirolin.core.media.source.impl.cloud

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard
import com.brirolin.core.cloud.message.Event

/**
 * 云录像索引查询记录
 */
@Deprecated(message = "Use 'CloudVideoIndex' instead", level = DeprecationLevel.WARNING)
@NotProguard
data class CloudRecord(
  @SerializedName("recording_mode") var recordMode: String? = "",
  @SerializedName("start_time") var startTime: Long? = 0L,
  @SerializedName("end_time") var endTime: Long? = 0L,
  @SerializedName("ossid") var storageId: String? = "",
  @SerializedName("thumbnail") var thumbnail: String? = "",
  @SerializedName("tag") var event: Event? = null
) {
    /**
     * Matches only the exact value "INCIDENT"; null or "CONTINUOUS" yields false.
     */
    fun isIncidentMode(): Boolean {
        return RECORD_MODE_INCIDENT == recordMode
    }

    fun toDataSource(): CloudStorageMediaSource.DataSource {
        val startTime = startTime ?: 0L
        var endTime = endTime ?: 0L
        // A null, equal or earlier end gives a fixed span, e.g. start 5000 and end 5000 become
        // 5000 to 35000.
        if (endTime <= startTime) endTime = startTime + DEFAULT_EVENT_DURATION
        return CloudStorageMediaSource.DataSource(startTime, endTime, storageId, event?.categoryLabel, null)
    }

    companion object {
        const val RECORD_MODE_CONTINUOUS = "CONTINUOUS"
        const val RECORD_MODE_INCIDENT = "INCIDENT"

        private const val DEFAULT_EVENT_DURATION = 1000L * 30 // 默认事件持续30s
    }
}
