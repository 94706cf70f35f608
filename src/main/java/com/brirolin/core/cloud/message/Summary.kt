/*
 * Holds a tagged record with titles, descriptions and a risk level, filled by Gson from snake_case
 * JSON keys.
 */
package com.brirolin.core.cloud.message

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard

/**
 * Absent keys keep the empty-string or null defaults, and an explicit JSON null still yields null
 * because every field is nullable.
 */
@NotProguard
data class Summary(
    @field:SerializedName("detail_description")
    var detailDescription: String? = "",
    @field:SerializedName("event_tag")
    var eventTag: String? = "",
    @field:SerializedName("risk_level")
    var riskLevel: String? = "",
    @field:SerializedName("simple_description")
    var simpleDescription: String? = "",
    @field:SerializedName("tags")
    var tags: List<String>? = null,
    @field:SerializedName("title")
    var title: String? = ""
)
