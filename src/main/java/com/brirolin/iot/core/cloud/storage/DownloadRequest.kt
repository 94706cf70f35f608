/*
 * Request data for one download, keyed by time or task id.
 */
package com.brirolin.iot.core.cloud.storage

internal data class DownloadRequest(
    val requestId: Long,
    val relativeFilePath: String?,
)
