/*
 * A display entry that Statistics.enqueue derives from a Request.
 */
package com.brirolin.iot.core.data.statistics

data class StatisticsRecord(
    val deviceId: String,
    val time: Long,
    val content: String,
    val originId: String,
)
