// Stand-in for the device SDK's video helper: the duration of a local video in milliseconds.
package com.tuya.smart.tuyasmart_videocutter.helper

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.IOException

@Throws(IOException::class)
fun getVideoDuration(context: Context, path: String?): Long {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(path)
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
    } catch (e: RuntimeException) {
        throw IOException(e)
    } finally {
        retriever.release()
    }
}
