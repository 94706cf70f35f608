/*
 * Holds one message record that Gson fills from JSON keys such as "ossid" and "time", and turns it
 * into a CloudStorageMediaSource.DataSource with a corrected end time.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName
import com.brirolin.core.media.source.impl.cloud.CloudStorageMediaSource

data class Message(
    @SerializedName("id")
    var id: String? = "",
    var deviceId: String? = "",
    @SerializedName("ossid")
    var storageId: String? = "",
    @SerializedName("time")
    var startTime: Long? = 0,
    @SerializedName("end_time")
    var endTime: Long? = 0,
    @SerializedName("image")
    var image: String? = "",
    @SerializedName("thumbnail")
    var thumbnail: String? = "",
    @SerializedName("can_play")
    var containsVideo: Boolean? = null,
    @SerializedName("tag")
    var event: Event? = null,
    @SerializedName("summary")
    var summary: Summary? = null
) {
    companion object {
        /**
         * An end of 0 against a start of 1_000 yields an end of 31_000.
         */
        const val DEFAULT_DURATION_MS = 30_000L // 30s
    }

    /**
     * Null times count as 0, and storageId and the event's categoryLabel pass through unchanged,
     * so either may be null.
     */
    fun toDataSource(): CloudStorageMediaSource.DataSource {
        val start = startTime ?: 0L
        val actualEnd = endTime ?: 0L
        // An end time not after the start falls back to a fixed duration
        val safeEnd = if (actualEnd <= start) start + DEFAULT_DURATION_MS else actualEnd

        return CloudStorageMediaSource.DataSource(
            start,
            safeEnd,
            storageId,
            event?.categoryLabel,
            null
        )
    }

}
