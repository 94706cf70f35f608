/*
 * Gson model of a device's storage and recording capabilities, with each JSON key mapped through
 * @SerializedName. Every field is nullable, so keys missing from the JSON leave their fields null.
 */
package com.brirolin.core.value.added.service

import com.google.gson.annotations.SerializedName

data class StorageAbility(
    @SerializedName("recording_mode") var recordingMode: String?,
    @SerializedName("recording_content") var recordingContent: List<String>?,
    @SerializedName("recording_ahead") var recordingAhead: Int?,
    @SerializedName("recording_duration") var recordingDuration: Int?,
    @SerializedName("recording_image_max") var recordingImageCount: Int?,
    @SerializedName("recording_image_span") var recordingImageSpan: Int?,
    @SerializedName("keep_days") var keepDays: Int?
)
