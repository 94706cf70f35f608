/*
 * Downloads stored objects by a plain HTTP GET on the token's base URL joined with the object
 * path, and hands the bytes or the HTTP error to the observer. configure must run first, and it
 * always reports success, even when the token has no URL. download blocks the calling thread, and
 * destroy only sets a flag that makes later downloads return at once.
 */
package com.brirolin.iot.core.cloud.storage.impl

import android.content.Context
import com.brirolin.base.toolkit.toByteArray
import com.brirolin.core.backend.service.ep.TaggedLogger
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.iot.core.cloud.storage.ObjectStorage
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.cloud.storage.StorageAccessToken
import com.tg.appcommon.android.TGLog
import okhttp3.Request

/**
 * CT 对象存储，直接通过 URL 下载文件
 */
class ObjectStorageCt : ObjectStorage {

    @JvmField var observer: Observer? = null
    @JvmField var destroyed = false
    @JvmField var baseUrl: String = ""

    override fun configure(context: Context, accessToken: StorageAccessToken, observer: Observer) {
        TGLog.i(TAG, "[configure] ")
        this.baseUrl = accessToken.url ?: ""
        this.observer = observer
        observer.onConfiguredSuccess()
        TGLog.i(TAG, "[configure] done.")
    }

    override fun destroy() {
        TGLog.i(TAG, "[destroy] ")
        this.destroyed = true
    }

    override fun download(filePath: String, playbackTimeMs: Long) {
        if (this.destroyed) {
            return
        }
        TaggedLogger.concatAndLog("[download] ", filePath, TAG)
        val fileUrl = when {
            !baseUrl.endsWith("/") -> "$baseUrl/$filePath"
            else -> "${baseUrl}${filePath}"
        }
        TGLog.i(TAG, "[download] fileUrl: $fileUrl")
        val request = Request.Builder().url(fileUrl).build()
        // use closes the response once the body is read. There is no catch here, so an exception
        // thrown by execute goes to the caller and not to the observer.
        CoreHttpClient.getOkHttpClient().newCall(request).execute().use { response ->

        if (response.isSuccessful) {
            val body = response.body
            // A missing body, or a null result from toByteArray, ends the call with no callback at
            // all.
            body?.byteStream()?.let { stream ->
                val bytes = stream.toByteArray()
                TGLog.i(TAG, "[download]     |____ success: ${bytes?.size}")
                bytes?.let { observer?.onDownloadSuccess(it, playbackTimeMs) }
            }
        } else {
            TGLog.i(TAG, "[download]     |____ failed: ${response.code}, ${response.message}")
            observer?.onDownloadFailure(response.code, response.message, playbackTimeMs)
        }
        }
    }

    companion object {
        const val TAG = "ObjectStorageService__ObjectStorageCt_"
    }
}
