// Stand-in for the IoT SDK's GIF builder contract.
package com.brirolin.core.media.source.impl.cloud.gif

import com.brirolin.core.media.source.impl.cloud.CloudStorageMediaSource

interface GifBuilder {
    fun deviceId(deviceId: String): GifBuilder
    fun dataSource(dataSource: CloudStorageMediaSource.DataSource): GifBuilder
    fun maxWidth(width: Int): GifBuilder
    fun maxHeight(height: Int): GifBuilder
    fun getGifPath(): String
    fun callback(callback: GifCallback): GifBuilder
    fun build()
    fun frameDelay(delay: Int): GifBuilder
    fun gifDelay(delay: Int): GifBuilder
}
